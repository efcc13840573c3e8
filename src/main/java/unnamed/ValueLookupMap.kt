package unnamed

/**
 * A [Map] with an additional [lookup] by key.
 */
interface ValueLookupMap<K, V> : Map<K, V> {
    /** Returns the value for [key]. */
    fun lookup(key: K): V
}
