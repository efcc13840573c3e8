/*
 * Converts a count in a DurationUnit to milliseconds and maps units to short labels.
 * convertToMillis looks up the per-unit factor in millisMultiplier and multiplies through
 * saturatedTimes, which caps the result instead of overflowing.
 */
package unnamed

class DurationUtils : DurationBase() {
    companion object {
        fun convertToMillis(value: Long, unit: DurationUnit): Long {
            return saturatedTimes(value, millisMultiplier(unit))
        }

        /**
         * NANOSECONDS and MICROSECONDS are not covered here and throw, although unitShortName
         * accepts them.
         */
        fun millisMultiplier(t:DurationUnit): Long {
            return when(t) {
                DurationUnit.DAYS -> 86400000L
                DurationUnit.HOURS -> 3600000L
                DurationUnit.MINUTES -> 60000L
                DurationUnit.SECONDS -> 1000L
                DurationUnit.MILLISECONDS -> 1L
                else -> throw IllegalStateException("Wrong unit for millisMultiplier: $t")
            }
        }

        /**
         * Multiplies [l1] by [l2], capping the result at Long.MAX_VALUE / 2.
         **/
        private fun saturatedTimes(l1: Long, l2: Long) : Long {
            if (l1 == 0L) return 0L
            if (l1 == 1L) return l2.coerceAtMost(4611686018427387903L)
            if (l2 == 1L) return l1.coerceAtMost(4611686018427387903L)

            // This is the sum of the bit lengths of both values, and the product is below 2 raised
            // to that sum. Example: 2 hours is 2 (2 bits) times 3600000 (22 bits), which gives 24
            // bits, so the result is exactly 7200000.
            val bits = (128
                    - java.lang.Long.numberOfLeadingZeros(l1)
                    - java.lang.Long.numberOfLeadingZeros(l2))
            if (bits < 63)
                return l1 * l2
            // Above 63 bits the product is at least 2^62 and exceeds the cap. At exactly 63 it
            // still fits in a Long, so it is computed and then capped.
            if (bits > 63)
                return 4611686018427387903L
            return (l1 * l2).coerceAtMost(4611686018427387903L)
        }

        fun unitShortName(t:DurationUnit):String {
            return when(t) {
                DurationUnit.DAYS -> "d"
                DurationUnit.HOURS -> "h"
                DurationUnit.MINUTES -> "m"
                DurationUnit.SECONDS -> "s"
                DurationUnit.MILLISECONDS -> "ms"
                DurationUnit.NANOSECONDS -> "ns"
                DurationUnit.MICROSECONDS -> "us"
                else -> throw IllegalStateException("Unknown unit: $t")
            }
        }
    }
}
