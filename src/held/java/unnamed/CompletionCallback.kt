package unnamed

import java.util.concurrent.CancellationException

/**
 * Callback that fires once a deferred is completed.
 *
 * Sets the result, the failure or the cancellation of the deferred on the completer provided.
 */
internal class CompletionCallback<T>(
    private val completer: yd1.a<T>,
    private val deferred: ck4<T>
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            // Cancellation cancels the future instead of failing it with the exception.
            when (throwable) {
                is CancellationException -> completer.d()
                else -> completer.f(throwable)
            }
        } else {
            // Reached only when the deferred finished without an error.
            completer.c(deferred.I())
        }
    }
}
