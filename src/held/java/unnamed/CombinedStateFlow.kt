package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedStateFlow(
    private val flows: Array<out Flow<Any?>>,
) : Flow<CombinedUiState> {

    override suspend fun collect(c: FlowCollector<CombinedUiState>) {
        // Every collection starts a separate combine, with a fresh array factory and transform.
        combineFlows(c, flows, ArrayFactory(flows), CombineTransform())
    }
}
