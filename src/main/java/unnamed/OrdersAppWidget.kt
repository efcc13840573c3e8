/*
 * Renders the home-screen orders widget from the WidgetState that Glance loads through
 * WidgetStateSerializer. Content splits the stored orders by status and passes the two counts and
 * the login flag to ChronodriveOrdersWidget. It also builds one deep-link Action for each tappable
 * area. openOrders adds the order type and, for a lone order, its id, and open wraps every link in
 * a VIEW intent bound to this app.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalState
import androidx.glance.action.Action
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.fillMaxSize
import androidx.glance.state.GlanceStateDefinition
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.widget.WidgetOrderInfo
import com.lanlevio.chronodrive.model.widget.WidgetState
import com.lanlevio.chronodrive.model.widget.WidgetStateType

/**
 * The orders widget: the client card beside the counts of ready and in-progress orders, from the
 * state the app writes (WidgetUpdaterManager). Each part opens the app through its widget deep link.
 */
class OrdersAppWidget : GlanceAppWidget() {
    /**
     * Glance reads and writes the widget's state with this serializer, which is what lets Content
     * cast LocalState to WidgetState.
     */
    override val stateDefinition: GlanceStateDefinition<WidgetState> = WidgetStateSerializer

    override val sizeMode: SizeMode.Single = SizeMode.Single

    /**
     * Appended right after each destination prefix; openOrders then adds its further parameters
     * with '&'.
     */
    private val originParam = "origin=widget commandes"

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { Content() }
    }

    @Composable
    fun Content() {
        val state = LocalState.current as WidgetState
        val isLoggedIn = state.type == WidgetStateType.LOGGED_IN
        // A null order list counts as empty, so both counts show 0.
        val orders = state.orders.orEmpty()
        // Orders whose status is neither READY nor IN_PROGRESS are counted in neither group.
        val ready = orders.filter { it.status == OrderEnumType.READY }
        val inProgress = orders.filter { it.status == OrderEnumType.IN_PROGRESS }
        val context = LocalContext.current

        ChronodriveOrdersWidget(
            modifier = GlanceModifier.fillMaxSize(),
            isUserLoggedIn = isLoggedIn,
            driveInClientName = state.clientId,
            readyOrdersCount = ready.size,
            inProgressOrdersCount = inProgress.size,
            readyCtaText = context.getString(R.string.chronodriveappwidget_ready_orders_text),
            onLoginRequested = open(context, "${DeepLinkDestination.WIDGET_LOGIN.value}$originParam"),
            onCardRequested = open(context, "${DeepLinkDestination.WIDGET_HOME_CARD.value}$originParam"),
            onReadyOrdersRequested = openOrders(context, ready, "ready"),
            onInProgressOrdersRequested = openOrders(context, inProgress, "in_progress"),
        )
    }

    /** The orders deep link: a single order opens its page, several the order list. */
    private fun openOrders(context: Context, orders: List<WidgetOrderInfo>, orderType: String): Action {
        // Only a list of exactly one order yields an id. One order with id 42 gives "&orderId=42",
        // while zero orders, several orders or a null id give an empty suffix.
        val orderId = orders.singleOrNull()?.id?.let { "&orderId=$it" }.orEmpty()
        return open(context, "${DeepLinkDestination.WIDGET_ORDERS.value}$originParam&orderType=$orderType$orderId")
    }

    /**
     * setPackage keeps the VIEW intent inside this app, so no other app handling the same link can
     * take it.
     */
    private fun open(context: Context, link: String): Action =
        actionStartActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName))
}
