/*
 * Holds extra values looked up by Key; subclasses supply get, while equality, hashing and text use
 * the shared extras map, and Empty returns null for every key.
 */
package unnamed

/**
 * A map of extra values, looked up by [Key].
 */
abstract class CreationExtras {
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()
    
    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
    
    abstract operator fun <T> get(key: Key<T>): T?
    
    interface Key<T>

    /**
     * Instances of different subclasses are equal when their extras maps hold the same entries.
     */
    override fun equals(other: Any?): Boolean = other is CreationExtras && extras == other.extras

    override fun hashCode(): Int = extras.hashCode()

    override fun toString(): String = "CreationExtras(extras=$extras)"

    companion object
}
