/*
 * Converts between pixel sizes and sp text units using fontScale. When ScaleFunctionRegistry
 * reports the scale as non-linear, the conversion goes through that registry's scale function;
 * otherwise it uses plain division or multiplication.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

interface DensityConverter {

    val fontScale: Float

    /**
     * If the registry reports non-linear but supplies no function, the code still divides by
     * fontScale. For example, with fontScale 2, 32 px becomes 16 sp.
     */
    fun pxToSp(px: Float): TextUnit {
        return if (ScaleFunctionRegistry.isNonLinear(fontScale)) {
            val scaleFunction = ScaleFunctionRegistry.scaleFunctionFor(fontScale)
            val spValue = scaleFunction?.scale(px) ?: (px / fontScale)
            FontSizes.toTextUnit(spValue)
        } else {
            val spValue = px / fontScale
            FontSizes.toTextUnit(spValue)
        }
    }

    /**
     * Any unit other than Sp, such as Em or Unspecified, throws IllegalStateException through
     * error(). The multiplied value is wrapped as a Dp.
     */
    fun spToPx(sp: TextUnit): Dp = when (sp.type) {
        TextUnitType.Sp -> {
            if (ScaleFunctionRegistry.isNonLinear(fontScale)) {
                val scaleFunction = ScaleFunctionRegistry.scaleFunctionFor(fontScale)
                val scaledDpValue = scaleFunction?.unscale(sp.value) ?: (sp.value * fontScale)
                Dp(scaledDpValue)
            } else {
                Dp(sp.value * fontScale)
            }
        }
        else -> error("Only Sp can convert to Px")
    }

}
