package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalWindowInfo
import kotlinx.coroutines.flow.first
import kotlin.math.abs

@Composable
/**
 * Remembers the [SwipeState] of a swipeable card built from the window's container size; once the
 * card has left the screen sideways, [onSwiped] gets its direction.
 *
 */
fun rememberSwipeableCardState(
    onSwiped: (Direction) -> Unit
): SwipeState {
    val windowInfo = LocalWindowInfo.current
    val screenSize = windowInfo.containerSize

    // The container size is already in pixels, the unit the card's offset is in.
    val screenWidth = screenSize.width.toFloat()
    val screenHeight = screenSize.height.toFloat()

    // With no keys, the sizes captured on first composition are kept, even after a window resize.
    val state = remember {
        SwipeState(screenWidth, screenHeight)
    }
    val currentOnSwiped = rememberUpdatedState(onSwiped)
    LaunchedEffect(state) {
        val gone = snapshotFlow { state.offset.value.x }.first { abs(it) >= state.maxWidth }
        currentOnSwiped.value(if (gone > 0) Direction.Right else Direction.Left)
    }
    return state
}

/** Throws the card out towards [direction] with [animationSpec], as a drag past the threshold does. */
suspend fun SwipeState.swipe(direction: Direction, animationSpec: AnimationSpec<Offset>) {
    val target = when (direction) {
        Direction.Left -> Offset(-maxWidth * 1.5f, offset.value.y)
        Direction.Right -> Offset(maxWidth * 1.5f, offset.value.y)
        Direction.Up -> Offset(offset.value.x, -maxHeight * 1.5f)
        Direction.Down -> Offset(offset.value.x, maxHeight * 1.5f)
    }
    offset.animateTo(target, animationSpec)
}
