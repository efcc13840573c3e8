/*
 * Acts as a serializable singleton map that is always empty, so every lookup misses and size is
 * zero.
 */
package unnamed

import java.io.Serializable

object EmptyMap : Map<Any?, Nothing>, Serializable {
    // Keeps the singleton instance after deserialization
    private fun readResolve(): Any = EmptyMap

    /**
     * Any empty map of any type counts as equal, so hashCode returns 0 to match, since an empty
     * map's hash is the sum of no entry hashes.
     */
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"

    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun containsKey(key: Any?): Boolean = false
    override fun containsValue(value: Nothing): Boolean = false
    override fun get(key: Any?): Nothing? = null
    override val entries: Set<Map.Entry<Any?, Nothing>> get() = nc5.a
    override val keys: Set<Any?> get() = nc5.a
    override val values: Collection<Nothing> get() = dc5.a
}
