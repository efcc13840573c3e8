/*
 * Writes a digit string to a BitWriter in fixed-width chunks, with shorter codes for a leftover
 * one or two digits.
 */
package unnamed

/**
 * Encode une suite de chiffres (0-9).
 * Chaque groupe de 3 chiffres est encodé sur 10 bits.
 */
class NumbersSegment(data: String) : DataSegment(SegmentMode.NUMBERS, data) {
    override fun digitCount(): Int = data.length
    override fun encodeTo(buffer: BitWriter) {
        val count = digitCount()
        var i = 0
        while (i + 2 < count) {
            val value = data.substring(i, i + 3).toInt()
            buffer.writeBits(value, 10)
            i += 3
        }
        if (i < count) {
            // After the triples, one leftover digit takes 4 bits and two take 7, so "12345" writes
            // 123 in 10 bits, then 45 in 7.
            when (count - i) {
                1 -> buffer.writeBits(data.substring(i, i + 1).toInt(), 4)
                2 -> buffer.writeBits(data.substring(i, i + 2).toInt(), 7)
            }
        }
    }
}
