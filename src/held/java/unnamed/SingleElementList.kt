/*
 * Holds one value at a fixed index as an IndexedMap: the size is always 1, get matches only that
 * index, and set always throws.
 */
package unnamed

class SingleElementList<T : Any>(val value: T, val index: Int) : IndexedMap<T>() {
    override fun size(): Int = 1
    override fun set(index: Int, value: T) {
        throw IllegalStateException()
    }
    override fun get(index: Int): T? = if (index == this.index) value else null
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        // Set to false by the first next(), so iteration yields the value exactly once.
        private var hasNext = true
        override fun hasNext(): Boolean = hasNext
        override fun next(): T {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
            return value
        }
    }
}
