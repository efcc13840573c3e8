package unnamed

/**
 * Exposes one ViewModelStore; the implementer owns it and its lifetime.
 */
public interface ViewModelStoreProvider {
    /**
     * Returns owned [ViewModelStore]
     */
    public val viewModelStore: ViewModelStore
}
