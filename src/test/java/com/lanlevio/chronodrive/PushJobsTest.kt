/*
 * Tests how the app handles push messages, with Robolectric and a local BackendServer that records
 * what the app sends. Before each test the app's network is given internet capability, the app is
 * built on an AppHost and pointed at the backend, and setup waits until the backend has recorded a
 * push registration. Each test hands a JSON push to the app's HMS messaging service, or drives the
 * inbox view models directly. It then polls the backend's recorded "pushEvent" entries through
 * await, which keeps idling the main looper so the app's posted work runs. The lifecycle callback
 * is registered before AppHost is built so that it is in place before the application's onCreate.
 */
package com.lanlevio.chronodrive

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import backend.BackendServer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.JsonObject
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.LoginViewModel
import unnamed.NotificationParametersViewModel
import unnamed.NotificationViewModel

/**
 * The push jobs against the backend replacement's push platform, the app's process started after the
 * host kept the platform's server (PREFS_WS, AppHost) on a device that is online: its push SDK
 * registers the device there.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushJobsTest {

    /**
     * Started again for every test in startTheApp and stopped in stop, so no recorded request
     * carries over from one test to the next.
     */
    private lateinit var backend: BackendServer
    private lateinit var host: AppHost

    /** The device is online when the app starts (Robolectric's network has no internet capability). */
    private val online = ApplicationLifecycleCallback { app, stage ->
        if (stage == ApplicationStage.PRE_ON_CREATE) {
            // The connectivity service is taken from the application handed to the callback; the
            // !! stops the run if that application has none.
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            // A fresh capabilities object gets the internet capability, and the next line ties it
            // to the active network, so the app's connectivity checks report the device online.
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }
    }

    @Before
    fun startTheApp() {
        backend = BackendServer.start()
        // Must come before AppHost is constructed, because the callback only acts at
        // PRE_ON_CREATE.
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(online)
        host = AppHost(backend)
        AppHost.pointAppAt(host.context, backend)
        // Setup returns only after at least one "pushRegistration" request reaches the backend, so
        // every test starts with the device registered; otherwise await fails after 10 s.
        await { backend.received("pushRegistration").isNotEmpty() }
    }

    @After
    fun stop() {
        // The app is closed before its backend stops, so requests it makes while closing still
        // have a server to reach.
        host.close()
        backend.stop()
    }

    /**
     * Polls the condition up to 10 s, idling the main looper and sleeping 20 ms on each pass; a
     * condition met on the third pass returns after about 60 ms.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle and check, so a condition that becomes true just as the deadline passes
        // still counts; the assertion fails with "timed out" otherwise.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", condition())
    }

    /**
     * Returns the first recorded push event whose Action and PushID both match; an event without a
     * PushID never matches because of the ?. call.
     */
    private fun recorded(action: String, id: String): JsonObject? =
        backend.received("pushEvent").firstOrNull { it.get("Action").asString == action && it.get("PushID")?.asString == id }

    /** Notifications allowed, the main screen in front; it takes the notifications' taps (BaseActivity.registerSmReceiver). */
    private fun startTheScreenInFront(): FragmentActivity {
        // Notifications are granted before the screen starts, so posting them is allowed.
        shadowOf(host.context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The cast lets dialogTexts reach supportFragmentManager; the destination extra opens the
        // onboarding route.
        return host.start(Intent(host.context, ComposeMainActivity::class.java).putExtra("EXTRA_DESTINATION", "onboarding")) as FragmentActivity
    }

    /** HMS push hands the message to the service the app registers for its messaging event. */
    private fun deliver(push: String) {
        // setPackage limits the query to this app's own services that answer the HMS messaging
        // action.
        val event = Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(host.context.packageName)
        // single() fails the test unless exactly one service answers the action.
        val info = host.context.packageManager.queryIntentServices(event, 0).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<out Service>, event).create().get() as HmsMessageService
        service.onMessageReceived(RemoteMessage(push))
    }

    /** The title and text of the message's dialog shown on [screen]. */
    private fun dialogTexts(screen: FragmentActivity): List<String> {
        // Looks up the fragment tagged "dialog"; the cast fails if it is missing or is not a
        // DialogFragment, and requireDialog fails if it has no dialog.
        val dialog = screen.supportFragmentManager.findFragmentByTag("dialog").let { it as DialogFragment }.requireDialog()
        // Title first, then message, which is the order the tests' expected lists use.
        return listOf(R.id.sm_dialog_title, R.id.sm_dialog_message).map { dialog.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun aPushDeliveredToTheMessagingServicePostsItsNotificationWhoseTapShowsItOnTheScreenInFront() {
        startTheScreenInFront()
        deliver(PUSH)

        // A "PushReceived" event for the push's id shows that the service handled the message
        // before the notification is checked.
        await { recorded("PushReceived", "push-1") != null }
        // single() requires exactly one posted notification.
        val posted = shadowOf(host.context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Vos courses vous attendent", posted.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
        assertEquals("Voir mon panier", posted.actions.single().title)
        // savedIntent is the intent that the notification's content PendingIntent wraps, which is
        // what a tap would start.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(ComposeMainActivity::class.java.name, tap.component!!.className)
        assertEquals("push-1", tap.getStringExtra("NotificationId"))
        // The tap shows the message: the notification's title and text, its platform part (sm) having none.
        assertEquals(listOf("Vos courses vous attendent", "Votre créneau de demain 7 h est réservé."), dialogTexts(host.start(tap) as FragmentActivity))
        // Opening the screen from the tap is what must produce a "PushOpened" report for the same
        // id.
        await { recorded("PushOpened", "push-1") != null }
    }

    @Test
    fun aPlainPushArrivingWhileTheAppIsInFrontShowsItsTextsOnTheScreenAtOnce() {
        val screen = startTheScreenInFront()
        deliver(PLAIN_PUSH)
        // Waits for both the receipt report and the dialog fragment, because either one may come
        // first.
        await { recorded("PushReceived", "push-bar-2") != null && screen.supportFragmentManager.findFragmentByTag("dialog") != null }
        // With the screen in front, the message goes to the dialog and no notification is posted.
        assertTrue(shadowOf(host.context.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
        assertEquals(listOf("Promo eaux", "Eaux gazeuses -30 % jusqu'à dimanche"), dialogTexts(screen))
    }

    @Test
    fun theInboxListsTheCustomersMessagesOneIsReadAndOneDeleted() {
        // What the app's Firebase content provider does on a device (the tracker reads Firebase).
        FirebaseApp.initializeApp(host.context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        // The app's component serves the view model factory and the repositories used below.
        val component = host.component()
        // Each call makes a new view model straight from the factory with an empty
        // SavedStateHandle; nothing caches it, so two calls give two instances.
        fun <T : ViewModel> viewModel(type: Class<T>): T = component.viewModelFactory().create(type, SavedStateHandle())
        // runBlocking waits until the configuration has loaded, so the login that follows reaches
        // the backend's services.
        runBlocking { component.configurationManagerProvider.get().loadConfiguration("") }
        viewModel(LoginViewModel::class.java).apply {
            setLogin("claire.martin@mail.example")
            setPassword("Drive2024!")
            submitLogin()
        }
        // Sign-in is done once the customer repository holds the expected customer id.
        await { component.customerRepositoryProvider.get().customer?.id == "C-000123" }

        // Notifications switched on in "Paramètres des notifications", the popin opened from the inbox, whose
        // screen's lifecycle observes it (NotificationScreen's observeLifecycleEvents): closing the popin shows
        // the messages the push SDK fetches then, with no resume of the screen.
        val screen = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
        // The registry is resumed before the inbox observes it; an observer added later is brought
        // up to the current state, so the inbox gets its start events on the next line.
        screen.lifecycle.currentState = Lifecycle.State.RESUMED
        val inbox = viewModel(NotificationViewModel::class.java).also { screen.lifecycle.addObserver(it) }
        // Before notifications are switched on, the inbox reports no parameters.
        assertEquals(false, inbox.uiState.value.hasParameters)
        inbox.setShowParameters(true)
        viewModel(NotificationParametersViewModel::class.java).apply {
            updateIsNotificationEnabled(true)
            enableNotifications()
        }
        // Closing the popin is the step that makes the inbox pick up the parameters and fetch the
        // messages, with no resume of the screen.
        inbox.setShowParameters(false)
        await { inbox.uiState.value.hasParameters }
        await { inbox.uiState.value.notifications.size == 2 }
        // Destructuring takes the first two entries; the wait above makes sure there are exactly
        // two.
        val (promo, order) = inbox.uiState.value.notifications
        assertEquals(listOf("-10 % sur le petit-déjeuner", "Votre commande est prête"), listOf(promo.getTitle(), order.getTitle()))

        inbox.onNotificationClicked(order)
        // The click must be reported as an opened push with IsIAM true, for that message's id.
        await { recorded("PushOpened", "iam-c000123-commande")?.get("IsIAM")?.asBoolean == true }
        // The same click marks the message as seen in the inbox's state.
        assertTrue(inbox.uiState.value.notifications.single { it.getTitle() == order.getTitle() }.hasBeenSeen())

        inbox.onDeleteNotification(promo)
        // onResume is called directly with the process owner so the inbox reloads after the
        // deletion; idling the looper lets that reload finish before the check.
        inbox.onResume(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()
        // Only the message that was not deleted remains.
        assertEquals(listOf(order.getTitle()), inbox.uiState.value.notifications.map { it.getTitle() })
    }

    /**
     * Raw push payloads, passed unchanged to RemoteMessage.
     */
    private companion object {
        /** A push as HMS delivers it: the notification (aps), one button and the platform's part (sm). */
        const val PUSH = """{"aps":{"alert":{"title":"Vos courses vous attendent","body":"Votre créneau de demain 7 h est réservé."}},""" +
            """"btn":[{"id":"panier","label":"Voir mon panier","value":"chronodrive://cart","action":"deeplink"}],"sm":{"id":"push-1","type":0}}"""

        /** A plain push: no buttons, no picture. */
        const val PLAIN_PUSH = """{"aps":{"alert":{"title":"Promo eaux","body":"Eaux gazeuses -30 % jusqu'à dimanche"}},"sm":{"id":"push-bar-2","type":0}}"""
    }
}
