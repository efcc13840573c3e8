/*
 * Measures two children, each capped at half the maximum height, and a separator child tagged with
 * layoutId "Spacer", capped at SeparatorSize. It reports the full maximum size and computes
 * vertical offsets: the first child at 0, the second at the first child's height, and the
 * separator centered on that boundary. first throws if no "Spacer" exists, and fewer than two
 * other children fails on indexing.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

object ColumnSpacerMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        list: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val spacer = list.first { it.layoutId == "Spacer" }
            .measure(constraints.copy(minHeight = 0, maxHeight = ClockDimensions.SeparatorSize.roundToPx()))
        val measurables = list.filterNot { it.layoutId == "Spacer" }
            .map { it.measure(constraints.copy(minHeight = 0, maxHeight = constraints.maxHeight / 2)) }
        return layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight,
        ) {
            this.A(
                measurables[0],
                0,
                0
            )
            this.A(
                measurables[1],
                0,
                measurables[0].height
            )
            this.A(
                spacer,
                0,
                measurables[0].height - spacer.height / 2
            )
        }
    }
}
