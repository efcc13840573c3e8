/*
 * Opens the delivery-slot and address-eligibility screens in the real activity against a
 * BackendServer. setUp runs the same configuration load the launch uses before any activity is
 * built. The slot test signs in, refreshes the customer, switches to home delivery and reads the
 * first bookable slot straight from the slot repository. It then books that slot through the
 * screen and reads the booking back from the repository. dayLabel rebuilds the day text the screen
 * shows, and show opens a route, runs the check and always closes the activity.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /**
     * Assigned in setUp and stopped in tearDown, once per test.
     */
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start()
        AppHost.pointAppAt(ApplicationProvider.getApplicationContext(), backend)
        // The launch's loading step: the session it opens, the configuration that points every service at the
        // backend, sites, customer.
        component().sessionProvider.get().setLoading(true)
        await { component().appLoadingUseCaseProvider.get().loadAppConfiguration(true) }
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun theDeliverySlotsRouteShowsTheDaysAndTheirSlotsAndClosesOnceOneIsBooked() {
        // Each getOrThrow stops the test at the step that failed, rather than later at the screen.
        // Sign-in and the customer refresh both come before the mode switch.
        await { component().authenticationRepositoryProvider.get().login("claire.martin@mail.example", null, "Drive2024!", null).getOrThrow() }
        await { component().customerRepositoryProvider.get().refreshCustomer().getOrThrow() }
        // The customer switches to home delivery, where slots are booked.
        val switchMode = component().changeAppDeliveryModeUseCaseProvider.get()
        await { switchMode(DeliveryMode.HOME_DELIVERY).getOrThrow() }
        val slots = component().homeDeliverySlotRepositoryProvider.get()
        // results.orEmpty() turns a missing list into an empty one. first then throws
        // NoSuchElementException when no slot is available.
        val available = await { slots.getDeliveriesSlots(null, null).getOrThrow() }.results.orEmpty().first { !it.isUnavailable }
        show("delivery_slots") { screen ->
            waitFor(hasText("Choisissez un jour et un créneau"))
            // the day of the first bookable slot, then that slot
            compose.onAllNodes(hasText(dayLabel(available.startDate!!))).onFirst().performClick()
            // The slot's time text only appears once its day has been picked, so the test waits
            // for it before clicking.
            waitFor(hasText(available.time()))
            compose.onAllNodes(hasText(available.time())).onFirst().performClick()
            // Each poll idles the main looper so the booking call and the activity finish get to
            // run.
            compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); screen.isFinishing }
            // the booking the screen made, as the backend keeps it
            await { slots.refreshSlot() }
            // The booking is matched to the chosen slot by start date.
            assertEquals(available.startDate, slots.bookingSlotFlow.value?.startsAt)
        }
    }

    @Test
    fun theAddressEligibilityRouteOpensOnTheAddressSearch() {
        // isFromHome is set to true, the same flag the eligibility screen gets when it is opened
        // from the home screen.
        show(NavigationRoutes.addressEligibilityRoute(isFromHome = true)) { _ ->
            waitFor(hasText("Livraison à domicile"))
            waitFor(hasText("Faites-vous livrer"))
        }
    }

    /** The label of a slot's day in the day list. */
    private fun dayLabel(startDate: String): String {
        // The date is parsed with its own offset and compared with today in the JVM's default
        // zone. Dates further out read as a capitalised French weekday plus the day of the month,
        // so a Friday the 14th gives "Vendredi 14".
        val day = java.time.ZonedDateTime.parse(startDate).toLocalDate()
        val today = java.time.LocalDate.now()
        return when (day) {
            today -> "Aujourd'hui"
            today.plusDays(1) -> "Demain"
            else -> day.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.FRANCE)
                .replaceFirstChar { it.uppercase() } + " " + day.dayOfMonth
        }
    }

    private fun show(route: String, check: (android.app.Activity) -> Unit) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeMainActivity::class.java)
            .putExtra("EXTRA_DESTINATION", route)
        val screen = Robolectric.buildActivity(ComposeMainActivity::class.java, intent).setup()
        try {
            // Fails straight away if the activity finished while it was being set up for this
            // route.
            assertFalse("the screen stays open", screen.get().isFinishing)
            check(screen.get())
        } finally {
            // Runs even when the check throws, so the activity is always destroyed.
            screen.pause().stop().destroy()
        }
    }

    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(15_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun component() = ChronodriveApplication.instance.getComponent() as DaggerAppComponent.AppComponentImpl

    /**
     * Same loop as the other screen tests: the block runs on IO while the main looper advances 100
     * ms per round, then the result is returned or its exception rethrown.
     */
    private fun <T> await(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return runBlocking { call.await() }
    }
}
