/*
 * Wraps a non-null-returning function; each invoke calls it again, caching nothing.
 */
package unnamed

internal class LazyFunctionWrapper<T : Any>(val function: () -> T) : () -> T {
    override fun invoke(): T = function()
}
