package unnamed

/** Kept in memory only: a new process starts without a session. */
class AppSessionManagerImpl : AppSessionManager {

    @Volatile
    private var loaded = false

    @Volatile
    private var animationSeen = false

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) loaded = true
    }

    override fun isAppLoaded(): Boolean = loaded

    override fun setAnimationSeen(isSeen: Boolean) {
        animationSeen = isSeen
    }

    override fun isSessionActive(): Boolean = animationSeen

    override fun isSessionValid(): Boolean = loaded
}
