package unnamed

import androidx.compose.runtime.Immutable

/**
 * Two Int values packed into a single Long: the first in the high 32 bits, the second in the low 32 bits.
 */
@Immutable
@kotlin.jvm.JvmInline
value class IntOffset(val packedValue: Long) {

    /**
     * Unspecified equals any offset built from two Int.MAX_VALUE values.
     */
    companion object {
        /**
         * An [IntOffset] with both values set to zero.
         */
        val Zero = IntOffset(0L)

        /**
         * An [IntOffset] with both values set to [Int.MAX_VALUE].
         */
        val Unspecified = IntOffset(0x7fffffff_7fffffff)
    }

    /**
     * First Int value.
     */
    val x get() = unpackInt1(packedValue)

    /**
     * Second Int value.
     */
    val y get() = unpackInt2(packedValue)

    /**
     * Subtract [other] from this [IntOffset] and return the resulting [IntOffset].
     */
    operator fun minus(other: IntOffset) =
        IntOffset(packInts(x - other.x, y - other.y))

    /**
     * Add [other] to this [IntOffset] and return the resulting [IntOffset].
     */
    operator fun plus(other: IntOffset) =
        IntOffset(packInts(x + other.x, y + other.y))

    inline fun copy(x: Int = this.x, y: Int = this.y) = IntOffset(packInts(x, y))

    override fun toString() = "($x, $y)"
}

@PublishedApi
internal fun packInts(val1: Int, val2: Int) =
    val1.toLong().shl(32) or (val2.toLong() and 0xFFFFFFFFL)

private fun unpackInt1(value: Long): Int {
    // Arithmetic shift keeps the sign of the first value.
    return (value shr 32).toInt()
}

private fun unpackInt2(value: Long): Int {
    // toInt keeps the low 32 bits, so 0xFFFFFFFF comes back as -1.
    return (value and 0xFFFFFFFFL).toInt()
}
