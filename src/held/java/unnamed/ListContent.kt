/*
 * A ListContentBase over a fixed CollectionUtils list whose isLoading is always false.
 */
package unnamed

internal class ListContent
constructor(override val list: CollectionUtils) : ListContentBase {
    override val isLoading: Boolean
        get() = false

    override fun toString(): String = super.toString()
}
