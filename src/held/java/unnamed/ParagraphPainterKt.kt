package unnamed

/**
 * Paints the [MultiParagraph] on the [Canvas].
 *
 * With a single paragraph or a [SolidColor] brush, the paragraphs are painted one below the
 * other. With a [ShaderBrush] and more than one paragraph, one shader is created with the size
 * of all paragraphs together; after each painted paragraph the canvas is translated down by its
 * height and the shader's local matrix is set to move up by that height.
 */
internal fun MultiParagraph.drawParagraphs(
    canvas: Canvas,
    brush: Brush,
    alpha: Float,
    shadow: Shadow?,
    decoration: TextDecoration?,
    drawStyle: Defaults?,
    blendMode: Int
) {
    // Saving here and restoring at the end undoes every per-paragraph translation, so the caller's
    // canvas is left where it was.
    canvas.save()
    // A single paragraph needs no shared shader, so it takes the plain path even with a
    // ShaderBrush.
    if (paragraphInfoList.size <= 1) {
        drawParagraphsSolid(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)
    } else {
        when (brush) {
            is SolidColor -> {
                drawParagraphsSolid(
                    canvas,
                    brush,
                    alpha,
                    shadow,
                    decoration,
                    drawStyle,
                    blendMode
                )
            }
            is ShaderBrush -> {
                // calculate drawable area to create shader
                val paragraphDrawableSize = with(paragraphInfoList) {
                    // Height is the sum over paragraphs and width the widest one; e.g. paragraphs
                    // 100x20 and 80x30 give a 100x50 shader size.
                    var drawableHeight = 0f
                    var drawableWidth = 0f
                    for (index in 0 until size) {
                        val paragraphInfo = get(index)
                        drawableHeight += paragraphInfo.paragraph.height
                        drawableWidth = maxOf(drawableWidth, paragraphInfo.paragraph.width)
                    }
                    // width in the high 32 bits, height in the low 32 bits
                    Size2(
                        (drawableWidth.toRawBits().toLong() shl 32) or
                            (drawableHeight.toRawBits().toLong() and 0xffffffffL)
                    )
                }

                // One shader is made for the whole block and reused for every paragraph, instead
                // of one per paragraph.
                val shader = brush.createShader(
                    paragraphDrawableSize
                )
                // The matrix starts as the shader's current local matrix and is overwritten by
                // setTranslate on each pass.
                val matrix = android.graphics.Matrix()
                shader.getLocalMatrix(matrix)
                val infoList = paragraphInfoList
                for (index in 0 until infoList.size) {
                    val paragraphInfo = infoList[index]
                    paragraphInfo.paragraph.paint(
                        canvas,
                        shaderBrush(shader),
                        alpha,
                        shadow,
                        decoration,
                        drawStyle,
                        blendMode
                    )
                    canvas.translate(0f, paragraphInfo.paragraph.height)
                    // setTranslate replaces the whole matrix, so the shift is only this
                    // paragraph's height, not a running total.
                    matrix.setTranslate(0f, -paragraphInfo.paragraph.height)

                    shader.setLocalMatrix(matrix)
                }
            }
        }
    }
    canvas.restore()
}

/**
 * Leaves the canvas moved down by the total height of all paragraphs; drawParagraphs wraps this
 * call in save and restore.
 */
internal fun MultiParagraph.drawParagraphsSolid(
    canvas: Canvas,
    brush: Brush,
    alpha: Float,
    shadow: Shadow?,
    decoration: TextDecoration?,
    drawStyle: Defaults?,
    blendMode: Int
) {
    val infoList = paragraphInfoList
    for (index in 0 until infoList.size) {
        val paragraphInfo = infoList[index]
        paragraphInfo.paragraph.paint(
            canvas,
            brush,
            alpha,
            shadow,
            decoration,
            drawStyle,
            blendMode
        )
        canvas.translate(0f, paragraphInfo.paragraph.height)
    }
}
