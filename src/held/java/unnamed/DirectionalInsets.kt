/*
 * Stores four inset sides of 15 bits each, plus a layout-direction flag, in one Long. It then
 * resolves start and end to left or right for a given layout direction.
 */
package unnamed

@ImmutableValue
@JvmInline
internal value class DirectionalInsets(
    private val packedValue: Long
) {

    /**
     * For direction-aware insets in a non-Ltr layout, left is the end side; otherwise it is start.
     * calculateRight mirrors this.
     */
    fun calculateLeft(layoutDirection: LayoutDirection): Int {
        return if (isLayoutDirectionAware && layoutDirection != LayoutDirection.Ltr) {
            end
        } else {
            start
        }
    }

    fun calculateRight(layoutDirection: LayoutDirection): Int {
        return if (isLayoutDirectionAware && layoutDirection != LayoutDirection.Ltr) {
            start
        } else {
            end
        }
    }

    val bottom: Int get() = unpackPart(packedValue, position = 3)

    val end: Int get() = unpackPart(packedValue, position = 2)

    val top: Int get() = unpackPart(packedValue, position = 1)

    val start: Int get() = unpackPart(packedValue, position = 0)

    // The sign bit carries the layout-direction-aware flag
    val isLayoutDirectionAware: Boolean get() = packedValue < 0

    companion object {

        val Zero: DirectionalInsets = directionalInsets(0)

        fun pack(
            start: Int,
            top: Int,
            end: Int,
            bottom: Int,
            isLayoutDirectionAware: Boolean
        ): Long {
            // Long.MIN_VALUE sets only the sign bit, which isLayoutDirectionAware reads back. The
            // sides fill bits 0 to 59: start at bit 0, top at 15, end at 30 and bottom at 45.
            val directionSign = if (isLayoutDirectionAware) Long.MIN_VALUE else 0L
            return directionSign or
                packPart(start, position = 0) or
                packPart(top, position = 1) or
                packPart(end, position = 2) or
                packPart(bottom, position = 3)
        }

        // Each side takes 15 bits
        private fun packPart(i: Int, position: Int): Long =
            (i and 0x7FFF).toLong() shl (position * 15)

        /**
         * Masking with 0x7FFF keeps only the low 15 bits, so only sides from 0 to 32767
         * round-trip; for example, 32768 unpacks as 0.
         */
        private fun unpackPart(packedValue: Long, position: Int): Int =
            (packedValue shr (position * 15)).toInt() and 0x7FFF
    }
}
