/*
 * Passes every ScrollControl call through to the wrapped state, except canScrollForward and
 * canScrollBackward. Those two are derived from the shared scroller position: forward while the
 * offset is below maxOffset, backward while it is above 0.
 */
package unnamed

class TextFieldScrollableState(
    private val scrollableState: ScrollControl,
    scrollerPosition: TextScrollerPosition
) : ScrollControl by scrollableState {
    private val canScrollForwardState = derivedValueOf {
        canScrollForward(scrollerPosition)
    }

    private val canScrollBackwardState = derivedValueOf {
        canScrollBackward(scrollerPosition)
    }

    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value

    override val canScrollForward: Boolean
        get() = canScrollForwardState.value

    companion object {
        fun canScrollForward(scrollerPosition: TextScrollerPosition): Boolean =
            scrollerPosition.offset < scrollerPosition.maxOffset

        fun canScrollBackward(scrollerPosition: TextScrollerPosition): Boolean =
            scrollerPosition.offset > 0f
    }
}
