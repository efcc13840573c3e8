package unnamed

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A shadow of [color] behind the element, blurred by [blurRadius] and moved by [offsetY]/[offsetX],
 * following [shape].
 */
fun Modifier.coloredShadow(
    shape: Shape,
    color: Color,
    blurRadius: Dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
): Modifier = drawBehind {
    val outline: Outline = shape.createOutline(size, layoutDirection, this)
    // A blurred copy of the shape in the shadow colour, drawn under the element and moved.
    val paint = Paint().apply {
        this.color = color
        if (blurRadius > 0.dp) asFrameworkPaint().maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
    }
    translate(offsetX.toPx(), offsetY.toPx()) { drawIntoCanvas { it.drawOutline(outline, paint) } }
}

/** A rectangular [coloredShadow]. */
fun Modifier.coloredShadow(color: Color, blurRadius: Dp): Modifier =
    coloredShadow(RectangleShape, color, blurRadius)
