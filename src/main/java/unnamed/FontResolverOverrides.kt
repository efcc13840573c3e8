/*
 * Hooks that adjust font style, family, synthesis and weight. Each default returns its argument
 * unchanged, so DEFAULT resolves fonts as given, and an implementer overrides only the hooks it
 * needs.
 */
package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

interface FontResolverOverrides {
    fun resolveFontStyle(fontStyle: Int): Int {
        return fontStyle
    }

    fun resolveFontFamily(fontFamily: FontFamily?): FontFamily? {
        return fontFamily
    }

    fun resolveFontSynthesis(fontSynthesis: Int): Int {
        return fontSynthesis
    }

    fun resolveFontWeight(fontWeight: FontWeight): FontWeight {
        return fontWeight
    }

    companion object {
        val DEFAULT: FontResolverOverrides = object : FontResolverOverrides {
        }
    }
}
