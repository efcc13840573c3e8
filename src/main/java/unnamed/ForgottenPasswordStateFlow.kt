/*
 * Combines the source flows into ForgottenPasswordCombinedState, rebuilt on each emission once
 * every source has emitted.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class ForgottenPasswordStateFlow(
    private val flows: Array<out Flow<Any?>>
) : Flow<ForgottenPasswordCombinedState> {

    override suspend fun collect(collector: FlowCollector<ForgottenPasswordCombinedState>) {
        combine(*flows) {
            // Position matters: index 0 must carry ForgottenPasswordUiState and index 1
            // ToastComponentUiState, or the cast throws.
            ForgottenPasswordCombinedState(
                uiState = it[0] as ForgottenPasswordUiState,
                errorToastUiState = it[1] as ToastComponentUiState,
            )
        }.collect(collector = collector)
    }
}
