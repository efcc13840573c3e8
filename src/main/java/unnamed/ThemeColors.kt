package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The app's theme colours used outside composables (CMS nuances).
 */
object ThemeColors {
    val darkGrey = Color(0xFF33322E)
    val white = Color(0xFFFFFFFF)
}
