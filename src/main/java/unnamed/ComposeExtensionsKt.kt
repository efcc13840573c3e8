/*
 * Compose modifiers and composable helpers for drawing effects, click handling, visibility
 * tracking, accessibility state and swipeable cards. The drawing helpers are inner gradient
 * shadows, a blurred offset shadow, a grayscale layer and an animated shimmer; each modifier hands
 * its draw scope to a plain function that does the actual canvas work. Visibility is judged from
 * window bounds: either a lazy list's layout info, a node against its host view, or item
 * coordinates gathered into a VisibilityTrackerState by onGloballyPositioned callbacks and read
 * back in a LaunchedEffect. The swipeable card shares one SwipeState between the pointer handlers,
 * which write clamped offsets and decide on drag end between reset and an animated exit, and the
 * graphicsLayer, which reads the offset back to translate and tilt the card.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.tracking.VisibilityTrackerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Draws the content first and then a vertical gradient over it, from the full color at y = 0 down
 * to transparent at the given height, so the shade lies on top of the content rather than under
 * it.
 */
fun drawTopInnerShadowContent(color: Color, height: Dp, drawWithContent: ContentDrawScope) {
    drawWithContent.drawContent()
    drawWithContent.drawRect(
        brush = Brush.verticalGradient(colors = listOf(color, Color.Transparent), startY = 0f, endY = with(drawWithContent) { height.toPx() })
    )
}

@Composable
fun TrackFullyVisibleItems(
    lazyListState: LazyListState,
    displayedItem: List<Any>,
    threshold: Long = 50L,
    onItemsVisible: (List<Int>) -> Unit
) {
    // The effect restarts whenever the list state or the displayed list instance changes, so a new
    // item list gets a fresh collection.
    LaunchedEffect(lazyListState, displayedItem) {
        // Layout changes are debounced by threshold milliseconds before filtering. Example: with a
        // viewport from 0 to 1000, an item at offset 950 with size 100 ends at 1050, so it is
        // dropped, while an item at offset 0 with size 400 is kept and its index reported.
        snapshotFlow { lazyListState.layoutInfo }
            .debounce(threshold)
            .map { layoutInfo ->
                // keep only the items lying entirely inside the viewport
                layoutInfo.visibleItemsInfo.filter { item ->
                    item.offset >= layoutInfo.viewportStartOffset &&
                            item.offset + item.size <= layoutInfo.viewportEndOffset
                }
            }
            .map { items -> items.map { it.index } }
            .collect { onItemsVisible(it) }
    }
}

/**
 * Reads and writes the last seen index for HandleProductRemovalFocus.
 */
private fun getRemovalFocusIndex(state: MutableIntState): Int = state.intValue

private fun setRemovalFocusIndex(state: MutableIntState, value: Int) { state.intValue = value }

/**
 * Reads and writes the last reported scroll value for ScrollTrackingHandler.
 */
private fun getPageIndex(state: MutableIntState): Int = state.intValue

private fun setPageIndex(state: MutableIntState, value: Int) { state.intValue = value }

/**
 * Thin public entry to clampOffsetWithBlocked, used by the drag-end handler.
 */
fun clampOffsetToBlocked(
    offset: Offset,
    blockedDirections: List<Direction>,
    maxHeight: Float,
    maxWidth: Float
): Offset = clampOffsetWithBlocked(offset, blockedDirections, maxHeight, maxWidth)

/**
 * True when the offset is still inside the sixth-of-size box, which launchSwipeGesture answers
 * with state.reset() instead of an exit animation.
 */
private fun isSwipeDismissed(state: SwipeState, offset: Offset): Boolean = isSwipeThresholdReached(state, offset)

/**
 * The lambda runs on a fresh Modifier and its chain is appended with then, so it cannot see or
 * alter the modifiers already on this chain.
 */
@Composable
fun Modifier.addIf(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier
): Modifier = if (condition) then(modifier(Modifier)) else this

