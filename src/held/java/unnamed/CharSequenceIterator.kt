/*
 * Walks the range [start, end) of a CharSequence through the java.text.CharacterIterator protocol,
 * keeping one cursor, index, that each navigation method moves before reading. Index end is the
 * past-the-last position, where current returns DONE.
 */
package unnamed

import java.text.CharacterIterator

/**
 * CharacterIterator implementation for a CharSequence.
 */
internal class CharSequenceIterator(
    private val charSequence: CharSequence,
    private val start: Int,
    private val end: Int
) : CharacterIterator {

    private var index: Int = start

    override fun setIndex(position: Int): Char {
        // end itself is accepted because it is the DONE position; for start 2 and end 5, positions
        // 2 to 5 pass and 6 throws.
        if (position > end || start > position) {
            throw IllegalArgumentException("invalid position")
        }
        index = position
        return current()
    }

    override fun current(): Char = if (index == end) CharacterIterator.DONE else charSequence[index]

    override fun first(): Char {
        index = start
        return current()
    }

    override fun last(): Char {
        if (start == end) {
            index = end
            return CharacterIterator.DONE
        }
        index = end - 1
        return charSequence[index]
    }

    override fun next(): Char {
        index += 1
        if (index >= end) {
            index = end
            return CharacterIterator.DONE
        }
        return charSequence[index]
    }

    override fun getBeginIndex(): Int = start

    override fun getEndIndex(): Int = end

    override fun getIndex(): Int = index

    override fun previous(): Char {
        // At start, previous returns DONE and leaves index unchanged, whereas next past the last
        // character clamps index to end.
        if (index <= start) return CharacterIterator.DONE
        index -= 1
        return charSequence[index]
    }

    public override fun clone(): Any {
        return try {
            super.clone()
        } catch (e: CloneNotSupportedException) {
            throw InternalError()
        }
    }
}
