/*
 * Supplies composition-local defaults for a brush and a color, both built from
 * BrushColorDefaults.defaultColorValue(). The brush default wraps that color in a SolidColor, and
 * the color default comes from a supplier object. resolveBrush picks between a given brush and a
 * solid color.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

private object DefaultColorSupplier : () -> Color {
    override fun invoke(): Color = getDefaultColorValue()
    fun getDefaultColorValue(): Color {
        return BrushColorDefaults.defaultColorValue()
    }
}

private fun createDefaultBrush(): Brush = SolidColor(BrushColorDefaults.defaultColorValue())

val defaultBrushProvider: ProvidableCompositionLocal<Brush> = compositionLocalOf { createDefaultBrush() }
val defaultColorProvider: ProvidableCompositionLocal<Color> = compositionLocalOf(
    defaultFactory = DefaultColorSupplier
)

/**
 * Keeps the given brush only when color equals defaultColor, so any other color replaces it with a
 * SolidColor of that color.
 */
fun resolveBrush(brush: Brush, color: Color, defaultColor: Color): Brush {
    val isUsingDefaultBrush = color == defaultColor
    return if (isUsingDefaultBrush) brush else SolidColor(color)
}
