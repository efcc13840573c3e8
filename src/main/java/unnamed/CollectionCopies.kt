/*
 * Makes read-only copies of lists and maps, using an empty or singleton collection when the size
 * is 0 or 1, and creates an access-ordered `LinkedHashMap`.
 */
package unnamed

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

/**
 * For two or more elements, the list is copied into a new `ArrayList` before it is wrapped, so
 * later changes to `from` do not show up in the result.
 */
fun <T> unmodifiableListCopy(from: List<T>): List<T> {
    val size = from.size
    var result: List<T>
    when (size) {
        0 ->
            result = emptyList()
        1 ->
            result = Collections.singletonList(from.single())
        else ->
            result = Collections.unmodifiableList(ArrayList(from))
    }
    return result
}

fun <K, V> unmodifiableMapCopy(from: Map<K, V>): Map<K, V> {
    val size = from.size
    var result: Map<K, V>
    when (size) {
        0 ->
            result = emptyMap()
        1 -> {
            val entry: Map.Entry<K, V> = from.entries.iterator().next()
            result = Collections.singletonMap(entry.key, entry.value)
        }
        else ->
            result = Collections.unmodifiableMap(LinkedHashMap(from))
    }
    return result
}

/**
 * The `true` flag orders entries by access, so a `get` moves that key to the end. Iteration then
 * runs from the least recently used entry to the most recently used one.
 */
fun <K, V> createAccessOrderMap(initialCapacity: Int = 0,
                                loadFactor: Float = 0.75f): MutableMap<K, V> {
    return LinkedHashMap(initialCapacity, loadFactor, true)
}
