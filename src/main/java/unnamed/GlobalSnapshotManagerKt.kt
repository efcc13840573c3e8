package unnamed

import androidx.compose.runtime.snapshots.Snapshot
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

/**
 * Runs until cancelled or failed, and the write observer is disposed either way.
 */
suspend fun globalSnapshotMonitor() {
    // A one-slot buffer keeps a change signal until the loop below handles it
    val snapshotChanges = Channel<Unit>(1)
    val pending = AtomicBoolean(false)

    val observerHandle = Snapshot.registerGlobalWriteObserver {
        // Send only one signal until the pending one has been handled
        if (pending.compareAndSet(false, true)) {
            snapshotChanges.trySend(Unit)
        }
    }

    try {
        snapshotChanges.consumeEach {
            // Cleared before notifying, so writes made during notification queue a new signal.
            pending.set(false)
            // Notify observers of the pending global snapshot changes
            Snapshot.sendApplyNotifications()
        }
    } finally {
        observerHandle.dispose()
    }
}
