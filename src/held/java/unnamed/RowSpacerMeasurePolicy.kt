/*
 * Horizontal mirror of the column policy: measures two children, each capped at half the maximum
 * width, and a separator tagged with layoutId "Spacer", capped at SeparatorSize. It computes x
 * offsets of 0 for the first child, the first child's width for the second, and a centered
 * position for the separator. A missing "Spacer" throws in first, and fewer than two other
 * children fails on indexing.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

object RowSpacerMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        list: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val spacer = list.first { it.layoutId == "Spacer" }
            .measure(constraints.copy(minWidth = 0, maxWidth = ClockDimensions.SeparatorSize.roundToPx()))
        val measurables = list.filterNot { it.layoutId == "Spacer" }
            .map { it.measure(constraints.copy(minWidth = 0, maxWidth = constraints.maxWidth / 2)) }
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
                measurables[0].width,
                0
            )
            this.A(
                spacer,
                measurables[0].width - spacer.width / 2,
                0
            )
        }
    }
}
