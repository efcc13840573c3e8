/*
 * Declares four queries, each mapping an Int offset to another Int offset; implementers define
 * what each one returns.
 */
package unnamed

interface OffsetMapping {
    fun previousOffset(offset: Int): Int
    fun nextOffset(offset: Int): Int
    fun startOffset(offset: Int): Int
    fun endOffset(offset: Int): Int
}
