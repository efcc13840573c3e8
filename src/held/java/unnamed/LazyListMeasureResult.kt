/*
 * Holds the outcome of measuring a lazy list: the visible items, the viewport bounds, the scroll
 * state and an underlying MeasureResult. Size, alignment lines, rulers and child placement are all
 * delegated to that MeasureResult. copyWithScrollDelta lets a small scroll be applied by shifting
 * the already measured items in place and wrapping them in a new result, instead of running a full
 * measure pass.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.math.min

class LazyListMeasureResult(
    val firstVisibleItem: NoCounterStroke?,
    val firstVisibleItemScrollOffset: Int,
    val canScrollForward: Boolean,
    val consumedScroll: Float,
    private val measureResult: MeasureResult,
    val scrollBackAmount: Float,
    private val remeasureNeeded: Boolean,
    val coroutineScope: CoroutineScope,
    val density: Density2,
    val childConstraints: Long,
    override val items: List<NoCounterStroke>,
    override val viewportStartOffset: Int,
    override val viewportEndOffset: Int,
    override val totalItemsCount: Int,
    val reverseLayout: Boolean,
    private val orientation: Orientation2,
    override val afterContentPadding: Int,
    override val mainAxisItemSpacing: Int,
) : LayoutSpec, MeasureResult {
    /**
     * Returned as the negation of viewportStartOffset, so a start offset of -40 gives 40.
     */
    override val mainAxisSpacing: Int
        get() = -viewportStartOffset

    // Width in the upper 32 bits, height in the lower 32 bits
    override val color: IntSize
        get() = IntSize(getHeight().toLong() and 0xffffffffL or (getWidth().toLong() shl 32))

    /**
     * False only at the very top, meaning index 0 (or no first item) with a zero scroll offset.
     */
    val canScrollBackward: Boolean
        get() = (firstVisibleItem?.index ?: 0) != 0 || firstVisibleItemScrollOffset != 0

    override fun getAlignmentLines(): Map<AlignmentLine, Int> = measureResult.getAlignmentLines()

    override fun getHeight(): Int = measureResult.getHeight()

    override fun getWidth(): Int = measureResult.getWidth()

    override fun placeChildren() = measureResult.placeChildren()
    override fun getRulers(): (RulerScope.() -> Unit)? = measureResult.getRulers()

    override fun getOrientation(): Orientation2 = orientation

    // Shifts the visible items by delta without a new measure pass; null when that is not possible
    fun copyWithScrollDelta(delta: Int, updateAnimations: Boolean): LazyListMeasureResult? {
        // Shifting in place is only tried when no remeasure is pending and there is at least one
        // item to move.
        if (!remeasureNeeded && !items.isEmpty()) {
            val first = firstVisibleItem
            if (first != null) {
                val size = first.sizeWithSpacing
                val newOffset = firstVisibleItemScrollOffset - delta
                // The first visible item must remain first. For example, an offset of 10 and a
                // size of 50 accept deltas from -39 to 10, while a delta of 15 gives -5 and falls
                // through to null.
                if (newOffset >= 0 && newOffset < size) {
                    val firstItem = items.first()
                    val lastItem = items.last()
                    // Neither edge item may be non-scrollable, and the edge margins compared with
                    // delta must exceed it. For example, with a viewport of 0..800, the first item
                    // at -30, the last at 760 and a delta of 20, min(30, 40) = 30 > 20, so the
                    // shift is allowed.
                    if (!firstItem.nonScrollable && !lastItem.nonScrollable && (if (delta < 0) {
                            min(
                                firstItem.offset + firstItem.sizeWithSpacing - viewportStartOffset,
                                lastItem.offset + lastItem.sizeWithSpacing - viewportEndOffset
                            ) > -delta
                        } else {
                            min(viewportStartOffset - firstItem.offset, viewportEndOffset - lastItem.offset) > delta
                        })
                    ) {
                        val list = items
                        // Items are mutated in place, so this result and the returned copy share
                        // the same shifted item objects.
                        for (index in 0 until list.size) {
                            list[index].applyScrollDelta(delta, updateAnimations)
                        }
                        // A positive delta sets canScrollForward, and consumedScroll records
                        // exactly the delta applied.
                        return LazyListMeasureResult(
                            firstVisibleItem,
                            firstVisibleItemScrollOffset - delta,
                            canScrollForward || delta > 0,
                            delta.toFloat(),
                            measureResult,
                            scrollBackAmount,
                            remeasureNeeded,
                            coroutineScope,
                            density,
                            childConstraints,
                            items,
                            viewportStartOffset,
                            viewportEndOffset,
                            totalItemsCount,
                            reverseLayout,
                            getOrientation(),
                            afterContentPadding,
                            mainAxisItemSpacing,
                        )
                    }
                }
            }
        }
        // Null tells the caller that a full measure pass is needed.
        return null
    }

}
