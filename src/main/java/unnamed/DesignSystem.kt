package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.LineHeightStyle

// Foundations the design system's text styles (TypographyStyles) are built on.

/** The type families of the design system. */
object FontSet {
    val headingFamily: FontFamily = FontFamily.SansSerif
    val bodyFamily: FontFamily = FontFamily.SansSerif
    val uiFamily: FontFamily = FontFamily.SansSerif
    val footnoteFamily: FontFamily = FontFamily.SansSerif
}

/** Base colours of the design system. */
object Palette {
    val black = Color(0xFF1A1A1A)
}

/** Text is laid out without the legacy font padding, as the design system's line heights assume. */
val defaultPlatformStyle = PlatformTextStyle(includeFontPadding = false)

/** Line height is distributed evenly above and below the text. */
val defaultLineHeightStyle = LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.None,
)

/** Background of screens and sheets. */
val ColorSurface = Color(0xFFFFFFFF)

/** Background of cards laid over a surface. */
val ColorSurfaceVariant = Color(0xFFF2F4F7)
