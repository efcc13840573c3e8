package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Wrapper around [CoroutineScope] to implement [AutoCloseable]; closing it cancels the context.
 */
class CoroutineScopeHolder(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {
    /**
     * Shares the given scope's context, so closing also cancels that scope.
     */
    constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    override fun close() {
        // No effect if the context holds no Job.
        coroutineContext.cancel()
    }
}
