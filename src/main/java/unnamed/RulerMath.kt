package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Ruler

fun pickRulerValue(
    scope: Placeable.PlacementScope,
    useGreater: Boolean,
    rulers: Array<Ruler>,
    defaultValue: Float
): Float = scope.pickRulerValueOrDefault(useGreater, rulers, defaultValue)

/**
 * Returns the maximum or minimum Ruler value in the placement scope. If no ruler has a value, it returns the defaultValue instead.
 * @param useGreater Whenever we want to use the max values in the rulers, or the smallest one.
 * @param rulers All the rulers to use for comparison
 * @param defaultValue Value to return if no ruler has a value
 */
fun Placeable.PlacementScope.pickRulerValueOrDefault(
    useGreater: Boolean,
    rulers: Array<Ruler>,
    defaultValue: Float
): Float {
    // NaN marks that no ruler value has been taken yet.
    var value: Float = Float.NaN
    rulers.forEach { ruler ->
        val rulerValue = ruler.current(Float.NaN)
        // With useGreater true, values 3 then 7 give 7; a ruler without a value reads NaN, and any
        // comparison with NaN is false.
        if (!rulerValue.isNaN() && (value.isNaN() || (useGreater == (rulerValue > value))))
            value = rulerValue
    }
    // A NaN result falls back to defaultValue.
    return if (value.isNaN()) defaultValue else value
}
