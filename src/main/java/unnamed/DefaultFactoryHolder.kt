package unnamed

/**
 * Keeps the factory passed in at construction; it cannot be replaced.
 */
abstract class DefaultFactoryHolder<T>(defaultFactory: () -> T) {
    /**
     * Java callers read this as a plain field, not a getter.
     */
    @JvmField
    val factory: () -> T = defaultFactory
}
