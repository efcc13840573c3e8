package unnamed

import kotlinx.coroutines.flow.FlowCollector

class CombineTransform : (suspend (FlowCollector<CombinedUiState>, Array<out Any?>) -> Unit) {

    // Builds the combined state from the latest values and emits it
    override suspend operator fun invoke(
        collector: FlowCollector<CombinedUiState>,
        array: Array<out Any?>,
    ) {
        // Slots are read by position, so they must match the flow order set in DispatchViewModel.
        // A mismatch throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val uiState = array[0] as DispatchUiState
        @Suppress("UNCHECKED_CAST")
        val toastState = array[1] as ToastComponentUiState
        collector.emit(CombinedUiState(uiState, toastState))
    }
}
