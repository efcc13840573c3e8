/*
 * Exercises the consent dialog against a ConsentHandler served by the JDK's built-in HttpServer on
 * a free loopback port. startConsentService creates that server before each test and builds a
 * config whose base URL points at it. The token is three URL-safe Base64 parts joined by dots. The
 * first test fetches details, shows the dialog in a Robolectric activity and drives its view
 * model. It then polls the service until the saved choices come back, and checks that a new view
 * model starts from them. The second test saves and restores the activity's state, and expects the
 * restored dialog to be gone.
 */
package unnamed

import android.os.Looper
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.prividex.consentmax.api.AnalyticsEvent
import com.prividex.consentmax.model.ConsentMAXBaseUrl
import com.prividex.consentmax.model.DialogDetails
import com.prividex.consentmax.model.Retailer
import com.sun.net.httpserver.HttpServer
import backend.ConsentHandler
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentDialogTest {
    /**
     * Created in startConsentService, since its port is only known after binding.
     */
    private lateinit var server: HttpServer
    private val consentService = ConsentHandler()
    private lateinit var config: ConsentConfig

    // The consent service reads the user from the token's "sub" claim.
    private val token = listOf("""{"alg":"HS256"}""", """{"iss":"chd","sub":"customer-42"}""", "signature")
        .joinToString(".") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }

    @Before
    fun startConsentService() {
        // Port 0 lets the system pick a free port; a backlog of 0 leaves the queue length to the
        // system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/v1", consentService)
        server.start()
        val port = server.address.port
        val environment = object : ConsentMAXBaseUrl {
            override val domain = "127.0.0.1:$port"
            // The API URL ends in a slash so relative paths resolve under /api/v1/.
            override val apiUrl = "http://127.0.0.1:$port/api/v1/"
        }
        config = ConsentConfig(ContextProvider("home", "HOME"), null, false, false, false, false, environment, true)
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Fails the test with a null-pointer error if the service returns no details.
     */
    private fun fetchDetails(): DialogDetails = runBlocking {
        ConsentMaxApi.getDialogDetails(Retailer.CHRONODRIVE, token, config, ConsentChannel.APP)!!
    }

    @Test
    fun choicesSavedFromTheDialogComeBackWithTheNextDialog() {
        val details = fetchDetails()
        // Before any choice is saved, no purpose carries an enabled value.
        assertNull(details.purposeGroups.flatMap { it.purposes }.firstNotNullOfOrNull { it.enabled })

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val events = mutableListOf<AnalyticsEvent>()
        // Every analytics event the dialog reports is collected, so their order can be checked
        // after saving.
        val dialog = ConsentDialog(Retailer.CHRONODRIVE, token, config, details, ConsentChannel.APP, { event, _ -> events += event }, null)
        dialog.show(activity.supportFragmentManager, "consentMaxDialog")
        // Runs the pending fragment transaction and the dialog's first frame, so the dialog's view
        // model exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // What the settings page's switches and "confirm my choices" button do.
        val viewModel = ViewModelProvider(dialog)[ConsentDialogViewModel::class.java]
        viewModel.openCustomize()
        viewModel.setGroupEnabled("personalisation", true)
        viewModel.setPurposeEnabled("recommendations", false)
        viewModel.saveCustomChoices()

        // The save is sent in the background, so the test polls for up to 10 seconds: idle the
        // main looper, sleep 20 ms, refetch, until the first purpose has a value.
        val deadline = System.currentTimeMillis() + 10_000
        var saved = fetchDetails()
        while (saved.purposeGroups.first().purposes.first().enabled == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            saved = fetchDetails()
        }
        val enabled = saved.purposeGroups.flatMap { it.purposes }.associate { it.id to it.enabled }
        // Enabling the personalisation group turns offers on, recommendations stays off as set,
        // and audience, in the untouched measurement group, is saved as false.
        assertEquals(mapOf("offers" to true, "recommendations" to false, "audience" to false), enabled)
        assertEquals(listOf(AnalyticsEvent.DISPLAY, AnalyticsEvent.CUSTOM_CHOICES), events)

        // The next dialog starts from the saved choice.
        val next = ConsentDialogViewModel()
        next.loadDialogDetails(saved)
        assertTrue(next.purposeGroups.value.first { it.id == "personalisation" }.purposeChoices.first { it.id == "offers" }.checked.value)
        assertEquals(false, next.purposeGroups.value.first { it.id == "measurement" }.purposeChoices.single().checked.value)
        controller.close()
        // Compose's main-thread dispatcher outlives the test: the dialog's last frame runs now, not
        // dropped with the test's messages (later tests' Compose content would wait on it).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    @Test
    fun aDialogRecreatedAfterTheProcessWasKilledClosesInsteadOfCrashing() {
        val details = fetchDetails()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ConsentDialog(Retailer.CHRONODRIVE, token, config, details, ConsentChannel.APP, null, null)
            .show(controller.get().supportFragmentManager, "consentMaxDialog")
        shadowOf(Looper.getMainLooper()).idle()
        // The activity is paused and stopped before its state is saved, as the system does before
        // killing the process.
        val saved = android.os.Bundle()
        controller.pause().stop().saveInstanceState(saved)

        // The system starts the activity again from its saved state in a new process.
        val restored = Robolectric.buildActivity(FragmentActivity::class.java).setup(saved)
        shadowOf(Looper.getMainLooper()).idle()
        // After the looper runs, no fragment with the dialog's tag is left.
        assertNull(restored.get().supportFragmentManager.findFragmentByTag("consentMaxDialog"))
        restored.close()
        controller.destroy()
        // The same one-second idle as in the first test, so this dialog's last frame also runs
        // before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
