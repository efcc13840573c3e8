/*
 * Measures one line of a lazy grid and places its items. The line's main-axis size is its largest
 * item, and placement walks the items in order, giving each the cross-axis offset of the first
 * slot it occupies.
 */
package unnamed

internal class GridLineMeasure(
    val index: Int,
    val items: Array<PlaceableItem>,
    val slots: GridSlots,
    val spans: List<ItemSpan>,
    val isVertical: Boolean,
    val mainAxisSpacing: Int
) {
    /**
     * Largest main-axis size among the items; 0 when the line has no items.
     */
    val size: Int = items.fold(0) { size, item -> maxOf(size, item.mainAxisSize()) }
    /**
     * Clamped so a negative spacing can never make the line's footprint negative.
     */
    val totalSize: Int = (size + mainAxisSpacing).coerceAtLeast(0)
    val isEmpty get() = items.isEmpty()

    fun placeItems(offset: Int, layoutWidth: Int, layoutHeight: Int): Array<PlaceableItem> {
        var currentSlot = 0
        items.forEachIndexed { index, item ->
            val span = spans[index].lineSpan()
            item.position(
                offset = offset,
                crossAxisOffset = slots.toIntArray()[currentSlot],
                layoutWidth = layoutWidth,
                layoutHeight = layoutHeight,
                row = if (isVertical) this@GridLineMeasure.index else currentSlot,
                column = if (isVertical) currentSlot else this@GridLineMeasure.index
            )
            // Advancing by the span skips the slots a wide item covers: spans 2 then 1 put the
            // items at slots 0 and 2.
            currentSlot += span
        }
        return items
    }
}
