/*
 * Adapts an element serializer to List values using an ArrayList builder, created, pre-sized,
 * filled by index and returned uncopied.
 */
package unnamed

import java.util.ArrayList

internal class ListBuilderSerializer<E>(elemSer: ValueSerializer<E>) :
    CollectionAdapter<E, List<E>, ArrayList<E>>(elemSer) {
    override val descriptor: FieldDescriptor = ListFieldDescriptor(elemSer.descriptor)

    override fun createBuilder(): ArrayList<E> = ArrayList<E>()

    override fun ArrayList<E>.builderSize(): Int = size

    override fun ArrayList<E>.toResult(): List<E> = this

    /**
     * An ArrayList input is reused as the builder, so inserts mutate it; other lists are copied.
     */
    override fun List<E>.toBuilder(): ArrayList<E> = this as? ArrayList<E> ?: ArrayList(this)

    override fun ArrayList<E>.ensureBuilderCapacity(capacity: Int) {
        ensureCapacity(capacity)
    }

    override fun ArrayList<E>.insertElement(
        index: Int,
        element: E,
    ) {
        add(index, element)
    }
}
