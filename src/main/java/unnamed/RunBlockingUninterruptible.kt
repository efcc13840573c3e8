package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal inline fun <T> runBlockingUninterruptible(crossinline block: suspend CoroutineScope.() -> T): T {
    // Clear the interrupted flag of the calling thread before blocking on it
    Thread.interrupted()

    return runBlocking {
        // The outer runBlocking installs its own event loop, so this is non-null and the block
        // stays on this thread.
        val dispatcher = coroutineContext[ContinuationInterceptor]!!
        val result = CompletableDeferred<T>()

        // Run the block outside of this scope so that an interrupt doesn't cancel it
        GlobalScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            result.completeWith(runCatching { block() })
        }

        while (!result.isCompleted) {
            try {
                // A nested runBlocking throws when the thread is interrupted; looping retries the
                // wait.
                return@runBlocking runBlocking(dispatcher) { result.await() }
            } catch (e: InterruptedException) {
                // Interrupted while waiting, keep waiting for the result
            }
        }

        // Rethrows any exception that runCatching captured from the block.
        result.getCompleted()
    }
}
