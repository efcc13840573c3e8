/*
 * Copies a collection's elements into arrays without trusting the reported size, since the
 * iterator may yield fewer or more elements than size says. toObjectArray returns a shared empty
 * array or a fresh array, while toTypedArray fills the caller's array when it is large enough and
 * otherwise makes one of the same component type. Both trim the result when the iterator ends
 * early and grow it by about half when it overruns.
 */
package unnamed

/**
 * Empty Object Array
 */
@JvmField
internal val emptyObjectArray: Array<Any?> = arrayOfNulls(0)

@ap4
public fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // An empty collection returns the one shared empty array, so callers must not write into it.
    if (size == 0) return emptyObjectArray
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return emptyObjectArray
    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        // A full array is returned as is unless the iterator still has elements; an early end
        // trims the array to index.
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // The collection yielded more elements than its size reported: grow by about 1.5x
            var newSize = (index * 3 + 1) ushr 1
            // For index 10, newSize is (31 ushr 1) = 15; newSize is not greater than index only
            // when the multiplication overflows, so the size is capped instead.
            if (newSize <= index) {
                newSize = 2147483645
                if (index >= 2147483645) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) return result.copyOf(index)
    }
}

/**
 * The given array is null-checked first, and an empty result nulls its first slot, if it has one,
 * to mark the end.
 */
@ap4
public fun toTypedArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.size > 0) array[0] = null
    } else {
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.size > 0) array[0] = null
        } else {
            var index = 0
            // Reuse the given array when it is large enough, otherwise allocate one of the same component type
            var result: Array<Any?> = if (array.size >= size) array
            else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) return result
                    var newSize = (index * 3 + 1) ushr 1
                    if (newSize <= index) {
                        newSize = 2147483645
                        if (index >= 2147483645) throw OutOfMemoryError()
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) return if (result === array) {
                    // When the caller's array had spare room, the slot after the last element is
                    // nulled, as Collection.toArray(T[]) specifies.
                    array[index] = null
                    array
                } else result.copyOf(index)
            }
        }
    }
    return array
}
