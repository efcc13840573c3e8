/*
 * Declares a suspending sink that receives values of type T.
 */
package unnamed

interface ValueCollector<T> {
    suspend fun emit(value:T)
}
