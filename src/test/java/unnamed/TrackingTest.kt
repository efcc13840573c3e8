/*
 * Checks what two trackers send to an in-process backend, which records each call under the
 * tracker's name for the test to read back. Both trackers share one consent manager: every member
 * forwards to a DidomiConsentHelper except the Prediggo flag, which reads a field the test flips
 * between calls. Both trackers also get a site id provider fixed at "1045". The Prediggo test
 * depends on its order: it calls once before consent, when the call is refused, and once after.
 * The Kamino test cannot check the result at once, so it polls the server while running the main
 * looper.
 */
package unnamed

import android.os.Looper
import com.lanlevio.chronodrive.manager.tracking.appsflyer.AppsFlyerManagerImpl
import com.lanlevio.chronodrive.model.category.kamino.KaminoTrackingLinks
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Tracking calls as the trackers send them, received by the backend replacement: Prediggo's only
 * with the user's consent, Kamino's beacons at the host and port the beacon URL names.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    private val app = AppBackend()
    private val customers = app.customers()
    private val siteId = Provider { GetCurrentSiteIdUseCase(object : CurrentSiteRepository {
        override val currentSiteIdFlow = kotlinx.coroutines.flow.MutableStateFlow("1045")
        override val currentSiteFlow = kotlinx.coroutines.flow.MutableStateFlow<com.lanlevio.chronodrive.model.sites.SiteContent?>(null)
        override val currentSite: com.lanlevio.chronodrive.model.sites.SiteContent? = null
        override fun getCurrentSiteId2(): String = "1045"
        override suspend fun getSiteForMode(mode: DeliveryMode): com.lanlevio.chronodrive.model.sites.SiteContent? = null
    }) }

    /** The Didomi consent manager, with the user's Prediggo consent as the test gives it. */
    private var prediggoConsent = false
    private val helper = DidomiConsentHelper(
        app.context,
        AppsFlyerManagerImpl(app.context, DeeplinkHandler(), customers, CoroutineScope(Dispatchers.Unconfined)),
        PianoTracker()
    )
    /**
     * Only isPrediggoEnabled is overridden, and as a getter it reads prediggoConsent on each
     * access, so setting the field changes the answer of the next track call.
     */
    private val consent = object : ConsentManager by helper {
        override val isPrediggoEnabled: Boolean get() = prediggoConsent
    }

    @After
    fun stop() = app.stop()

    @Test
    fun prediggoTrackReachesTheServerOnlyWithConsent() = runBlocking {
        val sessions = SessionIdStore().apply { setSessionId("session-1") }
        val prediggo = PrediggoTracker(app.environment, consent, app.api, sessions, customers, siteId)
        val product = app.api.productService.getProductsAsync(searchTerm = "café", page = 1, size = 20)
            .body()!!.content!!.first()

        assertTrue(prediggo.track(product).exceptionOrNull() is TrackingDisabledException)
        assertEquals(0, app.server.received("prediggo").size)

        prediggoConsent = true
        assertEquals(product.trackingCode, prediggo.track(product).getOrThrow().trackingCode)
        // single() also fails if more than one call arrived, which shows that the refused attempt
        // above sent nothing.
        val call = app.server.received("prediggo").single()
        assertEquals("track", call.get("call").asString)
        assertEquals("session-1", call.get("sessionId").asString)
        assertEquals(product.trackingCode, call.get("trackingCode").asString)
    }

    @Test
    fun kaminoBeaconReachesTheServerAtItsPort() {
        val kamino = KaminoTrackerImpl(consent, app.environment, app.authentication, customers, siteId)
        val beacon = app.server.baseUrl() + "kamino/beacon/imp?cid=campaign-7"

        kamino.trackComponentImpression(KaminoTrackingLinks(null, null, beacon, null))

        // The beacon arrives asynchronously. Each round idles the main looper and sleeps 10 ms,
        // until a kamino call is recorded or 10 seconds pass. On timeout, single() below fails on
        // the empty list.
        val deadline = System.currentTimeMillis() + 10_000
        while (app.server.received("kamino").isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val call = app.server.received("kamino").single()
        assertEquals("imp", call.get("beacon").asString)
        assertEquals("campaign-7", call.get("cid").asString)
    }
}
