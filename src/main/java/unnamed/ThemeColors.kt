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

    // Brand: actions, links, selection (the app theme's colorPrimary and colorAccent).
    val primary = Color(0xFF1565C0)
    val primaryColor = primary
    val buttonPrimary = primary
    val buttonColor = primary
    val link = primary
    val iconTint = primary
    val textHighlight = primary
    // Content on an action surface (the home's sticky message on buttonPrimary).
    val iconAction = white
    val accent = Color(0xFFF9A825)
    val highlight = accent
    val highlightColor = accent
    val onHighlight = Palette.black
    val highlightBackground = Color(0xFFFFF4D6)
    val iconBackground = Color(0xFFE3EEFB)

    // Text and content: main, secondary, hint and disabled greys stay readable on the surfaces.
    val textPrimary = Palette.black
    val primaryText = textPrimary
    val titleText = textPrimary
    val itemText = textPrimary
    val content = textPrimary
    val contentColor = textPrimary
    val defaultContentColor = textPrimary
    val baseColor = textPrimary
    val labelTextColor = textPrimary
    val onSurface = textPrimary
    val emphasis = textPrimary
    val bodyText = darkGrey
    val body = darkGrey
    val textSecondary = Color(0xFF5E5D59)
    val secondaryTextColor = textSecondary
    val subtitleColor = textSecondary
    val ic_text_default = textSecondary
    val textHint = Color(0xFF8E8C86)
    val hintTextColor = textHint
    val gray = textHint
    val disabledText = textHint
    val disabledContent = textHint
    val iconBackgroundColor = textHint

    // Surfaces: cards and sheets are white over the grey screen background.
    val surface = ColorSurface
    val surfaceColor = surface
    val container = Color.Transparent
    val cardBackground = surface
    val itemBackground = surface
    val popinBackgroundColor = surface
    val consentBackgroundColor = surface
    val dayBackground = surface
    val background = ColorSurfaceVariant
    val backgroundColor = background
    val screenBackground = background
    val pageBackground = background
    val ordersBackground = background
    val boxBackground = background
    val secondaryBackground = background
    val footerColor = background
    val cancelButtonColor = background
    val popinHeaderColor = iconBackground
    val loaderBackground = Color(0xCCFFFFFF)

    // Lines and shadows.
    val divider = Color(0xFFE0DED8)
    val dividerColor = divider
    val cardBorder = divider
    val dayBorder = divider
    val progressTrack = divider
    val outline = defaultBorderColor
    val outlineColor = defaultBorderColor
    val border = defaultBorderColor
    val shadow = Color(0x33000000)
    val shadowColor = shadow

    // States: disabled, selected, success, failure, warning, information.
    val disabledBackground = Color(0xFFE6E5E1)
    val lockedCircleColor = disabledBackground
    val selectedBackground = iconBackground
    val selectedContainer = iconBackground
    val selectedContent = primary
    val selectedText = primary
    val selectedBorder = primary
    val successColor = Color(0xFF00775A)
    val successBackground = Color(0xFFDDF4EA)
    val failureColor = Color(0xFFC8102E)
    val alertBackground = Color(0xFFFDE3E6)
    val warningBackground = Color(0xFFFFEBD6)
    val infoBackground = Color(0xFFE2EFFB)
    val noticeBackground = highlightBackground
    val noticeText = Color(0xFF806200)

    // Orders: ready ones in green, those in progress in orange; texts over pictures in white.
    val readyText = successColor
    val readyOrdersText = successColor
    val readyBackground = successBackground
    val inProgressText = Color(0xFFB35400)
    val inProgressOrdersText = inProgressText
    val inProgressBackground = warningBackground
    val overlayText = white
    val loginInfoText = primary
    val dayText = textPrimary

    // Counters, progress and gradients.
    val firstCounterColor = primary
    val secondCounterColor = accent
    val progressColor = primary
    val barColor = surface
    val gradientStart = Color(0xFFF7F7F5)
    val gradientEnd = disabledBackground
    val headerGradientStart = primary
    val headerGradientEnd = Color(0xFF0D47A1)
    val leftGradientColor = headerGradientStart
    val rightGradientColor = headerGradientEnd
    val gradientStartColor = headerGradientStart
    val gradientEndColor = headerGradientEnd
    val firstBrushColor = headerGradientStart
    val secondBrushColor = headerGradientEnd
}

/**
 * A colour token read as a call (`ThemeColors.surface()`) is the colour itself, so screens may
 * write a token either way.
 */
operator fun Color.invoke(): Color = this

// Other names screens give the same colour set.
typealias AppColors = ThemeColors
typealias ColorDS = ThemeColors

// Colours of the usual parts of a screen.
val ScreenBackgroundColor = ThemeColors.background
val BackgroundColor = ThemeColors.background
val SectionBackgroundColor = ThemeColors.background
val SurfaceColor = ThemeColors.surface
val DividerColor = ThemeColors.divider
val ColorPrimary = ThemeColors.primary
val ColorOnPrimary = ThemeColors.white
val IconTintColor = ThemeColors.iconTint
val LabelColor = ThemeColors.textSecondary
val BannerTextColor = ThemeColors.textPrimary
val textSecondary = ThemeColors.textSecondary
val labelTextColor = ThemeColors.labelTextColor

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
