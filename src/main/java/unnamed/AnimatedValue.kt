package unnamed

/**
 * Gives access to a current value.
 *
 * @param T Type of the value.
 */
interface AnimatedValue<T> {
    /**
     * Reads the value as it is now; later reads can return a different value.
     */
    val value: T
}