/**
 * Unlike addIf, the block receives this chain itself along with the non-null value.
 */
fun <T> Modifier.applyIfNotNull(
    value: T?,
    block: Modifier.(T) -> Modifier
): Modifier = if (value != null) block(this, value) else this

/**
 * The height is converted to pixels here, inside the draw scope, before it reaches the drawing
 * function.
 */
fun Modifier.bottomInnerShadow(color: Color, height: Dp): Modifier =
    drawWithContent { drawBottomInnerShadowContent(color, height.toPx(), this) }

/**
 * The gradient starts height pixels above the bottom edge and turns fully opaque at the bottom.
 * Example: with a size height of 300 and a height of 40, the gradient runs from y = 260 to y =
 * 300.
 */
fun drawBottomInnerShadowContent(color: Color, height: Float, drawWithContent: ContentDrawScope) {
    drawWithContent.drawContent()
    drawWithContent.drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(Color.Transparent, color),
            startY = drawWithContent.size.height - height,
            endY = drawWithContent.size.height
        )
    )
}

/**
 * Each blocked side shrinks its half of the range to zero, and the open sides allow up to the full
 * max. Example: with Left blocked and a maxWidth of 300, x = -120 becomes 0 and x = 500 becomes
 * 300.
 */
fun clampOffsetWithBlocked(
    offset: Offset,
    blockedDirections: List<Direction>,
    maxHeight: Float,
    maxWidth: Float
): Offset {
    val x = offset.x
    val y = offset.y
    return offset.copy(
        x = x.coerceIn(
            minimumValue = if (blockedDirections.contains(Direction.Left)) 0f else -maxWidth,
            maximumValue = if (blockedDirections.contains(Direction.Right)) 0f else maxWidth
        ),
        y = y.coerceIn(
            minimumValue = if (blockedDirections.contains(Direction.Up)) 0f else -maxHeight,
            maximumValue = if (blockedDirections.contains(Direction.Down)) 0f else maxHeight
        )
    )
}

/**
 * An empty rect on either side gives false; the comparisons are inclusive, so two equal rects
 * contain each other.
 */
fun containsRect(self: androidx.compose.ui.geometry.Rect, other: androidx.compose.ui.geometry.Rect): Boolean {
    return !self.isEmpty && !other.isEmpty &&
            self.left <= other.left &&
            self.top <= other.top &&
            self.right >= other.right &&
            self.bottom >= other.bottom
}

@Composable
fun Modifier.grayscale(enabled: Boolean = true): Modifier {
    if (!enabled) return this
    // A saturation of 0 maps every color to its luminance gray.
    val matrix = ColorMatrix()
    matrix.setToSaturation(0f)
    val paint = Paint()
    paint.colorFilter = ColorFilter.colorMatrix(matrix)
    // When disabled, the function returns before building the paint, so the chain is left
    // unchanged.
    return drawWithContent { grayscaleDraw(paint, this) }
}

/**
 * The content is drawn into an offscreen layer whose paint carries the color filter; the filter is
 * applied when restore composites that layer back onto the canvas, so the save and restore must
 * stay paired around drawContent.
 */
fun grayscaleDraw(paint: Paint, drawWithContent: ContentDrawScope) {
    val canvas = drawWithContent.drawContext.canvas
    canvas.saveLayer(drawWithContent.size.toRect(), paint)
    drawWithContent.drawContent()
    canvas.restore()
}

fun applySemanticsContent(semantics: SemanticsPropertyReceiver) {
    semantics.hideFromAccessibility()
}

/**
 * The node is not merged with its children, and applySemanticsContent marks it hidden from
 * accessibility services.
 */
fun Modifier.withSemantics(): Modifier = semantics(mergeDescendants = false) { applySemanticsContent(this) }

/**
 * Returns false if the node is detached or the host view has no visible area; otherwise every edge
 * of the node's window bounds must lie within the view's visible rect.
 */
