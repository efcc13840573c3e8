/*
 * Sizes its content to a fraction of two animated pixel values. Each axis whose AnimatedValue is
 * present and finite is measured at exactly round(value × fraction), while a null or infinite axis
 * keeps the parent's constraints. The fields are vars read at each measure, and the child is
 * placed at the origin.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

class FractionalSizeModifier(
    var fraction: Float,
    var widthState: AnimatedValue<Int>?,
    var heightState: AnimatedValue<Int>?,
    ) :
    Modifier.Node(), LayoutModifierNode {

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Infinity means "no fractional size": the incoming constraints are kept for that axis
        val fractionalWidth = if (widthState == null || widthState!!.value == Constraints.Infinity) {
            Constraints.Infinity
        } else {
            // Math.round on the Float product rounds half up, so a value of 201 with fraction 0.5
            // gives 101.
            Math.round(widthState!!.value * fraction)
        }

        val fractionalHeight = if (heightState == null || heightState!!.value == Constraints.Infinity) {
            Constraints.Infinity
        } else {
            Math.round(heightState!!.value * fraction)
        }

        // A finite result becomes both min and max, forcing an exact size, so 300 by 300 at
        // fraction 0.5 measures the child at exactly 150 by 150; only an infinite axis keeps the
        // parent's range.
        val minW = fractionalWidth.takeIf { it != Constraints.Infinity } ?: constraints.minWidth
        val minH = fractionalHeight.takeIf { it != Constraints.Infinity } ?: constraints.minHeight

        val placeable = measurable.measure(
            Constraints(
                minWidth = minW,
                maxWidth = fractionalWidth.takeIf { it != Constraints.Infinity } ?: constraints.maxWidth,
                minHeight = minH,
                maxHeight = fractionalHeight.takeIf { it != Constraints.Infinity } ?: constraints.maxHeight,
            )
        )
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }
}
