/*
 * Resolves the attribution color for a theme: it reads the light-theme or dark-theme attribution
 * attribute depending on the current night mode, maps the value to an AttributionColor and returns
 * the matching color.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration

internal fun Context.resolveAttributionColor(themeResId: Int): Int {
    val attributes = obtainStyledAttributes(themeResId, Styleable.PlacesMaterialThemeAttrs)
    val isNightMode =
        attributes.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
    val attribute = if (isNightMode) {
        Styleable.PlacesMaterialThemeAttrs_placesColorAttributionDarkTheme
    } else {
        Styleable.PlacesMaterialThemeAttrs_placesColorAttributionLightTheme
    }
    // -1 is the default when the attribute is absent, and it falls into the gray fallback below.
    val colorValue = attributes.getInt(attribute, -1)
    // Unknown values fall back to gray
    val attributionColor =
        when (colorValue) {
            AttributionColor.WHITE.attrValue() -> AttributionColor.WHITE
            AttributionColor.GRAY.attrValue() -> AttributionColor.GRAY
            AttributionColor.BLACK.attrValue() -> AttributionColor.BLACK
            else -> AttributionColor.GRAY
        }
    // The TypedArray is recycled before returning and is not used after this point.
    attributes.recycle()
    return getColor(attributionColor.colorRes())
}
