/*
 * Holds fixed dp sizes for bars and elements, plus a corner shape taken from aqe.CornerExtraLarge.
 */
package unnamed

import androidx.compose.ui.unit.dp

internal object DimensionDefaults {
    val TopBarHeight = 28.dp
    val BottomBarHeight = 28.dp
    val ExtraLargeSize = 96.dp
    val MediumSize = 20.dp
    val LargeSize = 32.dp
    val CornerShape = aqe.CornerExtraLarge
}
