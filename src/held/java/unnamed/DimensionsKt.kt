/*
 * Builds pixel-based measured sizes and checks for the original sentinel.
 */
package unnamed

fun createSize(width: Int, height: Int) = MeasuredSize(
    ViewDimension.of(PixelValue.of(width)),
    ViewDimension.of(PixelValue.of(height)),
)

val MeasuredSize.isOriginal get() = this == MeasuredSize.ORIGINAL
