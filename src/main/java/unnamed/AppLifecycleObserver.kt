package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle

/** A view model (or helper) that follows the lifecycle of the screen showing it. */
interface AppLifecycleObserver : DefaultLifecycleObserver

/** Registers this observer on [lifecycle] while the calling screen is composed. */
@Composable
fun AppLifecycleObserver.observeLifecycleEvents(lifecycle: Lifecycle) {
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(this@observeLifecycleEvents)
        onDispose { lifecycle.removeObserver(this@observeLifecycleEvents) }
    }
}
