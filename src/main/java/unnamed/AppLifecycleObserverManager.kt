package unnamed

import kotlinx.coroutines.flow.StateFlow

/** Whether the app is in the foreground (at least one activity started). */
interface AppLifecycleObserverManager {
    val isForeground: StateFlow<Boolean>
}
