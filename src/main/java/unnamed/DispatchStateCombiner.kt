/*
 * Reads each StateFlow's current value synchronously and builds a CombinedUiState, expecting slot
 * 0 to hold DispatchUiState and slot 1 ToastComponentUiState.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

class DispatchStateCombiner(
    private val flows: Array<StateFlow<Any?>>,
) : (() -> CombinedUiState) {

    override fun invoke(): CombinedUiState { // Builds the combined state from the current values
        val array = Array(flows.size) { i -> flows[i].value }
        @Suppress("UNCHECKED_CAST")
        val uiState = array[0] as DispatchUiState
        @Suppress("UNCHECKED_CAST")
        val toastState = array[1] as ToastComponentUiState
        return CombinedUiState(uiState, toastState)
    }
}