fun isFullyVisibleIn(coordinates: LayoutCoordinates, view: View): Boolean {
    if (!coordinates.isAttached) return false
    val rect = Rect()
    if (!view.getGlobalVisibleRect(rect)) return false
    val bounds = coordinates.boundsInWindow()
    return bounds.top >= rect.top && bounds.left >= rect.left &&
            bounds.right <= rect.right && bounds.bottom <= rect.bottom
}

@Composable
fun isTalkBackEnabledAsState(): State<Boolean> {
    // The flag reflects AccessibilityManager.isEnabled, meaning any enabled accessibility service,
    // and is updated through the state-change listener.
    val context = LocalContext.current
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    val isTalkBackEnabled =
        remember(accessibilityManager) {
            // Seeded with the current value so the first composition is correct before any
            // listener callback fires.
            MutableStateFlow(accessibilityManager.isEnabled)
        }
    // The listener is removed on dispose or when the manager changes, so no callback outlives the
    // composition.
    DisposableEffect(accessibilityManager) {
        val listener = AccessibilityManager.AccessibilityStateChangeListener { setTalkBackEnabled(isTalkBackEnabled, it) }
        accessibilityManager.addAccessibilityStateChangeListener(listener)
        onDispose { accessibilityManager.removeAccessibilityStateChangeListener(listener) }
    }
    return isTalkBackEnabled.collectAsState()
}

private fun setTalkBackEnabled(state: MutableStateFlow<Boolean>, value: Boolean) { state.value = value }

// true while the card is still within a sixth of its size from the center
private fun isSwipeThresholdReached(state: SwipeState, offset: Offset): Boolean {
    val absX = abs(offset.x)
    val absY = abs(offset.y)
    // Example: with maxWidth 600 and maxHeight 900 the box is 100 by 150, so (80, 40) is inside
    // and (120, 0) is not.
    return absX < state.maxWidth / 6f && absY < state.maxHeight / 6f
}

/**
 * The remembered interaction source plus a null indication gives clicks with no visual feedback.
 */
@Composable
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = clickable(
    interactionSource = remember { MutableInteractionSource() },
    indication = null,
    onClick = { invokeClickAction(onClick) }
)

private fun invokeClickAction(function: () -> Unit) { function() }

/**
 * Distance of the given page from the current scroll position in pages. Example: with current page
 * 3, a fraction of 0.25 and page 2, the result is 1.25; negative values mean the page lies ahead.
 */
private fun getPageOffset(state: PagerState, page: Int): Float =
    state.currentPage - page + state.currentPageOffsetFraction

/**
 * Draws behind the content, so the shadow never covers it; the clip flags cut the shadow off at
 * the matching edges of the layout bounds.
 */
fun Modifier.offsetShadow(
    shape: Shape,
    color: Color = Color.Black.copy(alpha = 0.25f),
    blur: Dp = 4.dp,
    offsetY: Dp = 4.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
    clipTop: Boolean = false,
    clipBottom: Boolean = false,
    clipLeft: Boolean = false,
    clipRight: Boolean = false
): Modifier = drawBehind {
    drawOffsetShadow(spread, shape, color, blur, clipTop, clipBottom, clipLeft, clipRight, offsetX, offsetY, this)
}

