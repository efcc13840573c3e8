/*
 * Keeps a size-bounded stack of char arrays for reuse, guarded by a lock on the pool.
 */
package unnamed

open class CharArrayPool {
    private val pool = ArrayDeque<CharArray>()
    private var currentSize = 0

    /**
     * The pooled array comes back whatever its length, so it may not match size.
     */
    fun take(size: Int): CharArray = synchronized(this) {
        pool.removeLastOrNull()?.also {
            currentSize -= it.size
        }
    } ?: CharArray(size)

    fun recycle(array: CharArray) = synchronized(this) {
        if (currentSize + array.size < PoolConfig.maxSize()) {
            currentSize += array.size
            pool += array
        }
    }
}
