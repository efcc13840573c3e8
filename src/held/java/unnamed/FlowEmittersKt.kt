package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Throws the failure carried by this collector when it is a [nig].
 */
fun FlowCollector<*>.throwOnFailure() {
    // Any other collector returns normally, so this can be called on every collector; only the
    // failure-carrying type rethrows its stored failure.
    if (this is nig) throw a
}

/**
 * Invokes the given [action] when the given flow is completed or cancelled, passing
 * the cancellation exception or failure as a parameter.
 *
 * Conceptually, `onCompletion` is similar to wrapping the flow collection into a finally block.
 */
public fun <T> Flow<T>.onCompletion(
    action: suspend FlowCollector<T>.(cause: Throwable?) -> Unit
): Flow<T> = OnCompletionFlow(this, action)

/**
 * Invokes the given [action] before [this] flow starts to be collected.
 */
public fun <T> Flow<T>.onStart(
    action: suspend FlowCollector<T>.() -> Unit
): Flow<T> = OnStartFlow(action, this)
