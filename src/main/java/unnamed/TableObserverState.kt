/*
 * Counts, under a lock, how many observers each table index has, and flags when the observed set
 * needs refreshing. addObservers and removeObservers adjust the counts and report whether a sync
 * is due. markDirty and resetTriggers force the refresh flag.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class TableObserverState(tableCount: Int) {
    val lock = ReentrantLock()
    val tableCounts = LongArray(tableCount)
    val pendingTriggers = BooleanArray(tableCount)
    val syncLock = ReentrantLock()
    @Volatile
    var pendingSync = false
    @Volatile
    var needsRefresh = false

    fun markDirty() {
        lock.withLock {
            needsRefresh = true
        }
    }

    /**
     * Returns true when any table went from zero observers to one, or when a refresh or sync was
     * already pending. Ids must lie in 0 until tableCount, or the array access throws.
     */
    fun addObservers(tableIds: IntArray): Boolean {
        return lock.withLock {
            var action = false
            tableIds.forEach { tableId ->
                val count = tableCounts[tableId]++
                if (count == 0L) {
                    needsRefresh = true
                    action = true
                }
            }
            action || needsRefresh || pendingSync
        }
    }

    fun removeObservers(tableIds: IntArray): Boolean {
        return lock.withLock {
            var action = false
            tableIds.forEach { tableId ->
                val count = tableCounts[tableId]--
                if (count == 1L) {
                    needsRefresh = true
                    action = true
                }
            }
            action || needsRefresh || pendingSync
        }
    }

    fun resetTriggers() {
        lock.withLock {
            pendingTriggers.fill(false)
            needsRefresh = true
        }
    }
    enum class TableObserverAction { NO_OP, ADD, REMOVE }
}
