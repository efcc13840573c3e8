package unnamed

/**
 * Provides the item at a given index.
 */
internal interface ItemProvider {
    /**
     * The valid index range and the behavior when an index is out of range are left to
     * implementations.
     */
    fun get(index: Int): Item
}
