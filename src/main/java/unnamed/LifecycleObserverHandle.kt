/*
 * Disposable result that detaches the given observer from its lifecycle when the owning effect
 * ends.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

class LifecycleObserverHandle(
    val lifecycle: Lifecycle,
    val viewModel: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(viewModel)
    }
}
