/*
 * Supplies bq2 with a Collection's own iterator and size, passing null as bq2's second argument.
 */
package unnamed

internal abstract class CollectionAdapter<E, C : Collection<E>, B>(
    element: bk8<E>
) : bq2<E, C, B>(element, null) {
    override fun C.i(): Iterator<E> = iterator()

    override fun C.j(): Int = size
}
