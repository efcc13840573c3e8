/*
 * Wraps content in a Material3 SwipeToDismissBox and reports swipes through optional callbacks,
 * one per direction, each given the latest targetObj. A direction is enabled only when its
 * callback is non-null. That callback fires once progress has passed dismissThreshold, or lies
 * between swipeThreshold and dismissThreshold. The state's positional threshold is
 * dismissThreshold times the total swipe distance.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipableBox(
        modifier: Modifier,
        targetObj: Any,
        onEndToStart: ((Any) -> Unit)? = null,
        onStartToEnd: ((Any) -> Unit)? = null,
        onSettled: ((Any) -> Unit)? = null,
        dismissThreshold: Float = .45f,
        swipeThreshold: Float? = .25f,
        backgroundContent: @Composable () -> Unit,
        contentBox: @Composable RowScope.() -> Unit) {
    // rememberUpdatedState lets the confirm lambda kept by the remembered state read the current
    // targetObj rather than the value from the first composition.
    val targetState = rememberUpdatedState(targetObj)

    // Set once the state has been created; until then the progress counts as 0
    var swipeState: SwipeToDismissBoxState? = null

    // For each proposed value, the lambda may invoke the matching callback, then returns whether
    // that callback exists, which confirms or rejects the change.
    val dismissState =
            rememberSwipeToDismissBoxState(
                    confirmValueChange = { value ->
                        val progress = swipeState?.progress ?: 0f
                        val inThreshold =
                                (swipeThreshold != null &&
                                        swipeThreshold < dismissThreshold &&
                                        progress > swipeThreshold &&
                                        progress < dismissThreshold) ||
                                        progress > dismissThreshold
                        when (value) {
                            SwipeToDismissBoxValue.EndToStart -> {
                                if (inThreshold) {
                                    onEndToStart?.invoke(targetState.value)
                                }
                                onEndToStart != null
                            }
                            SwipeToDismissBoxValue.StartToEnd -> {
                                if (inThreshold) {
                                    onStartToEnd?.invoke(targetState.value)
                                }
                                onStartToEnd != null
                            }
                            // onSettled is called on every proposed return to Settled, whatever
                            // the progress.
                            SwipeToDismissBoxValue.Settled -> {
                                onSettled?.invoke(targetState.value)
                                onSettled != null
                            }
                        }
                    },
                    positionalThreshold = { totalDistance -> dismissThreshold * totalDistance })
    // The confirm lambda captures this variable, so its later reads see the assignment.
    swipeState = dismissState

    SwipeToDismissBox(
            state = dismissState,
            backgroundContent = { backgroundContent() },
            modifier = modifier,
            enableDismissFromStartToEnd = onStartToEnd != null,
            enableDismissFromEndToStart = onEndToStart != null,
            content = { contentBox() })
}
