package unnamed

import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * If the app is resumed after a period of background longer than
 * the given duration, the callback will be invoked
 *
 * @param backgroundDuration the maximum tolerated period of background before callback invocation (in seconds)
 */
class BackgroundTimeoutObserver(backgroundDuration: Long) : AppLifecycleObserver {

    /**
     * Converts the seconds argument once, so 30 gives a 30000 ms threshold.
     */
    private val backgroundTimeoutMillis = TimeUnit.SECONDS.toMillis(backgroundDuration)
    /**
     * -1 means no pause has been recorded since the last resume.
     */
    private var pausedAtMillis: Long = -1L

    var onTimeout: () -> Unit = {}

    override fun onPause(owner: LifecycleOwner) {
        pausedAtMillis = System.currentTimeMillis()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Invoke the callback only if the app went through onPause and stayed in background longer than the timeout
        if (pausedAtMillis > -1L && backgroundTimeoutMillis < abs(System.currentTimeMillis() - pausedAtMillis)) {
            onTimeout()
        }
        // Cleared on every resume, so a resume without a fresh pause never fires.
        pausedAtMillis = -1L
    }
}
