/*
 * Models a fling whose velocity decays as v0·e^(friction·t), with t in seconds, and derives
 * position, velocity, stop time and resting point from that formula; friction is clamped negative
 * so the motion slows.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max

class FrictionDecay(
    frictionMultiplier: Float,
    absVelocityThreshold: Float,
) : FloatDecayAnimationSpec {
    override val absVelocityThreshold by ::velocityThreshold

    /**
     * Gives the time for |v| to fall to the threshold, cut to whole milliseconds: v0 = 1000,
     * threshold 1 and friction −4.2 give ln(0.001)/−4.2 ≈ 1.645 s, so 1644 ms.
     */
    override fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long =
        (ln(velocityThreshold / abs(initialVelocity)) * 1_000f / friction).toLong() * 1_000_000L

    private val friction: Float = max(0.0001F, frictionMultiplier) * -4.2F
    private val velocityThreshold = max(1e-7f, abs(absVelocityThreshold))

    override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float {
        if (abs(initialVelocity) <= absVelocityThreshold) {
            return initialValue
        }
        // The exponent below reduces back to this log, giving the position where |v| reaches the
        // threshold.
        val logVelocity = ln(abs(velocityThreshold / initialVelocity).toDouble())
        return initialValue - initialVelocity / friction +
                (initialVelocity / friction * exp(friction * (logVelocity / friction * 1_000) / 1_000f).toFloat())
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        initialVelocity: Float,
    ): Float {
        // Integer division drops sub-millisecond playtime before converting to seconds.
        return initialValue - (initialVelocity / friction) +
                (initialVelocity / friction * exp(friction * (playTimeNanos / 1_000_000L) / 1_000))
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        initialVelocity: Float,
    ): Float {
        return initialVelocity * exp(playTimeNanos / 1_000_000L / 1_000f * friction)
    }
}
