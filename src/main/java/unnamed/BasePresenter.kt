package unnamed

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Presenter of a screen built on BaseMvpActivity: it holds the screen's view until the screen
 * detaches it, and runs its work in a scope that ends with the screen.
 */
abstract class BasePresenter<V>(view: V) {

    /** The screen, or null once it is detached: results that arrive later are dropped. */
    protected var view: V? = view
        private set

    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    open fun onCreate(extras: Bundle?) {
    }

    open fun onDestroy() {
        scope.cancel()
    }

    fun detachView() {
        view = null
    }
}
