package unnamed

import androidx.compose.ui.graphics.Color

// Colours of the homepage (its screen, blocks and footer).

/** Behind the homepage's content and its top bar. */
val HomepageBackgroundColor = ThemeColors.background

/** Behind the CMS banner at the bottom of the homepage. */
val BannerBackground = ThemeColors.highlightBackground

/** Behind the news carousel's cards. */
val NewsBackgroundColor = ThemeColors.surface

/** The lines between the homepage's sections, and around the CMS footer. */
val SectionDividerColor = ThemeColors.divider
val FooterDividerColor = ThemeColors.defaultBorderColor

/** The shadow under the top bar once the homepage is scrolled, dark to clear. */
val TopShadowStartColor = Color(0x1F000000)
val TopShadowEndColor = Color(0x00000000)

/** The dots under the news pager: the current page's and the others'. */
val IndicatorSelectedColor = ThemeColors.primary
val IndicatorUnselectedColor = ThemeColors.divider
