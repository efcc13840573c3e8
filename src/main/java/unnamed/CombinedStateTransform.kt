/*
 * Emits one CreateAccountState from combined values, casting index 0 to the form state and index 1
 * to the toast state.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Transformation logic
internal class CombinedStateTransform {
    suspend fun FlowCollector<CreateAccountState>.transform(values: Array<Any?>) {
        emit(
            CreateAccountState(
                uiState = values[0] as CreateAccountUiState,
                toastState = values[1] as ToastComponentUiState
            )
        )
    }
}
