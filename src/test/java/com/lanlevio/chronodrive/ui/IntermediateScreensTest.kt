/*
 * Starts three intermediate screens against the backend replacement and checks what they show and
 * return. Before each test, the app is pointed at the backend, the session is marked as loading,
 * and the app configuration is loaded on an IO thread until done. Screens are started through
 * Robolectric's activity setup, and each must not finish itself on start. Asynchronous results are
 * awaited with awaitTrue, which advances the main looper in 100 ms steps until the condition holds
 * or 15 seconds of wall time have passed. Tests that need a customer sign in first through the
 * authentication and customer repositories.
 */
package com.lanlevio.chronodrive.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import backend.BackendServer
import com.google.gson.Gson
import com.lanlevio.chronodrive.model.cities.CityContent
import com.lanlevio.chronodrive.AppHost
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.ui.account.chronocard.ChronoCardActivity
import com.lanlevio.chronodrive.ui.account.removeaccount.RemoveAccountActivity
import android.graphics.drawable.BitmapDrawable
import android.view.WindowManager
import android.widget.ImageView
import com.lanlevio.chronodrive.ui.store.search.StoreSearchActivity
import android.view.View
import kotlinx.coroutines.runBlocking
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText

/**
 * The intermediate screens of com/lanlevio/chronodrive/ui, each started as Android starts an activity of the manifest,
 * showing what the backend replacement answers.
 */
@RunWith(RobolectricTestRunner::class)
class IntermediateScreensTest {

    private lateinit var backend: BackendServer
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        backend = BackendServer.start()
        host = AppHost(backend)
        AppHost.pointAppAt(host.context, backend)
        // The launch's loading step (LaunchViewModel): the session the screens check, and the
        // configuration that points every service at the backend.
        host.component().sessionProvider.get().setLoading(true)
        // Runs on an IO thread while awaitTrue keeps advancing the main looper, so any work the
        // load posts to the main thread can run.
        val loading = CoroutineScope(Dispatchers.IO).async {
            host.component().appLoadingUseCaseProvider.get().loadAppConfiguration(true)
        }
        // Only completion is waited for; the deferred is not awaited here.
        awaitTrue { loading.isCompleted }
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun storeSearchListsTheTownsOfTheTypedTextAndReturnsTheChosenOne() {
        val activity = start(StoreSearchActivity::class.java)
        // The search runs as the text changes, and the list fills asynchronously.
        activity.findViewById<EditText>(R.id.input_search).setText("Villen")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        awaitTrue { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring with 0 (unspecified) and laying out at 1080 by 1920 creates view holders,
        // without which findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertTrue(row.text.toString(), row.text.startsWith("Villeneuve-d'Ascq ("))

        row.performClick()
        val result = shadowOf(activity)
        // The chosen city comes back with result code 111, as JSON under EXTRA_STORE_ENTITY, and
        // is parsed back as CityContent.
        assertEquals(111, result.resultCode)
        val chosen = Gson().fromJson(result.resultIntent.getStringExtra("EXTRA_STORE_ENTITY"), CityContent::class.java)
        assertEquals("Villeneuve-d'Ascq", chosen.city)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun removeAccountSendsTheRequestToTheCustomersStoreAndClosesWithItsCode() {
        // Signing in first lets the request carry the customer's email.
        signIn("claire.martin@mail.example", "Drive2024!")
        val activity = start(RemoveAccountActivity::class.java)
        activity.findViewById<EditText>(R.id.remove_account_message_et).setText("Merci de supprimer mon compte.")
        activity.findViewById<View>(R.id.remove_account_send_button).performClick()
        awaitTrue { activity.isFinishing }

        assertEquals(193, shadowOf(activity).resultCode)
        // single() also asserts that exactly one contact request reached the backend.
        val request = backend.received("contact").single()
        assertEquals(activity.getString(R.string.remove_account_object), request.get("subject").asString)
        assertEquals("Merci de supprimer mon compte.", request.get("message").asString)
        assertEquals("claire.martin@mail.example", request.getAsJsonObject("user").get("email").asString)
    }

    @Test
    fun chronoCardShowsTheSignedInCustomersCardNumberAndItsBarcode() {
        signIn("claire.martin@mail.example", "Drive2024!")
        // The barcode is drawn from the customer the app keeps, as it is by the time a screen opens.
        awaitTrue { host.component().userBarcodeManagerProvider.get().getBitmapFlow().value != null }
        val activity = start(ChronoCardActivity::class.java)

        assertEquals("C-000123", activity.findViewById<TextView>(R.id.card_number_text).text.toString())
        val barcode = (activity.findViewById<ImageView>(R.id.card_image).drawable as BitmapDrawable).bitmap
        // Only the shape is checked: a bitmap wider than it is tall.
        assertTrue(barcode.width > barcode.height)
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, activity.window.attributes.screenBrightness)
    }

    private fun signIn(email: String, password: String) {
        val login = CoroutineScope(Dispatchers.IO).async {
            host.component().authenticationRepositoryProvider.get().login(email, null, password, null)
        }
        awaitTrue { login.isCompleted }
        // getOrThrow rethrows a failed login; the customer refresh then loads the customer the app
        // keeps.
        runBlocking { login.await() }.getOrThrow()
        runBlocking { host.component().customerRepositoryProvider.get().refreshCustomer() }.getOrThrow()
    }

    private fun start(cls: Class<out Activity>, intent: Intent = Intent(host.context, cls)): Activity {
        // setup() takes the activity through create, start and resume; the default intent simply
        // targets the class.
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        assertFalse("the screen closed itself on start", activity.isFinishing)
        return activity
    }

    private fun awaitTrue(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            // Each round checks the condition, fails once the 15 s deadline is past, then advances
            // the looper's clock by 100 ms and sleeps 20 ms of real time for background threads.
            assertTrue("condition not met in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
