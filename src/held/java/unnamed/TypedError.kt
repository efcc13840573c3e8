package unnamed

/**
 * A typed error.
 *
 * @property type type of the error
 */
class TypedError(
    type: String,
    errorMessage: CharSequence?
) : ErrorBase(type, errorMessage) {
    override val type: String = type

    /**
     * Rejects an empty type. A blank but non-empty string still passes.
     */
    init {
        require(value = type.isNotEmpty()) { "type must not be empty" }
    }
}
