package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * While [active], a back press is consumed instead of leaving the screen, so the scrolling content
 * (the blocking update and its card) stays in front of the user.
 */
@Composable
fun ScrollGuard(active: Boolean) {
    BackHandler(enabled = active) {}
}
