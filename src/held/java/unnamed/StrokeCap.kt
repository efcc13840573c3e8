package unnamed

import kotlin.jvm.JvmInline

/**
 * Shape of the endpoints of an open path when stroked.
 */
@Immutable
@JvmInline
value class StrokeCap internal constructor(
    internal val value: Int
) {

    /**
     * Any value besides the three companion constants prints as "Unknown" instead of throwing.
     */
    override fun toString(): String {
        return when (this) {
            Butt -> "Butt"
            Round -> "Round"
            Square -> "Square"
            else -> "Unknown"
        }
    }

    companion object {
        val Butt = StrokeCap(0)

        val Round = StrokeCap(1)

        val Square = StrokeCap(2)
    }
}
