/*
 * Walks and edits a upb list in both directions. Positions up to the chunk iterator's d() are read
 * through an hxg built over builder.l(), and later positions come from builder.n(), shifted down
 * by d(). Every operation first compares a saved builder.k() snapshot with the current value and
 * throws ConcurrentModificationException if they differ. add and remove then refresh the size, the
 * snapshot and the chunk iterator. remove and set need an earlier next or previous.
 */
package unnamed

import java.util.ConcurrentModificationException

internal class PersistentVectorMutableIterator<T>(
    private val builder: upb<T>,
    index: Int
) : AbstractListIterator<T>(index, builder.size), MutableListIterator<T> {

    /**
     * Null whenever builder.l() is null; every element is then read straight from builder.n() at
     * the cursor index.
     */
    private var pendingChunk: hxg<out T>? = null

    private var modCount: Int = builder.k()

    /**
     * Index of the element last returned by next or previous. It is -1 after construction, add and
     * remove, and remove and set then throw IllegalStateException.
     */
    private var lastReturned: Int = -1

    init {
        rebuildIterator()
    }

    /**
     * Needed after any change to the list's size, since the bounds, snapshot and chunk iterator
     * would otherwise be stale.
     */
    private fun resetIterator() {
        setSize(builder.size)
        modCount = builder.k()
        lastReturned = -1
        rebuildIterator()
    }

    override fun add(element: T) {
        checkForComodification()
        builder.add(c(), element)
        e(c() + 1)
        resetIterator()
    }

    fun checkForComodification() {
        if (modCount != builder.k()) {
            throw ConcurrentModificationException()
        }
    }

    fun checkCanRemove() {
        if (lastReturned == -1) {
            throw IllegalStateException()
        }
    }

    fun rebuildIterator() {
        val root = builder.l()
        if (root == null) {
            pendingChunk = null
            return
        }
        val size = ldh.d(builder.size)
        val index = kotlin.ranges.d.k(c(), size)
        // For example, a builder.m() of 10 gives a segmentIndex of 3.
        val segmentIndex = builder.m() / 5 + 1
        val iterator = pendingChunk
        // Reuses the existing hxg through l(...) rather than allocating a new one on each rebuild.
        if (iterator == null) {
            pendingChunk = hxg(root, index, size, segmentIndex)
        } else {
            iterator!!.l(root, index, size, segmentIndex)
        }
    }

    override fun next(): T {
        checkForComodification()
        a()
        // Records the index before the cursor advances, so remove and set act on the element just
        // returned.
        lastReturned = c()
        val iterator = pendingChunk
        if (iterator == null) {
            val buffer = builder.n()
            val index = c()
            e(index + 1)
            return buffer[index] as T
        } else {
            if (iterator.hasNext()) {
                e(c() + 1)
                return iterator.next()
            } else {
                val buffer = builder.n()
                val index = c()
                e(index + 1)
                // Past the chunk iterator's range, the buffer index is shifted down by d(): with
                // d() = 32, index 33 reads buffer[1].
                return buffer[index - iterator.d()] as T
            }
        }
    }

    override fun previous(): T {
        checkForComodification()
        b()
        // Moving backwards returns the element at c() - 1, which is where the cursor ends up.
        lastReturned = c() - 1
        val iterator = pendingChunk
        if (iterator != null) {
            if (c() > iterator.d()) {
                val buffer = builder.n()
                e(c() - 1)
                return buffer[c() - iterator.d()] as T
            } else {
                e(c() - 1)
                return iterator.previous()
            }
        } else {
            val buffer = builder.n()
            e(c() - 1)
            return buffer[c()] as T
        }
    }

    override fun remove() {
        checkForComodification()
        checkCanRemove()
        builder.removeAt(lastReturned)
        // After next, the removed element sits just before the cursor, so the cursor moves back
        // onto its index. After previous, the cursor is already there.
        if (lastReturned < c()) e(lastReturned)
        resetIterator()
    }

    override fun set(element: T) {
        checkForComodification()
        checkCanRemove()
        builder.set(lastReturned, element)
        // The size is unchanged, so lastReturned stays valid and set or remove can be called again
        // without another next.
        modCount = builder.k()
        rebuildIterator()
    }
}
