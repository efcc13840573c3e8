package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The background of an image while it loads: a grey gradient, nothing once [show] is false. */
object ShimmerBrush {
    fun brush(show: Boolean): Brush =
        if (show) Brush.linearGradient(listOf(ThemeColors.gradientStart, ThemeColors.gradientEnd, ThemeColors.gradientStart))
        else Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
}
