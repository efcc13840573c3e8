package unnamed

/**
 * Adapts a Kotlin function to [ef3].
 *
 * @param T the type of the input to the operation
 */
class ConsumerAdapter<T>(
    val action: (T) -> Unit
) : ef3<T> {
    /**
     * Passes t straight to action; exceptions from action reach the caller.
     */
    override fun accept(t: T) {
        action.invoke(t)
    }
}
