package unnamed

/**
 * Creates the default [Model] implementation.
 */
object ModelFactory {
    /**
     * Returns a new ModelImpl on every call; no instance is shared.
     */
    fun create(): Model {
        return ModelImpl()
    }
}
