/*
 * Defines the design system's text styles as top-level TextStyle values, each built with the same
 * defaultPlatformStyle and defaultLineHeightStyle and differing only in font family, size, line
 * height and, for emphasis, the missing color. Objects further down regroup those same values
 * under the role names screens use and add a few bold and link variants by copy, and typealiases
 * give the objects more names. Because the entries point back at top-level values, editing one
 * style here changes it under every name that refers to it.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

// Text styles of the design system.

// =====================================
// HEADING STYLES
// =====================================

val heading1: TextStyle = TextStyle(
    fontFamily = FontSet.headingFamily,
    fontSize = 18.sp,
    color = Palette.black,
    lineHeight = 27.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/**
 * As with heading1, heading3 and heading5, line height is 1.5 times the size (16 × 1.5 = 24 sp);
 * the 13 and 11 sp headings use 20 and 17 sp, just above 19.5 and 16.5.
 */
val heading2: TextStyle = TextStyle(
    fontFamily = FontSet.headingFamily,
    fontSize = 16.sp,
    color = Palette.black,
    lineHeight = 24.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

val heading3: TextStyle = TextStyle(
    fontFamily = FontSet.headingFamily,
    fontSize = 14.sp,
    color = Palette.black,
    lineHeight = 21.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

val heading4: TextStyle = TextStyle(
    fontFamily = FontSet.headingFamily,
    fontSize = 13.sp,
    color = Palette.black,
    lineHeight = 20.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

val heading5: TextStyle = TextStyle(
    fontFamily = FontSet.headingFamily,
    fontSize = 12.sp,
    color = Palette.black,
    lineHeight = 18.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

val heading6: TextStyle = TextStyle(
    fontFamily = FontSet.headingFamily,
    fontSize = 11.sp,
    color = Palette.black,
    lineHeight = 17.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

// =====================================
// DISPLAY STYLES
// =====================================

val display1: TextStyle = TextStyle(
    fontFamily = FontSet.uiFamily,
    fontSize = 24.sp,
    color = Palette.black,
    lineHeight = 30.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/**
 * Display styles are tighter than the 1.5 ratio (30/24 = 1.25, 28/20 = 1.4); display2 has no entry
 * in TypographyStyles, so only its top-level name reaches it.
 */
val display2: TextStyle = TextStyle(
    fontFamily = FontSet.uiFamily,
    fontSize = 20.sp,
    color = Palette.black,
    lineHeight = 28.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

// =====================================
// TITLE STYLES
// =====================================

val title1: TextStyle = TextStyle(
    fontFamily = FontSet.uiFamily,
    fontSize = 18.sp,
    color = Palette.black,
    lineHeight = 27.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/**
 * title1 to title3 repeat the sizes and line heights of heading1 to heading3 (18/27, 16/24, 14/21
 * sp) and differ only by uiFamily in place of headingFamily.
 */
val title2: TextStyle = TextStyle(
    fontFamily = FontSet.uiFamily,
    fontSize = 16.sp,
    color = Palette.black,
    lineHeight = 24.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

val title3: TextStyle = TextStyle(
    fontFamily = FontSet.uiFamily,
    fontSize = 14.sp,
    color = Palette.black,
    lineHeight = 21.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

val subtitle: TextStyle = TextStyle(
    fontFamily = FontSet.uiFamily,
    fontSize = 13.sp,
    color = Palette.black,
    lineHeight = 20.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

// =====================================
// BODY STYLES
// =====================================

val body1: TextStyle = TextStyle(
    fontFamily = FontSet.uiFamily,
    fontSize = 12.sp,
    color = Palette.black,
    lineHeight = 18.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/**
 * body1 and body2 have the metrics of heading5 and heading6 (12/18, 11/17 sp) in uiFamily;
 * bodyCompact and bodyMini repeat them in bodyFamily.
 */
val body2: TextStyle = TextStyle(
    fontFamily = FontSet.uiFamily,
    fontSize = 11.sp,
    color = Palette.black,
    lineHeight = 17.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/**
 * Only style here that sets no color, so its color falls to the TextStyle default rather than
 * Palette.black.
 */
val emphasis: TextStyle = TextStyle(
    fontFamily = FontSet.uiFamily,
    fontSize = 14.sp,
    lineHeight = 21.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/**
 * Same 9/11 sp as caption but in uiFamily; TypographyStyles exposes it only as overHeadSmall.
 */
val overline: TextStyle = TextStyle(
    fontFamily = FontSet.uiFamily,
    fontSize = 9.sp,
    color = Palette.black,
    lineHeight = 11.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

// =====================================
// SPECIALIZED TEXT STYLES
// =====================================

val label: TextStyle = TextStyle(
    fontFamily = FontSet.headingFamily,
    fontSize = 10.sp,
    color = Palette.black,
    lineHeight = 13.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/**
 * caption and label use headingFamily with line heights near 1.2 to 1.3 times the size (11/9 ≈
 * 1.22, 13/10 = 1.3), tighter than the headings.
 */
val caption: TextStyle = TextStyle(
    fontFamily = FontSet.headingFamily,
    fontSize = 9.sp,
    color = Palette.black,
    lineHeight = 11.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/**
 * Matches body1 and bodyCompact in size and line height; only footnoteFamily sets it apart.
 */
val footnote: TextStyle = TextStyle(
    fontFamily = FontSet.footnoteFamily,
    fontSize = 12.sp,
    color = Palette.black,
    lineHeight = 18.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/**
 * Line height is 1.2 times the size (18 × 1.2 = 21.6 sp), as in bodyLarge; none of the grouping
 * objects below lists footnoteLarge.
 */
val footnoteLarge: TextStyle = TextStyle(
    fontFamily = FontSet.footnoteFamily,
    fontSize = 18.sp,
    color = Palette.black,
    lineHeight = 21.6.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

// =====================================
// SEMANTIC BODY TEXT STYLES
// =====================================

/** Large body text (18sp). */
val bodyLarge: TextStyle = TextStyle(
    fontFamily = FontSet.bodyFamily,
    fontSize = 18.sp,
    color = Palette.black,
    lineHeight = 21.6.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/** Medium body text (16sp). */
val bodyMedium: TextStyle = TextStyle(
    fontFamily = FontSet.bodyFamily,
    fontSize = 16.sp,
    color = Palette.black,
    lineHeight = 24.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/** Small body text (14sp). */
val bodySmall: TextStyle = TextStyle(
    fontFamily = FontSet.bodyFamily,
    fontSize = 14.sp,
    color = Palette.black,
    lineHeight = 21.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/** Tiny body text (13sp). */
val bodyTiny: TextStyle = TextStyle(
    fontFamily = FontSet.bodyFamily,
    fontSize = 13.sp,
    color = Palette.black,
    lineHeight = 20.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/** Compact body text (12sp). */
val bodyCompact: TextStyle = TextStyle(
    fontFamily = FontSet.bodyFamily,
    fontSize = 12.sp,
    color = Palette.black,
    lineHeight = 18.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

/** Mini body text (11sp). */
val bodyMini: TextStyle = TextStyle(
    fontFamily = FontSet.bodyFamily,
    fontSize = 11.sp,
    color = Palette.black,
    lineHeight = 17.sp,
    platformStyle = defaultPlatformStyle,
    lineHeightStyle = defaultLineHeightStyle
)

// =====================================
// THE STYLES AS SCREENS NAME THEM
// =====================================

/**
 * A style read as a call (`TypographyStyles.body()`) is the style itself, so screens may write a
 * token either way.
 */
operator fun TextStyle.invoke(): TextStyle = this

/** The text styles above as one object (`TypographyStyles.heading3`), with the role names screens use. */
object TypographyStyles {
    /**
     * Each member holds the same TextStyle instance as the top-level value it names, not a copy;
     * display2 and footnoteLarge are left out, and overline and label appear only under the role
     * names below.
     */
    val heading1 = unnamed.heading1
    val heading2 = unnamed.heading2
    val heading3 = unnamed.heading3
    val heading4 = unnamed.heading4
    val heading5 = unnamed.heading5
    val heading6 = unnamed.heading6
    val display1 = unnamed.display1
    val title1 = unnamed.title1
    val title2 = unnamed.title2
    val title3 = unnamed.title3
    val subtitle = unnamed.subtitle
    val body1 = unnamed.body1
    val body2 = unnamed.body2
    val emphasis = unnamed.emphasis
    val caption = unnamed.caption
    val footnote = unnamed.footnote
    val bodyLarge = unnamed.bodyLarge
    val bodyMedium = unnamed.bodyMedium
    val bodySmall = unnamed.bodySmall
    val bodyTiny = unnamed.bodyTiny
    val bodyCompact = unnamed.bodyCompact
    val bodyMini = unnamed.bodyMini

    /**
     * Several role names share one style: body and bodyRegular are both bodySmall, description and
     * descriptionStyle are both bodyTiny, and body3 is the 10 sp label style rather than a body
     * size.
     */
    val heading = unnamed.heading2
    val title = unnamed.title2
    val body = unnamed.bodySmall
    val bodyRegular = unnamed.bodySmall
    /**
     * copy keeps every attribute of the source and replaces only the weight, so bodyBold is
     * bodySmall's 14/21 sp bodyFamily in Bold; BodyStyles.bold is built the same way as a separate
     * instance.
     */
    val bodyBold = unnamed.bodySmall.copy(fontWeight = FontWeight.Bold)
    val body1Bold = unnamed.body1.copy(fontWeight = FontWeight.Bold)
    val body3 = unnamed.label
    val description = unnamed.bodyTiny
    val descriptionStyle = unnamed.bodyTiny
    val labelStyle = unnamed.label
    val overHeadSmall = unnamed.overline
    /**
     * Starts from bodySmall, then copy replaces the Palette.black color with ThemeColors.link and
     * adds an underline.
     */
    val link = unnamed.bodySmall.copy(color = ThemeColors.link, textDecoration = TextDecoration.Underline)
}

/** Title sizes. */
object TitleStyles {
    /**
     * large and heading1 are the same heading1 style; title and popinTitle come from the uiFamily
     * title set, not from the headings.
     */
    val large = unnamed.heading1
    val regular = unnamed.heading2
    val heading1 = unnamed.heading1
    val title = unnamed.title1
    val popinTitle = unnamed.title2
}

/** Headline sizes. */
object HeadlineStyles {
    /**
     * bold derives from heading3 (14/21 sp) at Bold weight; title is title1, the only member here
     * not in headingFamily.
     */
    val large = unnamed.heading1
    val headline = unnamed.heading2
    val medium = unnamed.heading3
    val small = unnamed.heading4
    val bold = unnamed.heading3.copy(fontWeight = FontWeight.Bold)
    val title = unnamed.title1
}

/** Body sizes. */
object BodyStyles {
    /**
     * regular is the same style as TypographyStyles.body and bodyRegular; small is the 12/18 sp
     * bodyCompact.
     */
    val regular = unnamed.bodySmall
    val small = unnamed.bodyCompact
    val bold = unnamed.bodySmall.copy(fontWeight = FontWeight.Bold)
}

// Other names screens give the same style sets.
typealias AppTextStyles = TypographyStyles
/**
 * Each alias names the object itself, so TypoDS.heading3 and TypographyStyles.heading3 are one
 * value and no new styles are created.
 */
typealias TypoDS = TypographyStyles
typealias TextStyles = TypographyStyles
typealias AppTypography = TypographyStyles
typealias TitleTextStyles = TitleStyles
typealias HeadlineTextStyles = HeadlineStyles
typealias HeadingStyles = HeadlineStyles

// Styles of the usual text roles of a screen.
val SectionTitleTextStyle: TextStyle = title1
/**
 * Kotlin initializes a file's top-level properties in the order written, so these stay below the
 * styles they refer to; TitleTextStyle and TitleStyle are both title2, and BodyTextStyle,
 * BodyStyle and bodyText are all bodySmall.
 */
val TitleTextStyle: TextStyle = title2
val TitleStyle: TextStyle = title2
val BodyTextStyle: TextStyle = bodySmall
val BodyStyle: TextStyle = bodySmall
/**
 * Refers to body1 (12/18 sp, uiFamily); the label style (10/13 sp, headingFamily) is a different
 * value.
 */
val LabelTextStyle: TextStyle = body1
val bodyText: TextStyle = bodySmall
