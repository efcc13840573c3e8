package unnamed

import androidx.lifecycle.SavedStateHandle

/**
 * Creates one kind of view model from the owner's saved state handle; the application component
 * holds one per view model class (its view model factory map).
 */
fun interface AssistedViewModelFactory<T : BaseViewModel> {
    fun create(savedStateHandle: SavedStateHandle): T
}
