/*
 * Builds the home-screen widget state from the login status and the order list. It stores that
 * state in every placed card and orders widget, then redraws both widget types. Orders are
 * reloaded first only when the user is logged in and a refresh is requested. Any exception is
 * logged and swallowed.
 */
package unnamed

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import com.lanlevio.chronodrive.model.widget.WidgetOrderInfo
import com.lanlevio.chronodrive.model.widget.WidgetState
import com.lanlevio.chronodrive.model.widget.WidgetStateType

class WidgetUpdaterManagerImpl(
    private val applicationContext: Context,
    private val currentUserIdProvider: CurrentUserIdProvider,
    private val userConnectionProvider: UserConnectionProvider,
    private val orderManager: OrderManager
) : WidgetUpdaterManager {
    override suspend fun updateWidgets(shouldRefreshOrders: Boolean) {
        Logger.debug("widgets update requested...")

        try {
            val loggedIn = userConnectionProvider.isConnected()

            // Reloading happens only when logged in and requested. It runs before getOrders below,
            // so the list read there reflects the reload.
            if (loggedIn && shouldRefreshOrders) {
                Logger.debug("widgets get orders...")
                orderManager.loadOrders()
            }

            val orders = if (loggedIn) {
                orderManager.getOrders()
            } else {
                emptyList()
            }

            val newState = if (loggedIn) {
                WidgetState(
                    WidgetStateType.LOGGED_IN,
                    currentUserIdProvider.customerId,
                    orders.map {
                        // A null order id becomes an empty string.
                        WidgetOrderInfo(
                            it.id.orEmpty(),
                            it.statusEnum,
                            it.deliveryModeType()
                        )
                    }
                )
            } else {
                // The logged-out state is built from the type alone, with no customer id or orders
                // passed.
                WidgetState(WidgetStateType.LOGGED_OUT)
            }

            val manager = GlanceAppWidgetManager(applicationContext)
            // Ids of both widget classes are joined so one state is stored per placed widget of
            // either kind. With no widgets placed, the loop below does nothing.
            val ids = manager.getGlanceIds(CardAppWidget::class.java) +
                    manager.getGlanceIds(OrdersAppWidget::class.java)

            // Store the new state for every placed widget, then redraw them
            ids.forEach { id ->
                updateAppWidgetState(applicationContext, WidgetStateSerializer, id) { newState }
            }

            CardAppWidget().updateAll(applicationContext)
            OrdersAppWidget().updateAll(applicationContext)

            Logger.debug("widgets successfully updated : $newState")
        } catch (error: Exception) {
            // Any Exception from any step is logged and not rethrown, so callers get no error from
            // this method.
            Logger.error(error, "error when updating widgets")
        }
    }
}
