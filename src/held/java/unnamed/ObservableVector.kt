/*
 * Wraps a MutableVector so that insert, clear and removeAt each perform the change first and then
 * call onVectorMutated once.
 */
package unnamed

class ObservableVector<T>(val vector: MutableVector<T>, private val onVectorMutated: () -> Unit) {
    fun insert(index: Int, element: T) {
        vector.add(index, element)
        onVectorMutated()
    }

    fun clear() {
        vector.clear()
        onVectorMutated()
    }

    fun removeAt(index: Int): T =
        vector.removeAt(index).also {
            onVectorMutated()
        }
}
