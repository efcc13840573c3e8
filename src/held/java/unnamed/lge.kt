package unnamed

/** Keeps track of selectables and receives the selection updates they report. */
internal interface lge {
    fun a(): Long
    fun b(): gj9<afe>
    fun c(selectableId: Long)
    fun d(selectable: oee)
    fun e(selectableId: Long)
    fun f(selectable: oee): oee
    fun g(layoutCoordinates: gu8, startPosition: Long, adjustment: gfe, isInTouchMode: Boolean)
    fun h()
    /**
     * Receives both the new and the previous position, plus which handle moved.
     */
    fun i(
        layoutCoordinates: gu8,
        newPosition: Long,
        previousPosition: Long,
        isStartHandle: Boolean,
        adjustment: gfe,
        isInTouchMode: Boolean,
    ): Boolean
}
