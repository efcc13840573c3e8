package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp

@Composable
/**
 * Remembers a [SwipeableCardState] built from the window's container size.
 *
 */
fun rememberSwipeableCardState(
    onSwiped: (SwipeEvent) -> Unit
): SwipeableCardState {
    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current
    val screenSize = windowInfo.containerSize

    val screenWidth = with(density) { screenSize.width.dp.toPx() }
    val screenHeight = with(density) { screenSize.height.dp.toPx() }

    // With no keys, the sizes and onSwiped captured on first composition are kept, even after a
    // window resize or a new callback.
    return remember {
        SwipeableCardState(screenWidth, screenHeight, onSwiped)
    }
}
