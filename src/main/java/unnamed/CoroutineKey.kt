/*
 * Serves as both a coroutine context element and its own key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object CoroutineKey : CoroutineContext.Element, CoroutineContext.Key<CoroutineKey> {
    override val key: CoroutineContext.Key<CoroutineKey>
        get() = this
}
