/*
 * Runnable that settles a cancellable waiter from a future: a cancelled future cancels the waiter;
 * otherwise the waiter is resumed with the future's value or its failure.
 */
package unnamed

import java.util.concurrent.ExecutionException

class FutureResumer<T>(
    private val futureToObserve: ObservableFuture<T>,
    private val continuation: CancellableWaiter<in T>
) : Runnable {

    override fun run() {
        // Checked first, so a cancelled future cancels the waiter and never reaches the value
        // lookup.
        if (futureToObserve.isCancelled) {
            continuation.cancel()
            return
        }
        try {
            continuation.resumeWith(Result.success(FutureSupport.getUninterruptibly(futureToObserve)))
        } catch (e: ExecutionException) {
            // The ExecutionException wrapper is removed, so the waiter sees the underlying cause.
            continuation.resumeWith(Result.failure(unwrapCause(e)))
        }
    }
}
