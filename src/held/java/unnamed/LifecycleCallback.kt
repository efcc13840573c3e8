/*
 * Ties a back handler to a lifecycle: ON_START and ON_STOP either enable and disable it or add and
 * remove it, depending on BackCallbackFlags.keepsRegistrationOrder. On ON_DESTROY the handler is
 * always removed and the observer detaches itself.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCallback(
    private val handler: OnBackPressedCallback.NavigationHandler,
    private val dispatcher: OnBackPressedDispatcherCompat,
    private val lifecycle: Lifecycle,
) : LifecycleEventObserver, AutoCloseable {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // Under this flag, addCallback has already added the handler, disabled, so start and stop
        // only toggle it and it keeps its registration order.
        if (BackCallbackFlags.keepsRegistrationOrder) {
            if (event === Lifecycle.Event.ON_START) {
                handler.setEnabled(true)
            } else if (event === Lifecycle.Event.ON_STOP) {
                handler.setEnabled(false)
            }
        } else {
            if (event === Lifecycle.Event.ON_START) {
                dispatcher.navigationEventDispatcher.addHandler(handler)
            } else if (event === Lifecycle.Event.ON_STOP) {
                handler.remove()
            }
        }

        if (event === Lifecycle.Event.ON_DESTROY) {
            handler.remove()
            lifecycle.removeObserver(this) // Auto remove self from lifecycle
        }
    }

    /**
     * The back callback holds this as a closeable, so it can detach the observer before ON_DESTROY
     * arrives.
     */
    override fun close() {
        lifecycle.removeObserver(this)
    }
}
