/*
 * Mirrors the process lifecycle into a read-only StateFlow. onStart sets it true and onStop sets
 * it false, and collectors see only changes of value.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Follows the process lifecycle; built on the main thread, where it registers itself. */
class AppLifecycleObserverManagerImpl : AppLifecycleObserverManager, DefaultLifecycleObserver {
    private val foreground = MutableStateFlow(false)
    override val isForeground: StateFlow<Boolean> = foreground.asStateFlow()

    init {
        // addObserver replays the events up to the current state, so a manager built after the app
        // started gets onStart at once.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        foreground.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        foreground.value = false
    }
}
