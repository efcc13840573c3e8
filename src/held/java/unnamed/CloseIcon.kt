/*
 * Builds the Filled.Close vector image on first access and keeps it in a file-level variable, so
 * later reads return the same cached instance.
 */
package unnamed

private var closeIcon: VectorImage? = null

public val IconSet.Filled.Close: VectorImage
    get() {
        val cached = closeIcon
        if (cached != null) return cached
        // One filled path with no stroke: a move plus eleven lines, twelve points in all, inside a
        // 24 by 24 viewport that matches the 24 dp default size, then closed; autoMirror is off.
        return VectorImage.Builder(name = "Filled.Close", defaultWidth = Dimensions.dp(24.0f),
                defaultHeight = Dimensions.dp(24.0f), viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = false).apply {
            val path = PathRecorder()
            path.moveTo(19.0f, 6.41f)
            path.lineTo(17.59f, 5.0f)
            path.lineTo(12.0f, 10.59f)
            path.lineTo(6.41f, 5.0f)
            path.lineTo(5.0f, 6.41f)
            path.lineTo(10.59f, 12.0f)
            path.lineTo(5.0f, 17.59f)
            path.lineTo(6.41f, 19.0f)
            path.lineTo(12.0f, 13.41f)
            path.lineTo(17.59f, 19.0f)
            path.lineTo(19.0f, 17.59f)
            path.lineTo(13.41f, 12.0f)
            path.close()
            // filled path without stroke
            addPath(path.nodes(), VectorDefaults.fillType(), "", SolidFill(BrushColor.defaultColor()),
                    1.0f, null, 1.0f, 1.0f, LineCap.defaultCap(), LineJoin.defaultJoin(), 1.0f)
        }.build().also { closeIcon = it }
    }
