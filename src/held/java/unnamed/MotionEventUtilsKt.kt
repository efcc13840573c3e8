package unnamed

import android.view.MotionEvent

/**
 * Creates a synthetic cancel event at [nowMillis], hands it to [block] and recycles it.
 */
internal inline fun dispatchCancelEvent(nowMillis: Long, block: (MotionEvent) -> Unit) {
    val motionEvent = MotionEvent.obtain(
        nowMillis,
        nowMillis,
        MotionEvent.ACTION_CANCEL,
        0.0f,
        0.0f,
        0
    )
    motionEvent.source = 0
    block(motionEvent)
    // The event is recycled as soon as block returns, so block must not keep a reference to it.
    motionEvent.recycle()
}

/**
 * Hands this event's [MotionEvent] to [block] as ACTION_CANCEL, shifted back by [offset].
 */
internal fun PointerEvent.dispatchCancelAt(
    offset: Offset,
    block: (MotionEvent) -> Unit
) = dispatchEventAt(offset, block, true)

/**
 * Hands this event's [MotionEvent] to [block], shifted back by [offset].
 */
internal fun PointerEvent.dispatchAt(offset: Offset, block: (MotionEvent) -> Unit) =
    dispatchEventAt(offset, block, false)

/**
 * Shared logic of [dispatchAt] and [dispatchCancelAt]; location and action are restored afterwards.
 */
internal fun PointerEvent.dispatchEventAt(
    offset: Offset,
    block: (MotionEvent) -> Unit,
    cancel: Boolean
) {
    val motionEvent = this.motionEvent
        ?: throw IllegalArgumentException(
            "The PointerEvent receiver cannot have a null MotionEvent."
        )

    // Saved before the cancel override so the event's action can be put back after block.
    val originalAction = motionEvent.action

    if (cancel) {
        motionEvent.action = MotionEvent.ACTION_CANCEL
    }

    // Moves the shared event by -offset for block, then moves it back by the same amount.
    motionEvent.offsetLocation(-offset.x, -offset.y)
    block(motionEvent)
    motionEvent.offsetLocation(offset.x, offset.y)

    motionEvent.action = originalAction
}
