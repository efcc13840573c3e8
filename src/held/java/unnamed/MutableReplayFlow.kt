/*
 * Adds emitting, a subscriber count and replay-cache reset to MutableStockFlow and
 * ReplayInternalFlow.
 */
package unnamed

interface MutableReplayFlow<T>: MutableStockFlow<T>, ReplayInternalFlow<T> {

    val subscriptionCount: StateFlow<Int>

    override suspend fun emit(value: T)

    fun tryEmit(value: T): Boolean

    fun resetReplayCache()
}
