package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll

internal class CombinedStateFlow(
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
