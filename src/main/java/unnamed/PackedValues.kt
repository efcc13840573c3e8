package unnamed

import kotlin.math.min
import kotlin.math.sign

/**
 * [packedValue] is a Long holding a float in its upper 32 bits and two flags in its
 * two lowest bits. Values are ordered:
 * 1) By the first flag (bit 0), set values first
 * 2) By the float
 * 3) By the second flag (bit 1), set values first, unless a float is negative
 */
@JvmInline
value class PackedValues(val packedValue: Long) {

    /**
     * Flag one lives in bit 0, flag two in bit 1.
     */
    fun isFlagOneSet() = packedValue and 1L != 0L
    fun isFlagTwoSet() = packedValue and 2L != 0L
    fun extractFloat() = Float.fromBits((packedValue shr 32).toInt())

    fun comparePackedValues(other: PackedValues): Int {
        val value1f1Set = isFlagOneSet()

        if (value1f1Set != other.isFlagOneSet()) {
            return if (value1f1Set) {
                -1
            } else {
                1
            }
        }

        val value1 = extractFloat()
        val value2 = other.extractFloat()

        // Sign of the float difference: 1.5 vs 3.0 gives -1.5, so -1; equal floats give 0.
        val valueResult = value1.minus(value2).sign.toInt()

        val extractedValue1 = min(value1, value2)

        // When either float is negative, the second flag is ignored and only the float decides the
        // order.
        if (extractedValue1 < 0f) {
            return valueResult
        }

        if (isFlagTwoSet() != other.isFlagTwoSet()) {
            return if (isFlagTwoSet()) {
                -1
            } else {
                1
            }
        }

        return valueResult
    }
}
