/*
 * Finds user-perceived character boundaries in a fixed text with a character BreakIterator,
 * stepping forward or back from an offset.
 */
package unnamed

import java.text.BreakIterator

class CharacterSegmentIterator(private val text: CharSequence) : by6() {
    private val breakIterator = BreakIterator.getCharacterInstance()
        .apply { setText(text.toString()) }

    override fun e(offset: Int): Int = breakIterator.following(offset)

    override fun f(offset: Int): Int = breakIterator.preceding(offset)
}
