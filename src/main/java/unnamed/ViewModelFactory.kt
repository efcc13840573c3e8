package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Builds the app's view models with their dependencies from the application component; the saved
 * state handle is the one of the owner (activity, fragment or navigation entry) asking.
 */
interface ViewModelFactory {
    fun <T : ViewModel> create(modelClass: Class<T>, savedStateHandle: SavedStateHandle): T
}
