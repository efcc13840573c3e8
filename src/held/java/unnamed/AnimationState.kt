package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * A class that represents the value, velocity, and an animation running state of an animation.
 *
 * @param typeConverter a [TwoWayConverter] that can turn [T] to and from [AnimationVector]
 * @param initialValue the initial value to start the animation from.
 * @param initialVelocityVector the initial velocity to start the animation with, represented in an
 * [AnimationVector]. A zero vector is used when none is given.
 * @param lastFrameTimeNanos optional. The previous frame's timestamp for this animation.
 * @param finishedTimeNanos optional. The time at which the animation finished.
 * @param isRunning optional. A flag to indicate if the animation associated with this
 * [AnimationState] is running. By default, it is initialized to false.
 */
class AnimationState<T, V : AnimationVector> internal constructor(
    internal val typeConverter: TwoWayConverter<T, V>,
    initialValue: T,
    initialVelocityVector: V? = null,
    /**
     * Last frame's timestamp.
     */
    internal var lastFrameTimeNanos: Long = Long.MIN_VALUE,
    finishedTimeNanos: Long = Long.MIN_VALUE,
    /**
     * A flag indicates if the animation associated with this [AnimationState] is running.
     */
    var isRunning: Boolean = false
) : State<T> {

    /**
     * The value is held in Compose snapshot state, so reading value is observed by snapshot
     * readers, and writes go only through writeValue.
     */
    private val valueState: MutableState<T> = mutableStateOf(initialValue)

    override val value: T
        get() = valueState.value

    /**
     * The time at which the most recent animation duration is finished.
     */
    var finishedTimeNanos: Long = finishedTimeNanos
        /**
         * Public readers can see the finish time, but only code in this module can update it.
         */
        internal set

    /**
     * Representing the current velocity vector in the animation's corresponding [AnimationVector]
     * format. With a two-way converter of an animation, it can be easily constructed to a readable
     * velocity value in the type [T].
     */
    var velocityVector: V = when {
        // Without an initial velocity, a zero vector is built from initialValue through
        // typeConverter.
        initialVelocityVector != null -> initialVelocityVector.copy()
        else -> typeConverter.createZeroVector(initialValue)
    }
        internal set

    /**
     * Converted from velocityVector on every read; nothing is cached.
     */
    val velocity: T
        get() = typeConverter.convertFromVector(velocityVector)

    internal fun writeValue(value: T) {
        valueState.value = value
    }

    /**
     * This reads value, so calling toString inside an observed scope records a read of the value
     * state.
     */
    override fun toString(): String {
        return "AnimationState(" +
            "value=$value, " +
            "velocity=$velocity, " +
            "isRunning=$isRunning, " +
            "lastFrameTimeNanos=$lastFrameTimeNanos, " +
            "finishedTimeNanos=$finishedTimeNanos" +
            ")"
    }
}
