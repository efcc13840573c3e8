/*
 * Gives read-only list views a subList that returns a window over the original list instead of a
 * copy. Each window keeps the root list plus an offset and an end index, and every read goes
 * through to the root.
 */
package unnamed

public interface ListView<out E> : List<E>, CollectionView<E> {
    
    override fun subList(fromIndex: Int, toIndex: Int): ListView<E> {
        return SubListView(
            root = this,
            offset = fromIndex,
            endIndex = toIndex,
        )
    }
    
    private class SubListView<out E> internal constructor(
        private val root: ListView<E>,
        private val offset: Int,
        private val endIndex: Int,
    ) : ListBase<E>(), ListView<E> {
        init {
            checkRangeIndexes(offset, endIndex, root.size)
        }
        
        override val size: Int = endIndex - offset

        override fun get(index: Int): E {
            checkElementIndex(index, size)
            return root.get(offset + index)
        }
        
        /**
         * Nested windows collapse onto the same root by adding offsets: a window at offset 2 asked
         * for 1..3 becomes root range 3..5.
         */
        override fun subList(fromIndex: Int, toIndex: Int): ListView<E> {
            checkRangeIndexes(fromIndex, toIndex, size)
            return SubListView(
                root = root,
                offset = offset + fromIndex,
                endIndex = offset + toIndex
            )
        }
    }
}
