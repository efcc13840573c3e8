/*
 * Routes back events through a NavigationEventDispatcher owned by a lazily built inner input, and
 * callbacks become handlers on it. Lifecycle-bound handlers are driven by a LifecycleCallback. The
 * dispatcher gets a Runnable that runs fallbackOnBackPressed if it is set. Changes in whether any
 * handler is enabled are stored in hasEnabledCallbacks and forwarded to
 * onHasEnabledCallbacksChanged.
 */
package unnamed

import android.window.OnBackInvokedDispatcher
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class OnBackPressedDispatcherCompat(
    private val fallbackOnBackPressed: Runnable?,
    private val onHasEnabledCallbacksChanged: Consumer<Boolean>?
) {
    @JvmOverloads
    constructor(fallbackOnBackPressed: Runnable? = null) : this(fallbackOnBackPressed, null)

    /**
     * Built on first use, and that first access also creates the dispatcher and registers the impl
     * as its input.
     */
    private val impl by lazy { OnBackPressedImpl() }
    val navigationEventDispatcher: NavigationEventDispatcher get() = impl.navigationHandler

    private var hasEnabledCallbacks: Boolean = false

    fun addCallback(
        owner: LifecycleOwner,
        onBackPressedCallback: OnBackPressedCallback,
    ) {
        val lifecycle = owner.lifecycle
        // Nothing is created or registered for an owner that is already destroyed.
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) return

        val handler = onBackPressedCallback.createNavigationEventHandler(
            BackCallbackInfo(onBackPressedCallback, owner)
        )

        // The handler is added now but disabled, so its position follows the order of
        // registration; LifecycleCallback enables it on ON_START.
        if (BackCallbackFlags.keepsRegistrationOrder) {
            handler.setEnabled(false)
            navigationEventDispatcher.addHandler(handler)
        }

        val closeable = LifecycleCallback(
            handler = handler,
            dispatcher = this,
            lifecycle = lifecycle
        )

        lifecycle.addObserver(closeable)
        onBackPressedCallback.addCloseable(closeable)
    }

    /**
     * Without an owner, the handler is added at once and has no lifecycle tie.
     */
    fun addCallback(onBackPressedCallback: OnBackPressedCallback) {
        val handler = onBackPressedCallback.createNavigationEventHandler(
            BackCallbackInfo(onBackPressedCallback)
        )
        navigationEventDispatcher.addHandler(handler)
    }

    /**
     * Delegates to dispatchBack() on the impl.
     */
    fun onBackPressed() {
        impl.updateEnabled()
    }

    fun setOnBackInvokedDispatcher(invoker: OnBackInvokedDispatcher) {
        // The same platform dispatcher feeds two inputs: OnBackInvokedInput at priority 1 and the
        // default input at 0.
        navigationEventDispatcher.addPrioritizedInput(OnBackInvokedInput(invoker), 1)
        navigationEventDispatcher.addPrioritizedInput(OnBackInvokedDefaultInput(invoker), 0)
    }

    inner class OnBackPressedImpl : NavigationEventInput() {
        val navigationHandler: NavigationEventDispatcher = NavigationEventDispatcher(Runnable {
            dispatchFallback(this@OnBackPressedDispatcherCompat)
        }).also {
            it.addInput(this)
        }

        fun dispatchFallback(dispatcher: OnBackPressedDispatcherCompat) {
            dispatcher.fallbackOnBackPressed?.run()
        }

        override fun onHasEnabledCallbacksChanged(hasEnabledHandlers: Boolean) {
            hasEnabledCallbacks = hasEnabledHandlers
            onHasEnabledCallbacksChanged?.accept(hasEnabledHandlers)
        }

        fun updateEnabled() = dispatchBack()
    }
}
