/*
 * Exposes a Compose state holding a range of item indices around the first visible item, aligned
 * to a multiple of the window size and padded on both sides. updateFirstVisibleItem recomputes the
 * range only when the index changes, and setRange can overwrite it directly.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.math.max

class VisibleRangeState(
    firstVisibleItem: Int,
    private val slidingWindowSize: Int,
    private val extraItemCount: Int
) : State<IntRange> {
    /**
     * With structural equality, assigning an equal range notifies no readers.
     */
    private val rangeState = mutableStateOf(
        computeRange(firstVisibleItem, slidingWindowSize, extraItemCount),
        structuralEqualityPolicy()
    )
    override val value: IntRange
        get() = rangeState.value

    private var firstVisibleItem = firstVisibleItem

    fun setRange(newValue: IntRange) {
        rangeState.value = newValue
    }

    fun updateFirstVisibleItem(newFirstVisibleItem: Int) {
        if (newFirstVisibleItem != firstVisibleItem) {
            firstVisibleItem = newFirstVisibleItem
            setRange(computeRange(firstVisibleItem, slidingWindowSize, extraItemCount))
        }
    }

    companion object {
        // Aligns the start on a window boundary and widens it by extraItemCount on both sides.
        private fun computeRange(
            firstVisibleItem: Int,
            slidingWindowSize: Int,
            extraItemCount: Int
        ): IntRange {
            // For example, with window 10, extra 5 and first item 23, base is 20 and the range is
            // 15 until 35; first item 3 gives 0 until 15.
            val base = firstVisibleItem / slidingWindowSize * slidingWindowSize
            val first = max(base - extraItemCount, 0)
            return first until base + slidingWindowSize + extraItemCount
        }
    }
}
