/*
 * Hands a collection of deferred values to AwaitAll; an empty collection returns an empty list at
 * once.
 */
package unnamed

import kotlinx.coroutines.Deferred

suspend fun <T> Collection<Deferred<T>>.awaitAll(): List<T> {
    if (isEmpty()) return emptyList()
    return AwaitAll(toTypedArray()).await()
}