private fun drawOffsetShadow(
    spread: Dp,
    shape: Shape,
    color: Color,
    blur: Dp,
    clipTop: Boolean,
    clipBottom: Boolean,
    clipLeft: Boolean,
    clipRight: Boolean,
    offsetX: Dp,
    offsetY: Dp,
    drawBehind: DrawScope
) {
    val spreadPx = with(drawBehind) { spread.toPx() }
    // The spread is added to width and height only, so the outline grows to the right and downward
    // from the origin.
    val width = drawBehind.size.width + spreadPx
    val height = drawBehind.size.height + spreadPx
    val outline = shape.createOutline(Size(width, height), drawBehind.layoutDirection, drawBehind)
    val paint = Paint()
    paint.color = color
    val blurPx = with(drawBehind) { blur.toPx() }
    // A blur of zero leaves the paint without a mask filter, giving a hard-edged shadow.
    if (blurPx > 0f) {
        paint.asFrameworkPaint().maskFilter = android.graphics.BlurMaskFilter(
            blurPx, android.graphics.BlurMaskFilter.Blur.NORMAL
        )
    }
    drawBehind.drawIntoCanvas { canvas ->
        canvas.save()
        // With no clip flag set, the shadow may spill past the bounds on every side.
        if (clipTop || clipBottom || clipLeft || clipRight) {
            // a clipped side stops at the bounds, the others get room for the blurred shadow
            val extra = (blurPx + spreadPx) * 2 + 1000f
            val left = if (clipLeft) 0f else -extra
            val top = if (clipTop) 0f else -extra
            val right = drawBehind.size.width + (if (clipRight) 0f else extra)
            val bottom = drawBehind.size.height + (if (clipBottom) 0f else extra)
            canvas.clipRect(left, top, right, bottom)
        }
        // The translation comes after the clip, so the offset moves the shadow while the clip rect
        // stays fixed on the layout bounds.
        canvas.translate(with(drawBehind) { offsetX.toPx() }, with(drawBehind) { offsetY.toPx() })
        canvas.drawOutline(outline, paint)
        // The restore undoes both the clip and the translation before other drawing happens.
        canvas.restore()
    }
}

fun Modifier.onVisible(onVisible: () -> Unit): Modifier = composed {
    val view = LocalView.current
    // Starts false, and updateVisibleState only ever stores a Boolean, so null is never written
    // here.
    val isVisible = remember { mutableStateOf<Boolean?>(false) }
    // The effect is keyed on the flag, so onVisible runs each time the node becomes fully visible
    // again after having been hidden, not just once.
    if (getVisibleState(isVisible) == true) LaunchedEffect(getVisibleState(isVisible)) { onVisible() }
    onGloballyPositioned { updateVisibleState(view, isVisible, it) }
}

private fun getVisibleState(state: MutableState<Boolean?>): Boolean? = state.value

private fun setVisibleState(state: MutableState<Boolean?>, value: Boolean?) { state.value = value }

/**
 * Runs on every global placement and stores whether the node lies fully inside the host view's
 * visible rect.
 */
private fun updateVisibleState(view: View, state: MutableState<Boolean?>, coordinates: LayoutCoordinates) {
    setVisibleState(state, isFullyVisibleIn(coordinates, view))
}

@SuppressLint("FrequentlyChangedStateReadInComposition")
@Composable
fun rememberVisibilityTracker(
    scrollState: ScrollState,
    lazyListState: LazyListState?,
    onVisible: (Int) -> Unit
): Pair<Modifier, (Int) -> Modifier> {
    val tracker = remember { VisibilityTrackerState() }
    // The effect reruns on list scroll, plain scroll, viewport placement and item changes; toMap
    // copies the entries, so a later change to the tracker map produces an unequal key.
    LaunchedEffect(
        lazyListState?.firstVisibleItemIndex,
        scrollState.value,
        tracker.viewportCoordinates,
        tracker.itemCoordinates.toMap()
    ) {
        // Nothing is reported until the viewport has been placed, is attached and has a non-empty
        // size.
        val viewport = tracker.viewportCoordinates ?: return@LaunchedEffect
        if (!viewport.isAttached) return@LaunchedEffect
        val bounds = viewport.boundsInWindow()
        if (bounds.isEmpty) return@LaunchedEffect
        // Every attached item fully inside the viewport is reported on each run, so the same index
        // can be passed to onVisible more than once.
        tracker.itemCoordinates.forEach { (index, coords) ->
            if (coords.isAttached && containsRect(bounds, coords.boundsInWindow())) onVisible(index)
        }
    }
    val viewportModifier = Modifier.onGloballyPositioned { updateViewportCoordinates(tracker, it) }

    // The caller applies the first modifier to the scrolling container and calls the second with
    // each item's index to register that item.
    return viewportModifier to { trackItemCoordinates(tracker, it) }
}

