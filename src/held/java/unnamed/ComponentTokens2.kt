/*
 * Holds fixed color roles, shapes, sizes and spacings for a component, with width and height both
 * taken from DimensionTokens.width().
 */
package unnamed

import androidx.compose.ui.unit.dp

object ComponentTokens2 {

    val containerColor = ColorRole.SurfaceContainerLow
    val defaultWidth = DimensionTokens.width()
    val defaultHeight = DimensionTokens.width()
    val noneShape = ShapeKeyTokens.CornerNone
    val primaryColor = ColorRole.Secondary
    val iconColor = ColorRole.OnSurfaceVariant
    val topShape = ShapeKeyTokens.CornerExtraLargeTop
    val largeSpacing = 32.0.dp
    val smallSpacing = 4.0.dp
}
