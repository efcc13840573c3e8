/*
 * Makes a text field scrollable and lays out its content so the cursor stays in view. All of these
 * functions share one TextScrollerPosition. Scroll deltas go through scrollByDelta, which clamps
 * the position's offset between 0 and maxOffset. The scroll modifier picks a vertical or
 * horizontal layout, records the current selection, and clips the content to its bounds. Cursor
 * rectangles come from the text layout, mapped to transformed-text offsets and mirrored for
 * right-to-left layouts.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Attaches inspector details (name, position, interaction source and the enabled flag) only when
 * inspector info is on, and builds the scroll behaviour in textFieldScrollableContent.
 */
fun Modifier.textFieldScrollable(
    scrollerPosition: TextScrollerPosition,
    interactionSource: InteractionTracker?,
    enabled: Boolean,
    overscrollEffect: OverscrollHandler?,
): Modifier = androidx.compose.ui.c.b(
    this,
    if (isInspectorInfoEnabled()) {
        { info: InspectorDetails ->
            info.name = "textFieldScrollable"
            info.properties["scrollerPosition"] = scrollerPosition
            info.properties["interactionSource"] = interactionSource
            info.properties["enabled"] = enabled
        }
    } else noInspectorInfo,
    {
        textFieldScrollableContent(scrollerPosition, enabled, overscrollEffect, interactionSource, this)
    },
)

@Composable
fun textFieldScrollableContent(scrollerPosition: TextScrollerPosition, enabled: Boolean, overscrollEffect: OverscrollHandler?, interactionSource: InteractionTracker?, modifier: Modifier): Modifier {
    val isRtl = localLayoutDir.current == LayoutDir.Rtl
    // Reversal is off only for horizontal scrolling in a right-to-left layout.
    val reverseScrollingDirection =
        scrollerPosition.orientation == Orientation2.Vertical || !isRtl
    // Keyed on scrollerPosition, so the delta callback is rebuilt only when the position object
    // changes.
    val onScrollDeltaConsumptionRequested = remember(scrollerPosition) {
        { x: Float -> scrollByDelta(scrollerPosition, x) }
    }
    val scrollableState = rememberScrollControl(onScrollDeltaConsumptionRequested)
    val nestedScrollDispatcher = remember(scrollableState, scrollerPosition) {
        TextFieldScrollableState(scrollableState, scrollerPosition)
    }
    return Modifier.scrollableBy(
        nestedScrollDispatcher,
        scrollerPosition.orientation,
        overscrollEffect,
        enabled && scrollerPosition.maxOffset != 0f,
        reverseScrollingDirection,
        interactionSource = interactionSource,
    )
}

/**
 * Clamps the requested delta so the offset stays within 0 to maxOffset, applies it, and returns
 * the amount consumed. For example, with offset 10 and maxOffset 30, a delta of 25 becomes 20 and
 * the offset ends at 30. A delta of -15 becomes -10 and the offset ends at 0.
 */
fun scrollByDelta(scrollerPosition: TextScrollerPosition, x: Float): Float {
    var correctedDelta = x
    if (scrollerPosition.offset + x > scrollerPosition.maxOffset) {
        correctedDelta = scrollerPosition.maxOffset - scrollerPosition.offset
    } else if (scrollerPosition.offset + x < 0f) {
        correctedDelta = -scrollerPosition.offset
    }
    scrollerPosition.offset += correctedDelta
    return correctedDelta
}

fun Modifier.scrollModifier(
    scrollerPosition: TextScrollerPosition,
    textFieldValue: EditingValue,
    visualTransformation: TextTransformation,
    textLayoutResultProvider: () -> TextLayoutProxy?
): Modifier = run {
    val orientation = scrollerPosition.orientation
    val cursorOffset = scrollerPosition.getCursorOffset(textFieldValue.selection)
    // The new selection is stored only after getCursorOffset has been called with it.
    scrollerPosition.previousSelection = textFieldValue.selection
    val text = transformText(visualTransformation, textFieldValue.text)

    when (orientation) {
        Orientation2.Vertical -> VerticalScrollLayout(
            scrollerPosition = scrollerPosition,
            cursorOffset = cursorOffset,
            transformedText = text,
            textLayoutResultProvider
        )

        Orientation2.Horizontal -> HorizontalScrollLayout(
            scrollerPosition = scrollerPosition,
            cursorOffset = cursorOffset,
            transformedText = text,
            textLayoutResultProvider = textLayoutResultProvider
        )
    }
}.let {
    // The clipping is applied ahead of the chosen scroll layout in the modifier chain.
    this.clippedToBounds().then(it)
}

fun cursorRectFor(
    density: ScreenDensity,
    cursorOffset: Int,
    transformedText: MappedText,
    textLayoutResult: TextLayoutInfo?,
    isRtl: Boolean,
    textFieldWidth: Int
): Bounds = calculateCursorRect(
    density,
    cursorOffset,
    transformedText,
    textLayoutResult,
    isRtl,
    textFieldWidth
)

fun calculateCursorRect(
    density: ScreenDensity,
    cursorOffset: Int,
    transformedText: MappedText,
    textLayoutResult: TextLayoutInfo?,
    isRtl: Boolean,
    textFieldWidth: Int
): Bounds {
    // When there is no layout result, the rectangle is Bounds.Zero, so the cursor sits at left 0
    // before mirroring.
    val defaultWidth = density.roundToPx(defaultCursorThickness)
    val rect = textLayoutResult
        ?.cursorRect(transformedText.offsetMapping.originalToTransformed(cursorOffset))
        ?: Bounds.Zero

    // Only the horizontal edges are changed, and the cursor keeps a fixed width of defaultWidth.
    // For LTR with left 20 and width 2, the edges are 20 to 22. For RTL in a 100-pixel field, they
    // are 78 to 80.
    return rect.copy(
        left = if (isRtl) {
            textFieldWidth - rect.left - defaultWidth
        } else rect.left,
        right = if (isRtl) {
            textFieldWidth - rect.left
        } else rect.left + defaultWidth,
    )
}
