package unnamed

import kotlinx.coroutines.flow.StateFlow

// Builds the combined state from the current values
internal class CombinedStateFunction(
    private val flows: Array<out StateFlow<*>>
) : () -> CreateAccountState {
    /**
     * Gives the initial combined value synchronously. Indices must match the order of flows in
     * CreateAccountViewModel.
     */
    override fun invoke(): CreateAccountState {
        val values = flows.map { it.value } // Extract values
        return CreateAccountState(
            uiState = values[0] as CreateAccountUiState,
            toastState = values[1] as ToastComponentUiState
        )
    }
}
