/*
 * Starts coroutines so that any exception thrown while starting is handed to a completion as a
 * failure and then rethrown to the caller.
 */
package unnamed

import kotlin.coroutines.Continuation

// Reports the failure to the completion, then rethrows it
fun resumeWithException(completion: Continuation<*>, e: Throwable) {
    // A DispatchException is unwrapped, so the completion and the caller both see its cause.
    val unwrapped =
        if (e is DispatchException) {
            e.cause
        } else {
            e
        }
    completion.resumeWith(Result.failure(unwrapped))
    throw unwrapped
}

fun Continuation<Unit>.startCoroutine(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (exception: Throwable) {
        resumeWithException(fatalCompletion, exception)
    }
}

fun <R, T> Function2<R, Continuation<T>, Any?>.startCoroutineWithReceiver(
    receiver: R,
    completion: Continuation<T>,
) {
    try {
        // Interception uses the context of the completion, so the new coroutine resumes on that
        // context's dispatcher.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (exception: Throwable) {
        resumeWithException(completion, exception)
    }
}
