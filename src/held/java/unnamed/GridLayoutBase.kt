/*
 * Measures one grid line at a time. For a line index it asks spanLayoutProvider for the line's
 * first item index and its spans. It then gives each item a fixed cross-axis size built from the
 * slot positions and sizes. Each measured item comes from measuredItemProvider, and the subclass's
 * createLine assembles the result. Slots are used in order, so each item starts at the slot where
 * the previous item ended.
 */
package unnamed

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.ui.unit.Constraints

internal abstract class GridLayoutBase(
    val isVertical: Boolean,
    val slots: GridSlots,
    val gridItemsCount: Int,
    val spaceBetweenLines: Int,
    val measuredItemProvider: MeasuredItemProvider,
    val spanLayoutProvider: SpanLayoutProvider
) {

    fun getLine(lineIndex: Int): GridLineMeasure = measureLine(lineIndex)

    abstract fun createLine(
        index: Int,
        items: Array<PlaceableItem>,
        spans: List<GridItemSpan>,
        mainAxisSpacing: Int
    ): GridLineMeasure

    fun measureLine(lineIndex: Int): GridLineMeasure {
        val lineConfig = spanLayoutProvider.getLineConfig(lineIndex)
        val lineItemsCount = lineConfig.spans.size

        // No spacing after an empty line or after the line holding the grid's last item
        val mainAxisSpacing = if (lineItemsCount != 0 && lineConfig.firstIndex + lineItemsCount != gridItemsCount) {
            spaceBetweenLines
        } else {
            0
        }

        val placeables = arrayOfNulls<PlaceableItem>(lineItemsCount)
        var slot = 0
        for (j in 0 until lineItemsCount) {
            val span = lineConfig.spans[j].currentLineSpan
            val crossAxisOffset = spanOffset(slot, span)
            val absoluteIndex = lineConfig.firstIndex + j
            placeables[j] = measuredItemProvider.getItem(absoluteIndex, crossAxisOffset, slot, span, mainAxisSpacing)
            slot += span
        }
        // The loop assigns every index, so the array holds no nulls by the time it is converted.
        return createLine(lineIndex, placeables.requireNoNulls(), lineConfig.spans, mainAxisSpacing)
    }

    /**
     * Example: positions [0,100,200], sizes [100,100,100], startSlot 1, span 2 gives 200 + 100 -
     * 100 = 200.
     */
    fun spanOffset(startSlot: Int, span: Int): Constraints {
        val offset = if (span == 1) {
            slots.sizes()[startSlot]
        } else {
            slots.positions()[startSlot + span - 1] + slots.sizes()[startSlot + span - 1] - slots.positions()[startSlot]
        }.coerceAtLeast(0)
        // A vertical grid's cross axis is horizontal, so the span fixes width; otherwise it fixes
        // height.
        return if (isVertical) {
            Constraints.fixedWidth(offset)
        } else {
            Constraints.fixedHeight(offset)
        }
    }

    fun lineOfItem(index: Int): Int = spanLayoutProvider.getLineOfItem(index = index, spanCount = spanLayoutProvider.getSpanCount())
}
