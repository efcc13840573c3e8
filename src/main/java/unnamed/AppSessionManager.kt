package unnamed

/**
 * The app's life in this process: whether the launch screen loaded it and whether its launch
 * animation was already played. A process the system recreated directly on another screen has no
 * session until the launch screen runs again.
 */
interface AppSessionManager {
    /** The launch screen started loading the app in this process. */
    fun setLoading(isLoading: Boolean)

    fun isAppLoaded(): Boolean

    fun setAnimationSeen(isSeen: Boolean)

    /** The launch animation was already played in this process. */
    fun isSessionActive(): Boolean

    /** The app went through the launch screen in this process. */
    fun isSessionValid(): Boolean
}
