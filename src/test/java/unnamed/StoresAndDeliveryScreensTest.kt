package unnamed

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.lanlevio.chronodrive.AppHost
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stores and delivery routes of the app's navigation graph, shown by ComposeMainActivity against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class StoresAndDeliveryScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start()
        AppHost.pointAppAt(ApplicationProvider.getApplicationContext(), backend)
        // The launch's loading step: the configuration that points every service at the backend, sites, customer.
        await { component().appLoadingUseCaseProvider.get().loadAppConfiguration(true) }
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun theDeliverySlotsRouteShowsTheDaysAndTheirSlots() {
        await { component().authenticationRepositoryProvider.get().login("claire.martin@mail.example", null, "Drive2024!", null).getOrThrow() }
        await { component().customerRepositoryProvider.get().refreshCustomer().getOrThrow() }
        show("delivery_slots") {
            waitFor(hasText("Choisissez un jour et un créneau"))
            waitFor(SemanticsMatcher("a slot's time range") { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { Regex("^\\d+h\\d* - \\d+h\\d*$").matches(it.text) }
            })
        }
    }

    @Test
    fun theAddressEligibilityRouteOpensOnTheAddressSearch() {
        show(NavigationRoutes.addressEligibilityRoute(isFromHome = true)) {
            waitFor(hasText("Livraison à domicile"))
            waitFor(hasText("Faites-vous livrer"))
        }
    }

    private fun show(route: String, check: () -> Unit) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeMainActivity::class.java)
            .putExtra("EXTRA_DESTINATION", route)
        val screen = Robolectric.buildActivity(ComposeMainActivity::class.java, intent).setup()
        try {
            check()
        } finally {
            screen.pause().stop().destroy()
        }
    }

    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(15_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun component() = ChronodriveApplication.instance.getComponent() as DaggerAppComponent.AppComponentImpl

    private fun <T> await(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return runBlocking { call.await() }
    }
}
