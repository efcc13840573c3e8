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

    // Product prices: promotions, shock and cost prices and short-dated products stand out.
    fun highlightPriceColor() = Color(0xFFD7001C)
    fun defaultPriceColor() = darkGrey

    // Product origin labels: baby-age labels in their own colour, others in the default pair.
    val babyColor = Color(0xFF3D7CC9)
    val defaultLabelColor = darkGrey
    val defaultBorderColor = Color(0xFFB9B7B0)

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
    fun pageBackground() = Color(0xFFF2F4F7)
    fun cardBackground() = white
    fun cardBorder() = Color(0xFFE8E6E1)
    fun outline() = Color(0xFFE8E6E1)
    fun dividerColor() = Color(0xFFE8E6E1)
    fun shadowColor() = Color(0x33000000)

    // Texts: primary, secondary, subtitles, list items, links.
    fun textPrimary() = darkGrey
    fun textSecondary() = Color(0xFF6B6A66)
    fun secondaryTextColor() = Color(0xFF6B6A66)
    fun subtitleColor() = Color(0xFF6B6A66)
    fun itemText() = darkGrey
    fun link() = Color(0xFF3D7CC9)
    fun gray() = Color(0xFF8E8C86)
    fun iconTint() = darkGrey

    // Account tab: order counters, highlight, header gradient, notices, popins.
    fun firstCounterColor() = Color(0xFFD7001C)
    fun secondCounterColor() = Color(0xFF3D7CC9)
    fun highlight() = Color(0xFFD7001C)
    fun onHighlight() = white
    fun headerGradientStart() = Color(0xFFD7001C)
    fun headerGradientEnd() = Color(0xFFFF5E67)
    fun gradientStartColor() = Color(0xFFD7001C)
    fun gradientEndColor() = Color(0xFFFF5E67)
    fun noticeBackground() = Color(0xFFFFF4D6)
    fun noticeText() = darkGrey
    fun popinBackgroundColor() = white
    fun popinHeaderColor() = Color(0xFFF2F4F7)
}

// Product information banners (background, label).
fun redBackgroundColor() = Color(0xFFFDE3E6)
fun redLabelColor() = Color(0xFFC8102E)
fun orangeBackgroundColor() = Color(0xFFFFEBD6)
fun orangeLabelColor() = Color(0xFFB35400)

// Out-of-stock banners: no stock, or not sold (end of life, drive only).
val noStockBannerColor = Color(0xFF5E5D59)
val blue_250 = Color(0xFF2F6DB5)

// Product tags (background, label).
val blueBackground = Color(0xFFE2EFFB)
val blueLabel = Color(0xFF1F5FA8)
val brownBackground = Color(0xFFF3EADF)
val brownLabel = Color(0xFF7A4E2D)
val redBackground = Color(0xFFFDE3E6)
val redLabel = Color(0xFFC8102E)
val lemonGreenBackground = Color(0xFFEFF7D3)
val lemonGreenLabel = Color(0xFF557000)
val bordeauxBackground = Color(0xFFF5E1E8)
val bordeauxLabel = Color(0xFF7B1E3A)
val emeraldGreenBackground = Color(0xFFDDF4EA)
val emeraldGreenLabel = Color(0xFF00775A)
val silverBackground = Color(0xFFECECEF)
val silverLabel = Color(0xFF555862)
val goldBackground = Color(0xFFFAEFCF)
val goldLabel = Color(0xFF806200)
val frozenBackground = Color(0xFFDDF3FA)
val frozenLabel = Color(0xFF0A6987)

// New-feature tags: label container, label text and circle.
fun tagBackgroundColor() = BrushColor(Color(0xFFE4003A))
fun tagForegroundColor() = BrushColor(Color(0xFFFFFFFF))

// CMS banners whose gradient colours are missing.
val defaultBannerColor = BrushColor(Color(0xFF00A0DC))
