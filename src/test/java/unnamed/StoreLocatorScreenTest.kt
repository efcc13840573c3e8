/*
 * Drives the store-locator screen of the real activity under Robolectric, with the geocoder
 * shadowed. setUp starts a BackendServer, points the application at it, marks the session as
 * loading and waits for the configuration load to finish before any activity is built. tearDown
 * stops the server. Each test goes through onStoreLocator, which waits for the search field, runs
 * its steps and then tears the activity down. waitFor polls the compose tree for up to 15 seconds.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.GeocoderShadow
import com.lanlevio.chronodrive.AppHost
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The store_locator route of the app's navigation graph, shown by ComposeMainActivity against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderShadow::class])
class StoreLocatorScreenTest {

    /**
     * An empty rule launches no activity. The tests build their own activity and use the rule only
     * to query and wait on its compose tree.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Assigned in setUp, so each test gets a freshly started server.
     */
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start()
        AppHost.pointAppAt(ApplicationProvider.getApplicationContext(), backend)
        // The loading flag is set before the configuration load runs.
        component().sessionProvider.get().setLoading(true)
        // Runs the load off the main thread while the main looper is idled, and returns only after
        // it has finished.
        await { component().appLoadingUseCaseProvider.get().loadAppConfiguration(true) }
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun aTownSearchedListsItsStoresAndAStorePickedOpensItsDetails() {
        onStoreLocator {
            // The field is clicked first, and typing waits for a node with a set-text action,
            // because that editable node is what receives performTextInput.
            compose.onAllNodes(hasText("Ville ou code postal")).onFirst().performClick()
            waitFor(hasSetTextAction())
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Villeneuve")
            waitFor(hasText("Villeneuve-d'Ascq (59650)"))
            // Picking the suggestion, the town label with its postal code in parentheses, is what
            // triggers the list of that town's stores.
            compose.onAllNodes(hasText("Villeneuve-d'Ascq (59650)")).onFirst().performClick()
            // the town's stores, its own first
            waitFor(hasText("Drive Villeneuve-d'Ascq"))
            // onFirst takes the first Détails button, which belongs to the first listed store.
            compose.onAllNodes(hasText("Détails")).onFirst().performClick()
            // the details sheet of that store
            waitFor(hasText("Horaires"))
            waitFor(hasText("Choisir ce magasin"))
        }
    }

    @Test
    fun itsTopBarGoesBackToTheScreenThatOpenedIt() {
        onStoreLocator { screen ->
            assertTrue(compose.onAllNodes(hasText("Une erreur est survenue")).fetchSemanticsNodes().isEmpty())
            compose.onAllNodes(hasContentDescription("Retour")).onFirst().performClick()
            // Pressing the back arrow must finish the activity. waitUntil polls isFinishing for up
            // to 15 seconds.
            compose.waitUntil(15_000) { screen.get().isFinishing }
        }
    }

    /** Opens the store locator route in the main activity, runs steps once its search field shows, then closes it. */
    private fun onStoreLocator(steps: (ActivityController<ComposeMainActivity>) -> Unit) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeMainActivity::class.java)
            .putExtra("EXTRA_DESTINATION", "store_locator")
        // setup() takes the activity through creation up to resumed and visible, with the
        // destination route passed as an intent extra.
        val screen = Robolectric.buildActivity(ComposeMainActivity::class.java, intent).setup()
        try {
            waitFor(hasText("Ville ou code postal"))
            steps(screen)
        } finally {
            // Runs even when steps throw, so no activity stays alive past the test.
            screen.pause().stop().destroy()
        }
    }

    /**
     * waitUntil throws a timeout exception if no matching node appears within 15 seconds.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(15_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Cast to the generated implementation so the tests can reach its provider fields.
     */
    private fun component() = ChronodriveApplication.instance.getComponent() as DaggerAppComponent.AppComponentImpl

    private fun <T> await(block: suspend () -> T): T {
        // A new IO scope is created for each call, so the block never runs on the main thread that
        // the loop below idles.
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        while (!call.isCompleted) {
            // Each round advances the main looper by 100 ms of looper time and sleeps 20 ms of
            // real time, so delayed main-thread work moves forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // The call has already completed here, so await returns its value at once or rethrows its
        // failure.
        return runBlocking { call.await() }
    }
}
