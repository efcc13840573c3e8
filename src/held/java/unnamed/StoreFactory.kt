/*
 * Hands out a new StoreImpl, typed as Store, on every call.
 */
package unnamed

internal object StoreFactory {
    fun createStore(): Store = StoreImpl()
}
