package unnamed

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.widgets.receivers.CardAppWidgetReceiver
import com.lanlevio.chronodrive.compose.widgets.receivers.OrdersAppWidgetReceiver
import com.lanlevio.chronodrive.model.widget.WidgetState
import com.lanlevio.chronodrive.model.widget.WidgetStateType
import com.lanlevio.chronodrive.ui.launch.LaunchActivity
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home-screen widgets as the launcher hosts them through the manifest: the orders widget's
 * receiver schedules the refresh work, and the worker refreshes the customer's orders into the
 * state both widgets draw from, and they draw it.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val graph = ShopGraph()
    private val context = graph.app.context

    @After
    fun stop() = graph.stop()

    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // The widget sessions compose on the main thread with delayed frames: the clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theOrdersWidgetSchedulesItsRefreshAndBothWidgetsDrawTheCustomer() {
        runBlocking {
            graph.app.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)
            graph.customers.refreshCustomer().getOrThrow()
        }
        graph.installComponent()
        // The test runs in the app's own process (Robolectric leaves the manifest's process name unset).
        WorkManager.initialize(
            context,
            Configuration.Builder().setDefaultProcessName(Application.getProcessName()).setExecutor(Executors.newSingleThreadExecutor()).build()
        )

        // The launcher finds both widgets' receivers, with their provider descriptions, in the manifest.
        val receivers = context.packageManager.queryBroadcastReceivers(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName), PackageManager.GET_META_DATA
        )
        val ours = receivers.filter {
            it.activityInfo.name in setOf(CardAppWidgetReceiver::class.java.name, OrdersAppWidgetReceiver::class.java.name)
        }
        assertEquals(2, ours.size)
        assertTrue(ours.all { it.activityInfo.metaData?.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER) != 0 })

        // Placing the orders widget: the host enables its receiver, which schedules the refresh.
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val ordersId = widgets.createWidget(OrdersAppWidgetReceiver::class.java, R.layout.glance_widget_loading)
        widgets.putWidgetInfo(ordersId, AppWidgetProviderInfo().apply { provider = ComponentName(context, OrdersAppWidgetReceiver::class.java) })
        val cardId = widgets.createWidget(CardAppWidgetReceiver::class.java, R.layout.glance_widget_loading)
        widgets.putWidgetInfo(cardId, AppWidgetProviderInfo().apply { provider = ComponentName(context, CardAppWidgetReceiver::class.java) })
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(ComponentName(context, OrdersAppWidgetReceiver::class.java))
        )
        shadowOf(Looper.getMainLooper()).idle()
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("WIDGET_UPDATE_WORK")
        awaitMain { graph.orders.getOrders().isNotEmpty() }
        assertTrue(work.get().single().state != WorkInfo.State.CANCELLED)

        // The refresh wrote the customer's orders into the state both widgets draw from: signed in, one
        // order ready and one in progress; both widgets draw it.
        val glanceId = runBlocking { GlanceAppWidgetManager(context).getGlanceIdBy(ordersId) }
        var state: WidgetState? = null
        awaitMain {
            state = runBlocking { getAppWidgetState(context, WidgetStateSerializer, glanceId) }
            state?.type == WidgetStateType.LOGGED_IN
        }
        assertEquals("C-000123", state!!.clientId)
        assertEquals(
            listOf(OrderEnumType.IN_PROGRESS, OrderEnumType.READY),
            state!!.orders.orEmpty().map { it.status }.sorted()
        )
        awaitMain { runCatching { texts(widgets.getViewFor(ordersId)) }.getOrNull() == listOf("Bonjour", "C-000123", "1", "Prête(s)", "1", "En cours") }
        awaitMain { runCatching { texts(widgets.getViewFor(cardId)) }.getOrNull() == listOf("Ma carte client", "C-000123") }

        // A tap on the card widget sends its link to the launch, which starts the app even when it is not running.
        fun tappable(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tappable(g.getChildAt(it)) } }
        tappable(widgets.getViewFor(cardId))!!.performClick()
        val tap = shadowOf(context as Application).nextStartedActivity
        assertEquals(listOf(LaunchActivity::class.java.name), context.packageManager.queryIntentActivities(tap, 0).map { it.activityInfo.name })
    }
}
