/*
 * Carries, with no behaviour of its own, an upstream flow together with its extra buffer capacity,
 * overflow strategy and coroutine context.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

class BufferedFlow<T>(
    val upstream: Flow<T>,
    val extraBufferCapacity: Int,
    val onBufferOverflow: BufferOverflow,

    val context: CoroutineContext
)
