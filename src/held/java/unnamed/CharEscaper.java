/*
 * Escapes strings by asking a subclass for each character's replacement and splicing the
 * replacements between unchanged spans in a pooled char buffer. escape walks the input once and
 * copies each run of unreplaced characters only when a replacement ends it. growBuffer enlarges
 * the buffer whenever a planned write would not fit.
 */
package unnamed;

public abstract class CharEscaper extends BaseEscaper {
    /**
     * Returns a new array of the given size holding the first index chars of dest; a negative
     * size, as from int overflow in a caller's size arithmetic, raises AssertionError.
     */
    public static char[] growBuffer(char[] dest, int index, int size) {
        if(size < 0) {
            throw new AssertionError("Cannot increase internal buffer any further");
        } else {
            char[] copy = new char[size];
            if(index > 0) {
                System.arraycopy(dest, 0, copy, 0, index);
            }

            return copy;
        }
    }

    /**
     * Null keeps the character unchanged; an empty array drops it, because the span before it is
     * flushed and the span start still moves past it.
     */
    public abstract char[] replacement(char c);

    // Escapes from the given index on; characters before it are copied unchanged.
    public final String escape(String string, int index) {
        int sizeToNextEscape;
        int destSize;
        char[] dest;
        int length = string.length();
        // Starts with a pooled buffer; growth always copies into a new array, so nothing is
        // written past the pooled array's length.
        dest = CharBufferPool.obtain();
        destSize = dest.length;
        // The pending span begins at 0, not index, so the prefix before index is copied as part of
        // the first span.
        int nextEscapeSpanStart = 0;
        int charsSoFar = 0;

        for(int c = index; c < length; ++c) {
            char[] charsToAppend = this.replacement(string.charAt(c));
            if(charsToAppend != null) {
                sizeToNextEscape = charsToAppend.length;
                // Output length after flushing the pending span and appending this replacement.
                int plannedCharsSoFar = charsSoFar + (c - nextEscapeSpanStart) + sizeToNextEscape;
                if(destSize < plannedCharsSoFar) {
                    // Leaves two chars of headroom per remaining input char: planned 12 at c=3
                    // with length 10 gives 12 + 2*7 = 26.
                    destSize = plannedCharsSoFar + 2 * (length - c);
                    dest = growBuffer(dest, charsSoFar, destSize);
                }

                int spanLength = c - nextEscapeSpanStart;
                if(spanLength > 0) {
                    string.getChars(nextEscapeSpanStart, c, dest, charsSoFar);
                    charsSoFar += spanLength;
                }

                if(sizeToNextEscape > 0) {
                    System.arraycopy(charsToAppend, 0, dest, charsSoFar, sizeToNextEscape);
                    charsSoFar += sizeToNextEscape;
                }

                nextEscapeSpanStart = c + 1;
            }
        }

        // After the loop, the tail after the last replacement is copied; if nothing was replaced,
        // that tail is the whole string. The buffer grows only to the exact size needed.
        sizeToNextEscape = length - nextEscapeSpanStart;
        if(sizeToNextEscape > 0) {
            int sizeNeeded = charsSoFar + sizeToNextEscape;
            if(sizeNeeded > dest.length) {
                dest = growBuffer(dest, charsSoFar, sizeNeeded);
            }

            string.getChars(nextEscapeSpanStart, length, dest, charsSoFar);
            charsSoFar = sizeNeeded;
        }

        return new String(dest, 0, charsSoFar);
    }
}
