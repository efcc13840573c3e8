/*
 * Suspends until a ListenableFuture completes. A future that is already done returns at once;
 * otherwise a listener run on DirectExecutor resumes the coroutine.
 */
package unnamed

import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T : Any> ListenableFuture<T>.await(): T {
    try {
        if (isDone) return getUninterruptibly(this)
    } catch (e: ExecutionException) {
        // The caller sees the underlying cause rather than the ExecutionException wrapper.
        throw e.nonNullCause()
    }
    return suspendCancellableCoroutine { continuation ->
        addListener(FutureToContinuation(this, continuation), DirectExecutor.INSTANCE)
        continuation.invokeOnCancellation {
            // Cancelling the coroutine also cancels the future, without interrupting it.
            cancel(false)
        }
    }
}

/**
 * Throws NullPointerException if the exception has no cause.
 */
fun ExecutionException.nonNullCause(): Throwable = cause!!
