package unnamed

/**
 * Top and left lie above bottom and right, so these ranges are empty and containsPoint is always
 * false.
 */
internal val INVERTED_BOUNDS = Bounds(
    top = Float.POSITIVE_INFINITY,
    left = Float.POSITIVE_INFINITY,
    right = Float.NEGATIVE_INFINITY,
    bottom = Float.NEGATIVE_INFINITY
)

/**
 * The x coordinate is packed in the high 32 bits of [offset], the y coordinate in the low 32 bits.
 */
inline fun Bounds.containsPoint(offset: Long): Boolean {
    val x = Float.fromBits((offset shr 32).toInt())
    val y = Float.fromBits((offset and 0xffffffffL).toInt())
    return x in left..right && y in top..bottom
}

fun Coordinates2.boundsOf(): Bounds {
    val local = localBounds()
    return fromOffsets(
        localToRoot(local.topLeft),
        localToRoot(local.bottomRight)
    )
}
