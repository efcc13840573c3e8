/*
 * Routes each back handler to one of two dispatchers, choosing the navigation-event dispatcher
 * whenever it is non-null and otherwise the back-pressed dispatcher. Adding and removing follow
 * the same choice, so a handler is removed from the dispatcher it was added to.
 */
package unnamed

import androidx.activity.OnBackPressedDispatcher
import androidx.navigationevent.NavigationEventDispatcher

class BackHandlerRegistry(
    private val navigationEventDispatcher: NavigationEventDispatcher?,
    private val onBackPressedDispatcher: OnBackPressedDispatcher?,
) {
    init {
        // This check is what lets addHandler and removeHandler treat having neither dispatcher as
        // unreachable.
        require(navigationEventDispatcher != null || onBackPressedDispatcher != null) {
            "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null."
        }
    }

    fun addHandler(handler: BackHandler) {
        navigationEventDispatcher?.addHandler(handler.navigationHandler)
            ?: onBackPressedDispatcher?.addCallback(handler.onBackPressedCallback)
            ?: error("Unreachable")
    }

    fun removeHandler(handler: BackHandler) {
        navigationEventDispatcher?.run { handler.navigationHandler.remove() }
            ?: onBackPressedDispatcher?.run { handler.onBackPressedCallback.remove() }
            ?: error("Unreachable")
    }
}