private fun updateViewportCoordinates(state: VisibilityTrackerState, layoutCoordinates: LayoutCoordinates) {
    state.viewportCoordinates = layoutCoordinates
}

private fun trackItemCoordinates(state: VisibilityTrackerState, index: Int): Modifier =
    Modifier.onGloballyPositioned { recordItemCoordinates(state, index, it) }

private fun recordItemCoordinates(state: VisibilityTrackerState, index: Int, layoutCoordinates: LayoutCoordinates) {
    // A later placement of the same index replaces the earlier coordinates.
    state.itemCoordinates[index] = layoutCoordinates
}

/**
 * The ripple is bounded, so it stays inside the clickable node's bounds.
 */
@Composable
fun Modifier.rippleClickable(onClick: () -> Unit): Modifier {
    val interactionSource = remember { MutableInteractionSource() }
    val indication = remember { ripple(bounded = true) }
    return clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClick = { invokeRippleClick(onClick) }
    )
}

private fun invokeRippleClick(function: () -> Unit) { function() }

fun Modifier.shimmer(
    isVisible: Boolean = true,
    color: Color = ShimmerDefaultColor,
    shape: Shape = RectangleShape
): Modifier = composed {
    if (!isVisible) this else {
        // Holds the measured size; it stays zero until onSizeChanged first reports, so both
        // animation ends start at 0.
        val shimmerSize = remember { mutableStateOf(IntSize.Zero) }

        val transition = rememberInfiniteTransition()
        // Sweeps linearly from one width left of the node to two widths right of it over 1500 ms,
        // then restarts. Example: a width of 200 animates from -200 to 400.
        val offset by transition.animateFloat(
            initialValue = (-1 * getShimmerSize(shimmerSize).width).toFloat(),
            targetValue = (2 * getShimmerSize(shimmerSize).width).toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1500, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )

        val colors = listOf(
            color.copy(alpha = 1f),
            color.copy(alpha = 0.5f),
            color.copy(alpha = 1f)
        )

        // The band is one width wide and runs diagonally down to the full height, with the
        // half-alpha color in its middle.
        val brush = Brush.linearGradient(
            colors = colors,
            start = Offset(offset, 0f),
            end = Offset(offset + getShimmerSize(shimmerSize).width, getShimmerSize(shimmerSize).height.toFloat())
        )

        // Measuring after the background means the brush is recomputed on the next composition
        // once the size is known.
        background(brush = brush, shape = shape)
            .onSizeChanged { setShimmerSize(shimmerSize, it) }
    }
}

private fun getShimmerSize(state: MutableState<IntSize>): IntSize = state.value

private fun setShimmerSize(state: MutableState<IntSize>, value: IntSize) { state.value = value }

@Composable
fun HandleProductRemovalFocus(index: Int, focusRequester: FocusRequester) {
    // Initialized with the first index, so the first effect run cannot see a change from 1 to 0.
    val lastIndex = remember { mutableIntStateOf(index) }

    LaunchedEffect(index) {
        // Focus is requested only on the step from 1 to 0, after a 100 ms wait.
        if (getRemovalFocusIndex(lastIndex) == 1 && index == 0) {
            delay(100)
            focusRequester.requestFocus()
        }
        // The update runs after the check so the comparison always sees the previous index.
        setRemovalFocusIndex(lastIndex, index)
    }
}

/**
 * Public entry to getPageOffset.
 */
fun getPageOffsetValue(state: PagerState, page: Int): Float = getPageOffset(state, page)

