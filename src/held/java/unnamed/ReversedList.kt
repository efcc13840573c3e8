/*
 * Read-only view that shows another list in reverse order without copying it. Positional reads and
 * iterator positions are translated through ReversedIndices. Iteration walks the delegate's list
 * iterator backwards, so changes to the delegate show through the view.
 */
package unnamed

public open class ReversedList<out T>(
    private val delegate: List<T>
) : ReadOnlyListBase<T>() {

    override val size: Int get() = delegate.size

    override fun get(index: Int): T {
        return delegate[ReversedIndices.reverseElementIndex(this, index)]
    }

    override fun iterator(): Iterator<T> = listIterator()

    override fun listIterator(): ListIterator<T> = listIterator(0)

    override fun listIterator(index: Int): ListIterator<T> {
        return object : ListIterator<T> {
            /**
             * The delegate iterator starts at the translated position, so moving forward from
             * there visits the reversed elements.
             */
            private val iterator = delegate.listIterator(ReversedIndices.reversePositionIndex(this@ReversedList, index))

            /**
             * Each forward step in this view is a backward step in the delegate, and each backward
             * step is a forward step.
             */
            override fun hasNext() = iterator.hasPrevious()
            override fun next() = iterator.previous()
            override fun nextIndex() = ReversedIndices.reverseIteratorIndex(this@ReversedList, iterator.previousIndex())

            override fun hasPrevious() = iterator.hasNext()
            override fun previous() = iterator.next()

            override fun previousIndex() = ReversedIndices.reverseIteratorIndex(this@ReversedList, iterator.nextIndex())
        }
    }
}
