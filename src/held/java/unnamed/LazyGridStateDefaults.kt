/*
 * Supplies an empty grid measure result constant and a composable that creates a LazyGridState
 * surviving recreation through LazyGridState.Saver.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Measure result that holds no items.
 */
val DefaultState = LazyGridMeasureResult(
    null,
    0,
    false,
    0f,
    object : MeasureResult {
        // Zero-size layout with no alignment lines; placeChildren does nothing, so nothing is ever
        // placed.
        override val width: Int = 0
        override val height: Int = 0
        override val alignmentLines: Map<AlignmentLine, Int> = emptyMap()

        override fun placeChildren() {}
    },
    0f,
    false,
    CoroutineScope(EmptyCoroutineContext),
    Density(1f),
    0,
    { emptyList() },
    { -1 },
    emptyList(),
    0,
    0,
    0,
    false,
    Orientation.Vertical,
    0,
    0
)

@Composable
fun rememberLazyGridState(
    firstVisibleItemIndex: Int = 0,
    firstVisibleItemScrollOffset: Int = 0
): LazyGridState {
    // The lambda runs only when no saved value exists; after restoration the saved index and
    // offset win over the arguments.
    return rememberSaveable(saver = LazyGridState.Saver) {
        LazyGridState(firstVisibleItemIndex, firstVisibleItemScrollOffset)
    }
}
