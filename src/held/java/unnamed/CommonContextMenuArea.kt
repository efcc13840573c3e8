/*
 * Wraps content in a context menu area: when w33.c is set it hands state.R() and content to wrb.m,
 * and otherwise it builds the menu through ti3.i. Availability is held in remembered state that
 * starts as t4a.b.a(). It is replaced only when onRequestItems runs, which launches
 * getContextMenuItemsAvailability in the composition's coroutine scope. onHide passes the
 * remembered fj3 actions to gj3.a.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

@Composable
fun CommonContextMenuArea(state: sag, content: @Composable () -> Unit) {
    if (w33.c) {
        wrb.m(state.R(), content)
    } else {
        val actions = remember { fj3() }
        val scope = rememberCoroutineScope()
        val availability = remember { mutableStateOf(t4a.b.a()) }
        val onHide = remember { { resetContextMenu(actions) } }
        val items = fbg.k(state, actions, availability)
        val status = state.Y()
        // Keyed on scope and state, so a new state gives a new callback, while the unkeyed
        // remembered values keep what they captured first.
        val onRequestItems =
                remember(scope, state) { { launchAvailabilityCheck(scope, availability, state) } }
        // The fourth parameter is left at its default.
        ti3.i(
                actions,
                onHide,
                items = items,
                status = status,
                onRequestItems = onRequestItems,
                content = content,
        )
    }
}

private fun resetContextMenu(actions: fj3) {
    gj3.a(actions)
}

private fun launchAvailabilityCheck(
        scope: CoroutineScope,
        availability: MutableState<t4a>,
        state: sag,
) {
    // UNDISPATCHED runs the block on the caller's thread up to its first suspension, so
    // availability may already be set when launch returns.
    scope.launch(start = CoroutineStart.UNDISPATCHED) { availability.value = getContextMenuItemsAvailability(state) }
}

internal suspend fun getContextMenuItemsAvailability(
        state: sag
): t4a {
    state.X0()
    val copyLocation = state.x()
    val copyLinkLocation = state.z()
    val copyImageLocation = state.y()
    val openMapsLocation = state.A()
    val shareLocation = state.w()
    // The five values go into t4a by position, so their order here must match the order of t4a's
    // parameters.
    return t4a(
            copyLocation,
            copyLinkLocation,
            copyImageLocation,
            openMapsLocation,
            shareLocation
    )
}
