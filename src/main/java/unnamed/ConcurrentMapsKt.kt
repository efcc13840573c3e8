/*
 * Returns a ConcurrentHashMap of the given initial capacity, typed as MutableMap.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

@Suppress("MagicNumber")
fun <K, V> createConcurrentMap(initialCapacity: Int): MutableMap<K, V> = ConcurrentHashMap<K, V>(initialCapacity)
