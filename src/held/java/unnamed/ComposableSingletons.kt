package unnamed

import androidx.compose.runtime.Composable

/**
 * Holds one shared instance for callers that need an empty top bar.
 */
object ComposableSingletons {
    /**
     * Top bar content that draws nothing.
     */
    val emptyTopBarContent: @Composable TopBarScope.() -> Unit = {}
}
