package unnamed

import android.os.Bundle

/**
 * Keeps the saved state providers, delegating the work to [hyd].
 */
class SavedStateRegistry internal constructor(
    private val impl: hyd,
) {
    interface SavedStateProvider {
        /**
         * @return Bundle with the saved state.
         */
        fun saveState(): Bundle
    }

    interface AutoRecreatedListener {
        /**
         * Called after an owner is recreated.
         *
         * @param owner the owner which was recreated
         */
        fun onRecreated(owner: iyd)
    }

    fun consumeRestoredStateForKey(key: String): Bundle? {
        return impl.c(key)
    }

    /**
     * Registers a [SavedStateProvider] under the given [key].
     *
     * @param key a unique key for your SavedStateProvider.
     * @param provider a [SavedStateProvider] that will be called to save state of
     * your component
     */
    fun registerSavedStateProvider(
        key: String,
        provider: SavedStateProvider,
    ) {
        impl.j(key, provider)
    }

    /**
     * Unregisters the [SavedStateProvider] registered with the given [key].
     */
    fun unregisterSavedStateProvider(key: String) {
        impl.k(key)
    }

    /**
     * Returns a [SavedStateProvider] that was previously registered with the given key.
     */
    fun getSavedStateProvider(key: String): SavedStateProvider? {
        return impl.d(key)
    }

    /**
     * Records [clazz] so that it is instantiated and notified when the owner is recreated.
     * The class must have a default constructor.
     */
    fun registerAutoRecreate(clazz: Class<out AutoRecreatedListener>) {
        // Allowed only while impl.e() is true. Otherwise this throws IllegalStateException.
        check(impl.e()) { "Can not perform this action after onSaveInstanceState" }
        // The recreator is created on the first registration and reused for all later ones.
        if (recreator == null) {
            recreator = scd.b(this)
        }
        try {
            // This only looks up the no-argument constructor and never calls it. A class without
            // one is rejected here with IllegalArgumentException.
            clazz.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException(
                ("Class " + clazz.simpleName
                    + " must have default constructor in order to be automatically recreated"),
                e,
            )
        }
        // Only the class name is recorded, and later creation needs the constructor checked above.
        recreator?.a(clazz.name)
    }

    private var recreator: scd.b? = null
}
