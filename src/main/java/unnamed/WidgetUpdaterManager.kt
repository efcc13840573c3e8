package unnamed

/** Writes the signed-in state and the orders into the home-screen widgets and redraws them. */
interface WidgetUpdaterManager {
    suspend fun updateWidgets(shouldRefreshOrders: Boolean)
}
