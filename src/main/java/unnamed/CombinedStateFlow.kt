package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll

class CombinedStateFlow(
    private val flows: Array<out Flow<Any?>>,
) : Flow<CombinedUiState> {

    override suspend fun collect(c: FlowCollector<CombinedUiState>) {
        // Every collection starts a separate combine, with a fresh transform.
        c.emitAll(combineTransform(*flows) { values -> CombineTransform()(this, values) })
    }
}

/** The create-account screen's combined state (form and toast); was CombinedStateFlow.2. */
internal class CreateAccountStateFlow(
    private val flows: Array<out Flow<*>>
) : Flow<CreateAccountState> {
    /**
     * combineTransform emits once every flow has a value, which StateFlows always do. It re-emits
     * whenever either flow changes.
     */
    override suspend fun collect(collector: FlowCollector<CreateAccountState>) {
        collector.emitAll(
            combineTransform<Any?, CreateAccountState>(*flows) { values ->
                CombinedStateTransform().apply {
                    transform(values)
                }
            }
        )
    }
}
