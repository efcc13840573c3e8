/*
 * Appends bits most-significant first into an array that grows on demand and can read any written
 * bit back or print them all as a string of 0s and 1s. Each array element holds eight bits in its
 * low byte.
 */
package unnamed

import java.util.Arrays

class BitWriter {

    private val growth = 32
    var data = IntArray(growth) { 0 }
        private set

    var bitCount = 0
        private set

    fun getBit(index: Int): Boolean {
        // Bit i sits in element i / 8 at mask 0x80 ushr (i % 8); for example, bit 10 is in data[1]
        // under mask 0x20.
        val bit = data[index / 8] ushr (7 - index % 8) and 0b1
        return bit == 1
    }

    fun writeBits(num: Int, length: Int) {
        for (i in 0 until length) {
            // Emits the lowest length bits of num from the highest down; for example, writeBits(5,
            // 3) writes 1, 0, 1.
            val startingIndex = length - i - 1
            writeBit(num ushr startingIndex and 0b1 == 1)
        }
    }

    fun writeBit(bit: Boolean) {
        // Expand buffer if needed.
        if (bitCount == (data.size * 8)) {
            // The array grows by 32 elements, which is room for 256 more bits.
            data = Arrays.copyOf(data, data.size + growth)
        }

        if (bit) {
            // Zero bits only advance bitCount, because fresh elements are already 0.
            data[bitCount / 8] = data[bitCount / 8] or (0x80 ushr (bitCount % 8))
        }
        bitCount++
    }

    override fun toString(): String {
        val sb = StringBuilder()
        for (i in 0 until bitCount) {
            sb.append(if (getBit(i)) '1' else '0')
        }
        return sb.toString()
    }

}
