package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The lifecycle events of the whole app (ON_START when it comes to the foreground, ON_STOP when it leaves it). */
object AppLifecycleMonitor {
    /** Collect on the main thread: the process lifecycle is observed there. */
    fun events(): Flow<Lifecycle.Event> = callbackFlow {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        val observer = LifecycleEventObserver { _, event -> trySend(event) }
        lifecycle.addObserver(observer)
        awaitClose { lifecycle.removeObserver(observer) }
    }
}
