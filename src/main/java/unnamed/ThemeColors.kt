package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The app's theme colours used outside composables (CMS nuances).
 */
object ThemeColors {
    val darkGrey = Color(0xFF33322E)
    val white = Color(0xFFFFFFFF)

    // Launch-screen gradients: start and end colour of each loading asset's background.
    fun pinkStart() = Color(0xFFFF5E67)
    fun pinkEnd() = Color(0xFFFB9A85)
    fun yellowStart() = Color(0xFFFF9900)
    fun yellowEnd() = Color(0xFFF7C641)
    fun blueStart() = Color(0xFF4DBFD1)
    fun blueEnd() = Color(0xFF6AD0C3)
    fun greenStart() = Color(0xFF5BD168)
    fun greenEnd() = Color(0xFF00B85B)
    fun lightBlueStart() = Color(0xFF8FD8E8)

    // Buttons: content and container, disabled and selected states.
    fun content() = darkGrey
    fun defaultContentColor() = darkGrey
    fun container() = Color.Transparent
    fun disabledContent() = Color(0xFFB9B7B0)
    fun selectedContent() = white
    fun selectedContainer() = darkGrey

    // Screens: background, dividers.
    fun background() = white
    fun divider() = Color(0xFFE8E6E1)
    fun surface() = white
}
