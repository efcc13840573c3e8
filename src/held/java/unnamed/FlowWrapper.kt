/*
 * Lets a Flow2 also act as a Flow and FusibleFlow: collecting forwards to the wrapped flow, and
 * fusion is handed to fuseSharedFlow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes [flow] unchanged, keeping the [job] that belongs to it alongside.
 */
class FlowWrapper<T>(val flow: Flow2<T>, private val job: Job?) : Flow2<T> by flow, Flow<T>, FusibleFlow<T> {
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        fuseSharedFlow(context, capacity, onBufferOverflow)

    /**
     * Each collector receives exactly what flow emits.
     */
    override suspend fun collect(collector: FlowCollector<T>) = flow.collect(collector)
}
