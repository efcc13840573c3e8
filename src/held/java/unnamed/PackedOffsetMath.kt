/*
 * Stores two Float coordinates as raw bit patterns in one Long and interpolates between two packed
 * values one component at a time.
 */
package unnamed

// Packs x into the high 32 bits and y into the low 32 bits.
fun packOffset(x: Float, y: Float): PackedOffset {
    // Masking y is needed because toLong sign-extends, so a negative float's bits would otherwise
    // overwrite x in the or.
    return PackedOffset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 4294967295L))
}

fun lerpPacked(start: Long, stop: Long, fraction: Float): PackedOffset {
    val x =
        lerp(
            Float.fromBits((start shr 32).toInt()),
            Float.fromBits((stop shr 32).toInt()),
            fraction,
        )
    val y =
        lerp(
            Float.fromBits((start and 4294967295L).toInt()),
            Float.fromBits((stop and 4294967295L).toInt()),
            fraction,
        )
    return packOffset(x, y)
}
