/*
 * Turns an IntrinsicMeasureScope into a full MeasureScope with a fixed layout direction, and
 * delegates the other scope members to the wrapped scope. Its layout returns a MeasureResult that
 * keeps the size, alignment lines and rulers, but whose placeChildren does nothing.
 */
package unnamed

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.RulerScope
import androidx.compose.ui.unit.LayoutDirection

internal class MeasureScopeWrapper(intrinsicMeasureScope:IntrinsicMeasureScope, override val layoutDirection:LayoutDirection) : MeasureScope, IntrinsicMeasureScope by intrinsicMeasureScope {
    override fun layout(width:Int, height:Int, alignmentLines:Map<AlignmentLine, Int>, rulers:(RulerScope.() -> Unit)?, placementBlock:Placeable.PlacementScope.() -> Unit):MeasureResult {
        // Negative sizes are clamped rather than rejected, so a request of -5 x 10 becomes 0 x 10.
        val finalWidth = width.coerceAtLeast(0)
        val finalHeight = height.coerceAtLeast(0)

        // Each dimension has to fit into 24 bits
        if (finalWidth and 0xffffff.inv() != 0 || finalHeight and 0xffffff.inv() != 0) {
            val message = "Size($finalWidth x $finalHeight) is out of range. Each dimension must be between 0 and 16777215."
            failPrecondition(message)
        }

        return object:MeasureResult {
            override val width = finalWidth

            override val height = finalHeight

            override val alignmentLines = alignmentLines

            override val rulers = rulers

            override fun placeChildren() {
            }
        }
    }
}
