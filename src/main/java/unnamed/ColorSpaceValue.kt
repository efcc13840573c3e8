package unnamed

@JvmInline
value class ColorSpaceValue internal constructor(private val packedValue: Long) {
    /**
     * The upper 32 bits hold the count. For example, Cmyk packs (4L shl 32) or 3L, which gives 4.
     */
    val parameterCount: Int
        get() = (packedValue shr 32).toInt()

    /**
     * Values are compared on the whole packed Long. Any value other than the four listed prints
     * "Unknown".
     */
    override fun toString(): String = when (this) {
        Rgb -> "Rgb"
        Xyz -> "Xyz"
        Lab -> "Lab"
        Cmyk -> "Cmyk"
        else -> "Unknown"
    }

    // The parameter count sits in the high 32 bits, the id in the low 32 bits.
    internal companion object {
        val Rgb = ColorSpaceValue((3L shl 32) or 0L)
        val Xyz = ColorSpaceValue((3L shl 32) or 1L)
        val Lab = ColorSpaceValue((3L shl 32) or 2L)
        private val Cmyk = ColorSpaceValue((4L shl 32) or 3L)
    }
}
