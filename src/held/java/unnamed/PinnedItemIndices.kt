package unnamed

import kotlin.math.min

/**
 * Returns the indices of the pinned items that lie outside the `beyondBoundsInfo` range, followed
 * by every index of that range.
 */
fun IndexedItemProvider.collectPinnedIndices(
    pinnedItemList: PinnedItemList,
    beyondBoundsInfo: BeyondBoundsInfo,
): List<Int> {
    // With no range and no pinned items, return early without allocating.
    if (!beyondBoundsInfo.hasBeyondBounds && pinnedItemList.isEmpty()) {
        return emptyList()
    }
    val indexList = mutableListOf<Int>()
    val range =
        if (!beyondBoundsInfo.hasBeyondBounds) {
            IntRange.EMPTY
        } else {
            // The end is capped at the last item. For example, 5..12 with itemCount 10 gives 5..9,
            // and itemCount 0 gives an empty range.
            IntRange(beyondBoundsInfo.start, min(beyondBoundsInfo.end, itemCount - 1))
        }
    for (index in 0 until pinnedItemList.size) {
        with(pinnedItemList[index]) {
            val itemIndex = LazyIndexResolver.resolve(this@collectPinnedIndices, key, this.index)
            // Keep pinned items outside the range that still point at an existing item.
            if (itemIndex !in range && itemIndex in 0 until itemCount) {
                indexList.add(itemIndex)
            }
        }
    }
    // Range indices go last, and pinned items inside the range were skipped, so none appear twice.
    range.forEach { indexList.add(it) }
    return indexList
}
