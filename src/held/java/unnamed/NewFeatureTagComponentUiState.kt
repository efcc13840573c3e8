package unnamed

import androidx.compose.ui.graphics.Color

/**
 * By default the tag is hidden and animated, with its label below.
 */
data class NewFeatureTagComponentUiState(
    val isVisible: Boolean = false,
    val showOnTablet: Boolean = false,
    val isAnimationEnabled: Boolean = true,
    val textColor: Color = White,
    val circleColor: Color = PrimaryBlue,
    val textContainerColor: Color = PrimaryBlue,
    val labelPosition: NewLabelPosition = NewLabelPosition.BOTTOM,
)
