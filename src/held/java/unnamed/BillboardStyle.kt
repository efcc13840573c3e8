/*
 * Read-only billboard properties for layout, sizing, line limit and dimensions, extending
 * ValueHolder<Float>.
 */
package unnamed

import androidx.compose.ui.unit.Dp

interface BillboardStyle : ValueHolder<Float> {
    val index: Int

    val layoutMode: BillboardAlignment

    val size: BillboardSizing

    val isExpanded: Boolean

    val maxLines: Int

    val width: Dp

    val height: Dp
}
