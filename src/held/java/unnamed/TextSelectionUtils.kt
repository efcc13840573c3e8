/*
 * Builds a SelectionLayout over one text layout and decides whether a selection covers nothing.
 * createSelection wraps the raw handle offsets with key 1L and, unless a selection is starting,
 * rebuilds the previous selection from the packed previousSelectionRange.
 */
package unnamed

object TextSelectionUtils {
    fun createSelection(
        layoutResult: TextLayoutResult,
        rawStartHandleOffset: Int,
        rawEndHandleOffset: Int,
        rawPreviousHandleOffset: Int,
        previousSelectionRange: Long,
        isStartOfSelection: Boolean,
        isStartHandle: Boolean
    ): SelectionLayout {
        return SelectionLayoutImpl(
            isStartHandle, 1, 1,
            previousSelection = if (isStartOfSelection) {
                null
            } else {
                // Start, end and direction are unpacked through getStart, getEnd and getReversed;
                // each anchor's selectableOffset is TextLayoutHelper.lineOffset of its offset.
                Selection(
                    start = Selection.Anchor(
                        selectableOffset = TextLayoutHelper.lineOffset(
                            layoutResult,
                            getStart(previousSelectionRange)
                        ),
                        offset = getStart(previousSelectionRange),
                        1L
                    ),
                    end = Selection.Anchor(
                        selectableOffset = TextLayoutHelper.lineOffset(
                            layoutResult,
                            getEnd(previousSelectionRange)
                        ),
                        offset = getEnd(previousSelectionRange),
                        1L
                    ),
                    reversed = getReversed(previousSelectionRange)
                )
            },
            textLayout = SelectionTextLayout(
                key = 1L,
                min = 1,
                startOffset = rawStartHandleOffset,
                endOffset = rawEndHandleOffset,
                previousOffset = rawPreviousHandleOffset,
                textLayout = layoutResult
            )
        )
    }

    fun isSelectionEmpty(selection: Selection?, layout: SelectionLayout?): Boolean {
        // A missing selection or layout counts as empty.
        if (selection == null) return true
        if (layout == null) return true
        if (selection.start.lineNumber != selection.end.lineNumber) {
            // Across lines, the selection is empty only when the anchor picked by direction is at
            // offset 0, the other anchor's offset equals textLayout.lastLine, and forEachText
            // finds no non-empty text.
            val startAnchor = if (selection.reversed) selection.start else selection.end
            if (startAnchor.offset == 0) {
                val endAnchor = if (selection.reversed) selection.end else selection.start
                if (layout.textLayout.lastLine == endAnchor.offset) {
                    var isEmpty = true
                    layout.forEachText {
                        if (it.text.isNotEmpty()) {
                            isEmpty = false
                        }
                    }
                    return isEmpty
                }
            }
            // Any other multi-line selection is non-empty.
            return false
        } else {
            // On one line, offsets 4 and 4 give empty; 4 and 5 do not.
            return selection.start.offset == selection.end.offset
        }
    }
}
