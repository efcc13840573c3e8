/*
 * Turns a delta callback into a ScrollableState. Calls to scroll are serialized by priority
 * through a ScrollMutex. The block inside scroll sends each delta through a private ScrollScope to
 * onDelta, and isScrollInProgress is raised while the block runs.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

class DeltaScrollableState(val onDelta: (Float) -> Float) : ScrollableState {
    private val scrollScope =
        object : ScrollScope {
            override fun scrollBy(pixels: Float): Float {
                // NaN deltas never reach onDelta and report nothing consumed.
                if (pixels.isNaN()) return 0f
                val delta = onDelta(pixels)
                // Direction is taken from the amount onDelta returns, not the amount requested, so
                // a zero result clears both flags.
                isScrollingForward.value = delta > 0f
                isScrollingBackward.value = delta < 0f
                return delta
            }
        }

    private val scrollMutex = ScrollMutex()

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit,
    ) {
        coroutineScope {
            scrollMutex.mutateWith(scrollScope, scrollPriority) {
                isScrollInProgress.value = true
                try {
                    block()
                } finally {
                    isScrollInProgress.value = false
                }
            }
        }
    }

    override fun isScrollInProgress(): Boolean = isScrollInProgress.value

    /**
     * This bypasses the mutex, the progress flag and the direction flags and calls onDelta
     * directly.
     */
    override fun dispatchRawDelta(delta: Float): Float {
        return onDelta(delta)
    }

    private val isScrollInProgress = mutableStateOf(false)
    private val isScrollingForward = mutableStateOf(false)
    private val isScrollingBackward = mutableStateOf(false)
}
