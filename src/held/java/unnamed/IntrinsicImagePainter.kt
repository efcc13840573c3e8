/*
 * Paints a logo centred on a rounded background. The whole draw area gets a background rounded
 * rectangle, then a box 10% larger than the logo is centred on it, and finally the image is drawn
 * centred at the logo size. Sizes arrive as packed Longs, with the width's float bits in the high
 * 32 bits and the height's in the low 32.
 */
package unnamed

class IntrinsicImagePainter(
    val image: Image,
    val srcSize: Long,
    val centeredImageCornerRadius: Float,
    val backgroundCornerRadius: Float,
    val logoSize: Long,
) : ImageFlags() {

    private val packedSize = srcSize

    /**
     * Reports srcSize, converted by SizeConverter, as the painter's natural size.
     */
    override val intrinsicSize: kotlin.Long
        get() = SizeConverter.toSize(packedSize)

    override fun DrawScopeWrapper.onDraw() {
        val width = Float.fromBits((size shr 32).toInt())

        val height = Float.fromBits((size and 0xFFFFFFFFL).toInt())

        val logoWidth = Float.fromBits((logoSize shr 32).toInt())

        val logoHeight = Float.fromBits((logoSize and 0xFFFFFFFFL).toInt())

        // The box behind the logo is 10% larger than the logo itself
        val boxWidth = logoWidth + logoWidth * 0.1f

        val boxHeight = logoHeight + logoHeight * 0.1f

        // Centres the box on the area. For a 200x100 area and a 50x50 logo, the box is 55x55 and
        // its top left is (72.5, 22.5).
        val logoTopLeft = PackedOffset.create(
            (((width / 2f) - (boxWidth / 2f)).toRawBits().toLong() shl 32) or
                    (((height / 2f) - (boxHeight / 2f)).toRawBits().toLong() and 0xFFFFFFFFL))

        drawRoundRect(
            color = Palette.backgroundColor(),
            size = PackedSize.create(
                (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)),
            cornerRadius = PackedCornerRadius.copy(
            PackedCornerRadius.Companion.zero(), backgroundCornerRadius,
            backgroundCornerRadius)
        )

        drawRoundRect(
            color = Palette.logoColor(),
            topLeft = logoTopLeft,
            size = PackedSize.create(
                (boxWidth.toRawBits().toLong() shl 32) or (boxHeight.toRawBits().toLong() and 0xFFFFFFFFL)),
            cornerRadius = PackedCornerRadius.copy(
            PackedCornerRadius.Companion.zero(),
            centeredImageCornerRadius, centeredImageCornerRadius)
        )

        // The image position uses integer maths, truncating the logo size and halving with integer
        // division. It can therefore sit up to a pixel away from the box's float centre.
        val imageWidth = logoWidth.toInt()
        val imageHeight = logoHeight.toInt()

        val imageLeft = width.toInt() / 2  - imageWidth / 2
        val imageTop = height.toInt() / 2 - imageHeight / 2
        drawImage(
            image = image,
            dstOffset = PackedIntOffset.create(
                (imageLeft.toLong() shl 32) or (imageTop.toLong() and 0xFFFFFFFFL)),
            dstSize = PackedIntSize.create(
                (imageWidth.toLong() shl 32) or (imageHeight.toLong() and 0xFFFFFFFFL))
        )
    }
}
