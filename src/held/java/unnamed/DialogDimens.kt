/*
 * Holds shared dialog sizes in dp and corner-shape tokens, and some names alias others.
 */
package unnamed

import androidx.compose.ui.unit.dp

/**
 * Dimension and shape tokens.
 */
object DialogDimens {
    val buttonHeight  = 40f.dp
    val pillShape = CornerToken.CornerFull
    val mediumShape   = CornerToken.CornerMedium

    val smallPadding  = 8f.dp
    val smallSpacing  = 8f.dp
    val largeSpacing  = 24f.dp
    val extraSmallPadding = 4f.dp
    val extraSmallSpacing = 4f.dp

    val borderWidth   = 1f.dp

    val smallShape    = CornerToken.CornerSmall
    /**
     * Aliases share one value, so changing mediumShape or pillShape also changes secondaryShape or
     * roundShape.
     */
    val secondaryShape = mediumShape
    val roundShape = pillShape

    val mediumPadding = 14f.dp
    val mediumSpacing = 14f.dp
}
