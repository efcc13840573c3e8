/*
 * Wraps an upstream flow so a completion action runs after collection ends, with a null cause on
 * success or the thrown failure on error. On error the action runs through invokeSafely and the
 * original exception is rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class OnCompletionFlow<T>(
    private val upstream: Flow<T>,
    private val action: suspend FlowCollector<T>.(cause: Throwable?) -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            // On failure the action runs against a collector that carries the failure
            invokeSafely(nig(e), e)
            throw e
        }

        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.action(null)
        } finally {
            // Released in finally so the wrapper is cleaned up even when the action throws.
            safeCollector.releaseIntercepted()
        }
    }

    private suspend fun invokeSafely(collector: FlowCollector<T>, cause: Throwable?) {
        try {
            collector.action(cause)
        } catch (e: Throwable) {
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }
}
