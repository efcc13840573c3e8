/*
 * Ties a lifecycle observer to a composable's lifetime through a disposable effect that adds it on
 * entry and removes it via LifecycleObserverHandle on exit, and builds a ViewModel factory that
 * hands a saved-state handle to a supplied factory.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

@Composable
fun <viewModel : LifecycleObserver> viewModel.ObserveLifecycleEvents(
    lifecycle: Lifecycle,
) {
    // Keyed on lifecycle: if a different lifecycle is passed, the old registration is disposed
    // before the observer is added to the new one.
    DisposableEffect(lifecycle) {
        addObserverEffect(lifecycle, this@ObserveLifecycleEvents)
    }
}

// Registers the observer and returns a handle that unregisters it on dispose.
private fun addObserverEffect(
    lifecycle: Lifecycle,
    viewModel: LifecycleObserver,
): DisposableEffectResult {
    lifecycle.addObserver(viewModel)
    return LifecycleObserverHandle(lifecycle, viewModel)
}

fun ComponentActivity.createViewModelFactory(
    factory: ViewModelFactory,
): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // Built from the creation extras that the provider supplies.
            val savedStateHandle = extras.createSavedStateHandle()
            // Unchecked at runtime: factory must return an instance of modelClass.
            return factory.create(modelClass, savedStateHandle)
        }
    }
}
