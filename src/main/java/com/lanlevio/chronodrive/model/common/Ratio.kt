/*
 * Holds an integer fraction, built from a Float reduced to lowest terms or from a "w:h" string,
 * and converted back to a Float or a Compose IntSize.
 */
package com.lanlevio.chronodrive.model.common

import androidx.compose.ui.unit.IntSize
import kotlin.math.abs
import kotlin.math.roundToInt

data class Ratio(val numerator: Int, val denominator: Int) {

    companion object {
        /**
         * Scales and rounds, then divides both parts by their GCD, so 0.5 gives 500000/1000000,
         * which reduces to 1/2.
         */
        fun Float.toRatio(precision: Int = 1_000_000): Ratio? {
            // The exception is only built, not thrown; invalid input yields null
            if (this.isNaN()) {
                IllegalArgumentException("Cannot convert NaN to Ratio")
                return null
            }

            if (this.isInfinite()) {
                IllegalArgumentException("Cannot convert Infinity to Ratio")
                return null
            }
            val numerator = (this * precision).roundToInt()
            val denominator = precision
            val gcd = getGreatestCommonDivisorFrom(numerator, denominator)
            return Ratio(numerator = numerator / gcd, denominator = denominator / gcd)
        }

        fun String.toRatio(): Ratio? =
            if (this.count { it == ':' } == 1) {
                val parts = this.split(':')
                try {
                    Ratio(
                        numerator = parts[0].toInt(),
                        denominator = parts[1].toInt()
                    )
                } catch (e: Exception) {
                    e.toString()
                    null
                }
            } else {
                null
            }

        /**
         * Euclid's algorithm; abs keeps the sign on the numerator, so -0.5 reduces to -1/2.
         */
        private fun getGreatestCommonDivisorFrom(first: Int, second: Int): Int {
            var n1 = first
            var n2 = second
            while (n2 != 0) {
                val temp = n2
                n2 = n1 % n2
                n1 = temp
            }
            return abs(n1)
        }
    }

    fun toFloat(): Float =
        if (this.denominator == 0) {
            0f
        } else {
            this.numerator / this.denominator.toFloat()
        }

    /**
     * The numerator becomes the width and the denominator the height.
     */
    fun toIntSize(): IntSize {
        val width = this.numerator
        val height = this.denominator
        return IntSize(width = width, height = height)
    }
}
