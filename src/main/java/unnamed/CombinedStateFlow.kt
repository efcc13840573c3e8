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
