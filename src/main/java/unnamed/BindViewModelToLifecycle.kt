package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * Makes [viewModel] follow [lifecycle] while the calling screen is composed: it gets the
 * lifecycle's events (onCreate, onStart, onResume, ...) and stops getting them when the screen
 * leaves the composition.
 */
@Composable
fun BindViewModelToLifecycle(viewModel: LifecycleObserver, lifecycle: Lifecycle) {
    DisposableEffect(viewModel, lifecycle) {
        lifecycle.addObserver(viewModel)
        onDispose { lifecycle.removeObserver(viewModel) }
    }
}
