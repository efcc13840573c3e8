package unnamed

import android.content.Context

/**
 * The app's Piano analytics tracker: set up once with the user's audience-measurement consent,
 * whose privacy mode follows that consent, and which sends the app's events.
 */
interface PianoManager {
    fun setTrackingEnabled(isEnabled: Boolean)

    /** Sets the tracker up on first call; later calls only apply the consent flag. */
    fun initialize(context: Context, isEnabled: Boolean)

    fun clearVisitorId()

    fun getVisitorId(): String?

    fun loadVisitorId()

    fun sendEvents(eventName: String, pageData: HashMap<String, Any?>)
}
