/*
 * Holds the shared default font families and text style tokens, each built once from its factory
 * when the object is first used.
 */
package unnamed

object DefaultTokens {
    val primaryFont: NamedFontFamily = FontTokens.defaultFontFamily()
    val secondaryFont: NamedFontFamily = FontTokens.defaultFontFamily()

    val primaryTextStyle: TextStyleToken = TextStyleToken.primary()
    val secondaryTextStyle: TextStyleToken = TextStyleToken.secondary()
    val tertiaryTextStyle: TextStyleToken = TextStyleToken.tertiary()
}
