package io.piano.android.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Lifecycle observer being used to calculate if App was inactive for a period of time defined by [timeoutSeconds].
 * Checked on [onResume].
 */
internal class SessionLifecycleListener(
    timeoutSeconds: Long
) : DefaultLifecycleObserver {

    private val timeoutMillis: Long = TimeUnit.SECONDS.toMillis(timeoutSeconds)

    /**
     * -1 means no pause recorded; onResume resets it so each pause is checked once.
     */
    var pausedAtMillis: Long = -1

    /**
     * Callback to be called when time of inactivity exceeds time set at the initialization time
     * by [timeoutSeconds] parameter.
     */
    var onTimeout: () -> Unit = { }

    override fun onPause(owner: LifecycleOwner) {
        pausedAtMillis = System.currentTimeMillis()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Checks if app was paused and paused time exceeds timeout.
        if (pausedAtMillis > -1 && timeoutMillis < abs(System.currentTimeMillis() - pausedAtMillis)) {
            onTimeout()
        }
        pausedAtMillis = -1
    }
}
