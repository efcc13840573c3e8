/*
 * Starts a suspending block in two ways. In startCoroutineCancellable, the block runs under the
 * completion's context, with the thread context swapped around the call. Every outcome, including
 * a thrown one, reaches the completion through resumeWith. In the undispatched path, the block
 * runs on the current thread and completes a ScopedCoroutine directly. That path returns a value
 * or the suspension marker, or throws. Both paths call blocks that are not BaseContinuation
 * through SuspendInvoker and treat WrappedException as a carrier whose cause is the real failure.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2

fun <R, T> startCoroutineCancellable(
    fn: Function2<R, Continuation<T>, Any?>,
    rv: R,
    completionContinuation: Continuation<T>
) {
    // Only the wrapped completion is used from here on, so every resume below goes through what
    // CoroutineProbes returned.
    var completion = CoroutineProbes.wrapCompletion(completionContinuation)
    var result: Any? = try {
        var context = completion.context
        // The value returned by update goes back to restore in the finally block, so the thread
        // context is put back whether fn returns, suspends or throws.
        var oldValue = ThreadContextOps.update(context, null)
        try {
            CoroutineProbes.onStart(completion)
            if (fn !is BaseContinuation) {
                SuspendInvoker.invokeWrapped(fn, rv, completion)
            } else {
                fn.invoke(rv, completion)
            }
        } finally {
            ThreadContextOps.restore(context, oldValue)
        }
    } catch (throwable: Throwable) {
        // A WrappedException fails the completion with its cause. The early return keeps the
        // success branch below from also resuming it.
        var throwable2: Throwable = if (throwable is WrappedException) throwable.cause else throwable
        completion.resumeWith(Result.failure(throwable2))
        return
    }
    // When fn suspended, the suspended code resumes the completion later, so only a direct value
    // is delivered here.
    if (result !== COROUTINE_SUSPENDED) {
        completion.resumeWith(Result.success(result as T))
    }
}

/** True unless [cause] is an [OwnedException] raised by this very coroutine. */
fun ScopedCoroutine<*>.isForeignCancellation(cause: Throwable) =
    (cause !is OwnedException || cause.owner !== this)

/**
 * Records the failure through markCompleting before throwing, so the coroutine's state already
 * holds the cause when the caller sees it.
 */
fun ScopedCoroutine<*>.failWithCause(e: WrappedException): Nothing {
    markCompleting(FailedState(e.cause))
    throw e.cause
}

/**
 * Any failed final state is thrown, because alwaysRethrow is true.
 */
fun <T, R> startUndispatchedRethrow(
    receiver: ScopedCoroutine<T>,
    rv: R,
    block: Function2<R, Continuation<T>, Any?>
): Any? =
    undispatchedInvoke(receiver, true, rv, block)

/**
 * Throws only for foreign cancellations or a failure raised by the block itself.
 */
fun <T, R> startUndispatched(
    receiver: ScopedCoroutine<T>,
    rv: R,
    block: Function2<R, Continuation<T>, Any?>
): Any? =
    undispatchedInvoke(receiver, false, rv, block)

/**
 * Runs [block] on the current thread and completes [receiver] with its outcome.
 * Returns the suspension marker when the block suspended or completion has to wait.
 */
fun <T, R> undispatchedInvoke(
    receiver: ScopedCoroutine<T>,
    alwaysRethrow: Boolean,
    rv: R,
    block: Function2<R, Continuation<T>, Any?>
): Any? {
    // A WrappedException fails the receiver and throws at once. Any other throwable becomes a
    // FailedState value that goes through completeState like a normal result.
    var result: Any? = run {
        try {
            if (block !is BaseContinuation) {
                SuspendInvoker.invokeWrapped(block, rv, receiver)
            } else {
                block.invoke(rv, receiver)
            }
        } catch (e: WrappedException) {
            receiver.failWithCause(e)
        } catch (e: Throwable) {
            FailedState(e)
        }
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    var state = receiver.completeState(result)
    // A waiting state returns the suspension marker without calling onUndispatchedDone.
    if (state === JobStates.waiting) return COROUTINE_SUSPENDED
    receiver.onUndispatchedDone()
    if (state is FailedState) {
        if (alwaysRethrow || receiver.isForeignCancellation((state as FailedState).cause)) throw (state as FailedState).cause
        if (result is FailedState) throw (result as FailedState).cause
    } else {
        return JobStates.unbox(state)
    }
    return result
}
