/*
 * Immutable value holding a progress position, a Float range and a step count, with equals and
 * hashCode over all three fields and a NaN check on current.
 */
package unnamed

class ProgressBarRangeInfo(
    val current: Float,
    val range: xm2<Float>,
    val steps: Int = 0
) {
    init {
        // With a NaN current, the Float != comparison in equals would report two instances with
        // identical fields as unequal.
        require(!current.isNaN()) { "current must not be NaN" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false
        if (current != other.current) return false
        if (range != other.range) return false
        return steps == other.steps
    }

    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + steps
        return result
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }

    companion object {
        /**
         * Default has current 0, the single-point range 0..0 and no steps.
         */
        val Default = ProgressBarRangeInfo(0f, 0f..0f, 0)
    }
}
