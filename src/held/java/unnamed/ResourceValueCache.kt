/*
 * Caches resolved TypedValue objects by resource id, guarding both lookup and clearing with the
 * instance lock.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue

internal class ResourceValueCache {
    @JvmField
    val cache = IntKeyMap<TypedValue>()

    fun clear() {
        synchronized(this) {
            cache.clear()
        }
    }

    fun getOrPut(res: Resources, id: Int): TypedValue {
        synchronized(this) {
            // On a miss, the value is resolved with reference resolution turned on and stored, so
            // later calls for the same id skip resources; clear() forces fresh resolution.
            return cache.get(id)
                ?: TypedValue().also {
                    res.getValue(id, it, true)
                    cache[id] = it
                }
        }
    }
}
