/*
 * Collects AutoCloseable resources, some keyed by a string and some unkeyed, and closes them when
 * close is called. Every add and lookup goes through the shared lock. The volatile closed flag is
 * read before locking, so an add that arrives after close closes its argument at once instead of
 * storing it. The constructors that take a scope register that scope's closeable under one fixed
 * job key.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.LinkedHashSet

class CloseableRegistry() {
    @Volatile
    @JvmField
    var closed: Boolean = false
    @JvmField
    val lock: SyncLock = SyncLock()
    @JvmField
    val keyedCloseables: MutableMap<String, AutoCloseable> = LinkedHashMap()
    @JvmField
    val closeables: MutableSet<AutoCloseable> = LinkedHashSet()

    constructor(viewModelScope: ViewModelScope) : this() {
        addKeyedCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", ScopeCloseables.asCloseable(viewModelScope))
    }

    constructor(vararg closeables: AutoCloseable) : this() {
        this.closeables.addAll(closeables)
    }

    constructor(viewModelScope: ViewModelScope, vararg closeables: AutoCloseable) : this() {
        addKeyedCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", ScopeCloseables.asCloseable(viewModelScope))
        this.closeables.addAll(closeables)
    }

    fun addCloseable(closeable: AutoCloseable) {
        if (this.closed) {
            closeSafely(closeable)
            return
        }
        synchronized(this.lock) {
            this.closeables.add(closeable)
        }
    }

    fun addKeyedCloseable(key: String, closeable: AutoCloseable) {
        if (this.closed) {
            closeSafely(closeable)
            return
        }
        // Putting an existing key replaces the old entry. The displaced closeable is closed after
        // the lock is released, and when there was no earlier entry nothing is closed.
        var oldCloseable: AutoCloseable? = null
        synchronized(this.lock) {
            oldCloseable = this.keyedCloseables.put(key, closeable)
        }
        closeSafely(oldCloseable)
    }

    fun close() {
        if (this.closed) {
            return
        }
        this.closed = true
        synchronized(this.lock) {
            // Keyed entries close first, then unkeyed ones in insertion order. closeSafely
            // rethrows any failure wrapped, so one failure stops the remaining closes.
            for (keyed in keyedCloseables.values) {
                closeSafely(keyed)
            }
            for (registered in closeables) {
                closeSafely(registered)
            }
            // Only the unkeyed set is emptied, so keyed entries stay reachable through
            // getCloseable.
            closeables.clear()
        }
    }

    fun closeSafely(closeable: AutoCloseable?) {
        if (closeable != null) {
            try {
                CloseHelper.close(closeable)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

    fun <T : AutoCloseable> getCloseable(key: String): T? {
        var closeable: AutoCloseable? = null
        synchronized(this.lock) {
            closeable = this.keyedCloseables.get(key)
        }
        // The cast is unchecked. The result is null for an absent key, and a wrong T only shows up
        // where the caller uses the result.
        return closeable as T?
    }
}