@Composable
fun ScrollTrackingHandler(scrollState: ScrollState, trackDirection: (String) -> Unit) {
    // Holds the last scroll value that was reported, starting from the value at first composition.
    val pageIndex = remember { mutableIntStateOf(scrollState.value) }

    LaunchedEffect(scrollState) {
        // drop(1) skips the value emitted when collection starts, and debounce waits until
        // scrolling has rested for 200 ms.
        snapshotFlow { scrollState.value }
            .drop(1)
            .debounce(200)
            .collect { value ->
                if (value != getPageIndex(pageIndex)) {
                    // Example: with 0 stored, a settled value of 300 reports nav-next and stores
                    // 300; returning to 0 reports nav-prev.
                    val direction = if (value > getPageIndex(pageIndex)) "nav-next" else "nav-prev"
                    trackDirection(direction)
                    setPageIndex(pageIndex, value)
                }
            }
    }
}

fun Modifier.swipeableCard(
    state: SwipeState,
    blockedDirections: List<Direction>
): Modifier = pointerInput(Unit) {
    // Gives the non-suspending drag callbacks a scope in which they can launch the suspending
    // SwipeState calls.
    coroutineScope {
        detectDragGestures(
            onDragEnd = { launchSwipeGesture(this, state, blockedDirections) },
            onDragCancel = { launchSwipeEnd(this, state) },
            onDrag = { change, dragAmount -> launchSwipeDrag(this, state, change, dragAmount) }
        )
    }
}.graphicsLayer { applySwipeGraphicsLayer(state, this) }

/**
 * Reads the offset during the layer phase, so the card moves without relayout.
 */
private fun applySwipeGraphicsLayer(state: SwipeState, graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.translationX = state.offset.value.x
    graphicsLayer.translationY = state.offset.value.y
    // Tilt is one degree per 60 px of horizontal offset, capped at 40. Example: x = 600 gives 10
    // degrees, and x = 3000 would give 50 and is capped to 40.
    graphicsLayer.rotationZ = (state.offset.value.x / 60).coerceIn(-40f, 40f)
}

/**
 * Public modifier around drawTopInnerShadowContent, which converts the height to pixels inside the
 * draw scope.
 */
fun Modifier.topInnerShadow(color: Color, height: Dp): Modifier = drawWithContent {
    drawTopInnerShadowContent(color, height, this)
}

private fun launchSwipeGesture(scope: CoroutineScope, state: SwipeState, blockedDirections: List<Direction>) {
    scope.launch {
        // Blocked directions are clamped away before the threshold test. The side to animate to is
        // taken from the clamped x.
        val offset = clampOffsetToBlocked(state.offset.targetValue, blockedDirections, state.maxHeight, state.maxWidth)
        // Example: with maxWidth 600 and Left blocked, a release at (-250, 20) clamps to (0, 20),
        // which is inside the box, so the card resets; a release at (250, 0) animates Right.
        when {
            isSwipeDismissed(state, offset) -> state.reset()
            offset.x > 0 -> state.animateTo(Direction.Right)
            else -> state.animateTo(Direction.Left)
        }
    }
}

/**
 * A cancelled drag always returns the card through reset, with no threshold check.
 */
private fun launchSwipeEnd(scope: CoroutineScope, state: SwipeState) {
    scope.launch { state.reset() }
}

private fun launchSwipeDrag(scope: CoroutineScope, state: SwipeState, change: PointerInputChange, dragAmount: Offset) {
    scope.launch {
        // Builds on the offset's target value and clamps the result to plus or minus the max size
        // on each axis; blocked directions are not applied during the drag, only at drag end.
        val nextOffset = state.offset.targetValue + dragAmount
        val clamped = Offset(
            x = nextOffset.x.coerceIn(-state.maxWidth, state.maxWidth),
            y = nextOffset.y.coerceIn(-state.maxHeight, state.maxHeight)
        )
        // The change is consumed only if the pointer actually moved, so other handlers do not also
        // act on the drag.
        if (change.positionChange() != Offset.Zero) {
            change.consume()
        }
        state.drag(clamped.x, clamped.y)
    }
}
