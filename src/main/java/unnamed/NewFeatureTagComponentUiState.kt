/*
 * Holds display settings for a new-feature tag; by default it is hidden and animated, with white
 * text on a primary-colored circle and container and the label at the bottom.
 */
package unnamed

import androidx.compose.ui.graphics.Color

data class NewFeatureTagComponentUiState(
    val isVisible: Boolean = false,
    val showOnTablet: Boolean = false,
    val isAnimationEnabled: Boolean = true,
    val textColor: Color = ThemeColors.white,
    val circleColor: Color = ThemeColors.primary,
    val textContainerColor: Color = ThemeColors.primary,
    val labelPosition: NewLabelPosition = NewLabelPosition.BOTTOM,
)
