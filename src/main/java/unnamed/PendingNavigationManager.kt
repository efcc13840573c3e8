package unnamed

/**
 * Remembers that the account tab was asked for by a screen opened on top of the main screen; the
 * main screen opens the tab when it comes back.
 */
interface PendingNavigationManager {
    fun hasPendingAccountNavigation(): Boolean

    fun setPendingAccountNavigation(pending: Boolean)
}

class PendingNavigationManagerImpl : PendingNavigationManager {
    @Volatile
    private var pendingAccountNavigation = false

    override fun hasPendingAccountNavigation(): Boolean = pendingAccountNavigation

    override fun setPendingAccountNavigation(pending: Boolean) {
        pendingAccountNavigation = pending
    }
}
