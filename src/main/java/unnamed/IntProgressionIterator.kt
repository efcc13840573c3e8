/*
 * Yields ints from first toward last by step, ending on the last value reachable from first.
 */
package unnamed

import java.util.NoSuchElementException

class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement: Int = lastReachable(first, last, step)
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Iteration stops on hitting the last element reachable from first. For example, 1, 7, step 3 yields 1, 4, 7.
        if (value == finalElement) {
            // A call after the final value has been returned throws.
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }

    private fun lastReachable(first: Int, last: Int, step: Int): Int {
        if (step == 0) return last
        val diff = last.toLong() - first.toLong()
        // diff % step is the overshoot past the reachable end: for 1 to 8 step 3, 7 % 3 = 1, so
        // the end is 8 - 1 = 7.
        return (last.toLong() - diff % step.toLong()).toInt()
    }
}
