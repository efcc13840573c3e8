package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * The [ViewModelFactory] of the application component: looks the requested class up in the
 * component's view model factory map.
 */
class DaggerViewModelFactory(
    private val viewModelFactories: Map<Class<out BaseViewModel>, @JvmSuppressWildcards Provider<AssistedViewModelFactory<*>>>
) : ViewModelFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, savedStateHandle: SavedStateHandle): T {
        val factory = viewModelFactories[modelClass as Class<*>]
            ?: throw IllegalArgumentException("No view model factory for ${modelClass.name}")
        return factory.get().create(savedStateHandle) as T
    }
}
