/*
 * Answers anchor queries by scanning a map from anchor value to position, so each query is a
 * linear pass; empty or missing results come back as NaN or null.
 */
package unnamed

import kotlin.math.abs

/**
 * Basic map-based implementation of [DraggableAnchors].
 */
internal class MapDraggableAnchors<T>(private val anchors: Map<T, Float>) : DraggableAnchors<T> {
    override fun positionOf(value: T): Float = anchors[value] ?: Float.NaN

    override fun hasAnchor(value: T): Boolean = anchors.containsKey(value)

    override fun closestAnchor(position: Float): T? =
        anchors.minByOrNull { (_, anchorPosition) -> abs(position - anchorPosition) }?.key

    /**
     * Only anchors on the searched side count (offset ≥ 0); the others score infinity. For anchors
     * A=0 and B=100 at position 40, searching upwards gives B and downwards gives A. If no anchor
     * lies on that side, the first entry wins.
     */
    override fun closestAnchor(position: Float, searchUpwards: Boolean): T? {
        fun Float.distance() = when {
            this < 0f -> Float.POSITIVE_INFINITY
            else -> this
        }
        return anchors.minByOrNull { (_, anchorPosition) ->
            val offset = if (searchUpwards) anchorPosition - position else position - anchorPosition
            offset.distance()
        }?.key
    }

    override val minPosition: Float
        get() = anchors.values.minOrNull() ?: Float.NaN
    override val maxPosition: Float
        get() = anchors.values.maxOrNull() ?: Float.NaN

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors<*>) return false
        return anchors == other.anchors
    }

    override fun hashCode() = 31 * anchors.hashCode()

    override fun toString() = "MapDraggableAnchors($anchors)"
}
