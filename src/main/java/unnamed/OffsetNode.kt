/*
 * Measures the child at the incoming constraints and reports the child's own size. It then places
 * the child at an offset from the lambda, evaluated during placement with the current density.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * Places the content at an offset computed from the density, either relative to the
 * layout direction or absolute.
 */
internal class OffsetNode(
    var offset: (density: Density) -> IntOffset,
    var rtlAware: Boolean,
) : LayoutModifierNode, Modifier.Node() {

    /**
     * Automatic invalidation is off, so changes take effect only through updateOffset.
     */
    override val shouldAutoInvalidate = false

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            // Evaluated inside the placement block, so state read by the lambda triggers
            // re-placement rather than remeasurement.
            val offset = offset(this)
            if (rtlAware) {
                placeable.placeRelativeWithLayer(offset.x, offset.y)
            } else {
                placeable.placeWithLayer(offset.x, offset.y)
            }
        }
    }

    fun updateOffset(
        offset: (density: Density) -> IntOffset,
        rtlAware: Boolean
    ) {
        // Lambdas compare by identity, so a new instance with the same body still invalidates.
        if (this.offset != offset || this.rtlAware != rtlAware) {
            invalidateMeasurement()
        }
        this.offset = offset
        this.rtlAware = rtlAware
    }
}
