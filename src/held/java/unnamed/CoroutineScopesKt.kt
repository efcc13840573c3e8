package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Creates a [CompletableJob] implemented by [SupervisorJobImpl], optionally as a child of [parent].
 */
public fun createScope(parent: Job? = null): CompletableJob {
    // With a null parent the returned job has no parent job.
    return SupervisorJobImpl(parent)
}

/**
 * Runs [block] in a [SupervisorCoroutine] created with the caller's context and returns its result.
 */
internal suspend fun <R> coroutineScope(
    block: suspend CoroutineScope.() -> R
): R = suspendCoroutineUninterceptedOrReturn { uCont ->
    val coroutine = SupervisorCoroutine(uCont.context, uCont)
    // Through suspendCoroutineUninterceptedOrReturn, the call gives back either the result
    // directly or a suspension marker.
    coroutine.startUndispatchedRethrow(coroutine, block)
}
