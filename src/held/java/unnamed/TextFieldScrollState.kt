package unnamed

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.text.TextRange
import kotlin.ranges.coerceIn

/**
 * Scroll state of a text field, containing the current scroll position and the range it is
 * kept within.
 *
 * @param initial initial scroll position
 */
internal class TextFieldScrollState(
    initialOrientation: Orientation2,
    initial: Float = 0f,
) {

    /**
     * Vertical orientation, offset 0.
     */
    constructor() : this(Orientation2.Vertical)

    companion object {
        // Saved as [offset, isVertical]. Restore reads the same indices, so the order must match.
        // Other fields are rebuilt by the next update.
        val Saver: Saver<TextFieldScrollState, Any> =
            listSaver(
                save = { state ->
                    listOf(state.offset, (state.orientation == Orientation2.Vertical))
                },
                restore = {
                    TextFieldScrollState(
                        if ((it[1] as Boolean)) Orientation2.Vertical else Orientation2.Horizontal,
                        it[0] as Float,
                    )
                }
            )
    }

    // Represents how much the element is scrolled.
    private val offsetState = mutableFloatStateOf(initial)

    var offset: Float
        get() = offsetState.floatValue
        set(value) {
            offsetState.floatValue = value
        }

    // Represents the maximum offset you can scroll to.
    private val maxOffsetState = mutableFloatStateOf(0f)

    internal var maxOffset: Float
        get() = maxOffsetState.floatValue
        /**
         * Only update changes this value.
         */
        private set(value) {
            maxOffsetState.floatValue = value
        }

    private val containerSizeState = mutableIntStateOf(0)

    var containerSize: Int
        get() = containerSizeState.intValue
        set(value) {
            containerSizeState.intValue = value
        }

    // Orientation that is saved and restored along with the offset.
    private val orientationState = mutableStateOf(initialOrientation, neverEqualPolicy())

    val orientation: Orientation2
        get() = orientationState.value

    // Cursor rect at the last update; the view only follows the cursor when this changes.
    internal var cursorRect: Bounds = Bounds.Zero

    // Last known selection, used to tell which end of a new selection moved.
    internal var selection: TextRange = TextRange.Zero

    /**
     * Returns the end that moved. If start changed, that is start. Otherwise, if end changed, it
     * is end. Otherwise it is the lower bound. For example, going from (2,5) to (2,8) gives 8.
     */
    internal fun getCursorOffset(selection: TextRange): Int {
        val selectionWasReset =
            selection.start != this.selection.start
        return when {
            selectionWasReset ->  selection.start
            selection.end != this.selection.end ->
                selection.end
            else ->  selection.min
        }
    }

    // Scrolls by the smallest amount that brings the cursor range into view.
    internal fun ensureCursorVisible(
        cursorStart: Float,
        cursorEnd: Float,
        containerSize: Int,
    ) {
        // Cursor below the view, or above it and taller than the container: the cursor's end is
        // aligned to the bottom. Cursor above and fitting: its start is aligned to the top.
        // Example: offset 0, container 100, cursor 120..130 gives a delta of 30.
        val delta =
            when {
                cursorEnd > offset + containerSize ||
                        (cursorStart < offset && cursorEnd - cursorStart > containerSize) ->
                    cursorEnd - (offset + containerSize)
                cursorStart < offset && cursorEnd - cursorStart <= containerSize ->
                    cursorStart - offset
                else -> 0f
            }
        offset += delta
    }

    // Update max offset and make sure offsetState is still within [0, maxOffset].
    internal fun update(
        orientation: Orientation2,
        cursorRect: Bounds,
        containerSize: Int,
        textFieldSize: Int,
    ) {
        // coerceIn throws if this is negative, so textFieldSize must not be smaller than
        // containerSize.
        val maxOffsetValue = (textFieldSize - containerSize).toFloat()
        this.maxOffset = maxOffsetValue

        // Only the top-left corner is compared. A change in bottom or right alone does not scroll.
        if (cursorRect.left != this.cursorRect.left ||
            cursorRect.top != this.cursorRect.top
        ) {
            val vertical = orientation == Orientation2.Vertical
            val cursorStart = if (vertical) cursorRect.top else cursorRect.left
            val cursorEnd = if (vertical) cursorRect.bottom else cursorRect.right
            ensureCursorVisible(
                cursorStart = cursorStart,
                cursorEnd = cursorEnd,
                containerSize = containerSize,
            )
            // Stored after scrolling, so the same rect does not scroll again next time.
            this.cursorRect = cursorRect
        }

        // Clamped after ensureCursorVisible, which may overshoot either bound.
        offset = offset.coerceIn(0f, maxOffsetValue)
        this.containerSize = containerSize
    }
}
