package unnamed

/**
 * Defines a mapping between a position and a value.
 *
 * This interface abstracts the logic of translating between physical positions
 * (e.g., pixels along a track) and logical values (e.g., numbers or enum elements).
 *
 * @param T The type of the value being mapped.
 */
interface ValueMapper<T> {

    /**
     * The float position corresponding to the start of the scale/range.
     */
    val minPosition: Float

    /**
     * The float position corresponding to the end of the scale/range.
     */
    val maxPosition: Float

    /**
     * The total number of discrete positions or values supported by this mapper.
     */
    val count: Int

    /**
     * Converts a float position into its corresponding value.
     * @param position The position to convert.
     */
    fun valueAt(position: Float): T

    /**
     * Converts a discrete value into its corresponding position.
     * @param value The value to convert.
     */
    fun positionOf(value: T): Float

    /**
     * Checks if the given value is valid for this mapper.
     * @param value The value to check.
     */
    fun isValid(value: T): Boolean

    /**
     * Finds the nearest valid value starting from a given position
     * and searching in a specific direction.
     *
     * @param position The reference starting position.
     * @param searchUpwards If true, search upwards; if false, search downwards.
     * @return The nearest value of type [T].
     */
    fun findNearest(position: Float, searchUpwards: Boolean): T
}
