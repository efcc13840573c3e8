/*
 * Declares applyTransform, which takes a suspending T-to-T transform and yields a T.
 */
package unnamed

internal interface SuspendTransformer<T> {
    suspend fun applyTransform(transform: suspend (T) -> T): T
}
