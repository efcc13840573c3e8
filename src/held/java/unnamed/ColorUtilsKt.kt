/*
 * Gives the stroke scale for an input source, 4 for Primary and 1 for any other, and builds an
 * edge-effect factory from the current context, density and effect configuration. It returns null
 * when no configuration is provided.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity

val DefaultShadowColor: Color = Color(4284900966L)

fun InputSource.toStrokeScale(): Float {
    return strokeScaleFor(this)
}

fun strokeScaleFor(source: InputSource): Float {
    return if (source == InputSource.Primary) 4f else 1f
}

fun SecurityRealmProvider.createResourceResolver(): FocusNodeProvider? {
    val context = readCurrentValue(LocalContext)
    val density = readCurrentValue(LocalDensity)
    val metrics = readCurrentValue(LocalEffectConfiguration) ?: return null
    return EdgeEffectFactory(context, density, metrics.color, metrics.padding)
}

val ZeroPadding: PaddingValues = PaddingValues()
