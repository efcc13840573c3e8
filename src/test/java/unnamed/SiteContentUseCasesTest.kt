/*
 * Runs three use cases against AppBackend's API and replaces the app's site and mode stores with
 * in-test fakes. Sites returns a fixed current id and a per-mode site map. The delivery-mode test
 * adds a site store and a mode repository that share one MutableStateFlow, so an updateSite call
 * made by the use case shows up at once in deliveryMode. The cart repository reads its site id
 * through the same Sites fake.
 */
package unnamed

import com.lanlevio.chronodrive.model.sites.SiteContent
import com.lanlevio.chronodrive.model.user.CustomerSite
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Category banners, a site's reviews and switching a visitor's delivery mode. */
@RunWith(RobolectricTestRunner::class)
class SiteContentUseCasesTest {
    private val backend = AppBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * Fetches a real site from the backend so the fake map holds backend data. The !! throws if
     * the response has no body.
     */
    private fun siteOf(id: String): SiteContent = runBlocking { backend.api.sitesService.getSiteAsync(id).body()!! }

    /**
     * The flow of current ids captures current only once, at construction, so later writes to
     * current change getCurrentSiteId2 but not the flow. currentSiteFlow and currentSite are
     * always null, and getSiteForMode returns null for any mode missing from forMode.
     */
    private class Sites(var current: String, val forMode: Map<DeliveryMode, SiteContent>) : CurrentSiteRepository {
        override val currentSiteIdFlow: StateFlow<String> = MutableStateFlow(current)
        override val currentSiteFlow: StateFlow<SiteContent?> = MutableStateFlow(null)
        override val currentSite: SiteContent? = null
        override fun getCurrentSiteId2(): String = current
        override suspend fun getSiteForMode(mode: DeliveryMode): SiteContent? = forMode[mode]
    }

    @Test
    fun aCategoryBannerIsReadAndStaysDismissedOnceClosed() = runBlocking {
        val banners = CategoryBannerManagerImpl(backend.lazyPreferences, backend.api)
        val monetization = banners.getBannersAsync("211").monetizationBanner()
        assertNotNull(monetization)
        // The same id, the one prefsId gives for site 1045, is used both to check the dismissal
        // and to record it.
        val id = monetization!!.prefsId("1045")
        assertFalse(banners.isBannerDismissed(id))
        banners.dismissBanner(id)
        assertTrue(banners.isBannerDismissed(id))
    }

    @Test
    fun theSitesGoogleRatingIsShownForBothEvaluations() = runBlocking {
        // The map is empty because fetching evaluations only needs the current site id, 1045.
        val evaluations = CustomerEvaluationManagerUseCase(backend.api, GetCurrentSiteIdUseCase(Sites("1045", emptyMap())))
            .fetchCustomerEvaluations()!!
        assertEquals(4.4, evaluations.metadata?.siteEvaluation?.average ?: 0.0, 0.001)
        // For this site, the backend's site evaluation and global evaluation must be equal.
        assertEquals(evaluations.metadata?.siteEvaluation, evaluations.metadata?.globalEvaluation)
    }

    @Test
    fun aVisitorSwitchingToHomeDeliveryGetsACartAndTheSiteOfThatMode() = runBlocking {
        val customers = backend.customers()
        val sites = Sites("1045", mapOf(DeliveryMode.HOME_DELIVERY to siteOf("3301")))
        val carts = CartRepositoryImpl(
            CartRemoteDataSourceImpl(backend.api), LocalCartDataSourceImpl(), backend.authentication, customers,
            Provider { GetCurrentSiteIdUseCase(sites) }
        )
        val siteStore = object : CustomerSiteStore {
            // Starts in DRIVE at site 1045, the same id that Sites reports as current.
            val mode = MutableStateFlow(DeliveryMode.DRIVE)
            var siteId = "1045"
            override fun updateSite(siteId: String, mode: DeliveryMode, shouldUpdateCurrentMode: Boolean) {
                this.siteId = siteId
                this.mode.value = mode
            }
            // Throws if called, so the mode switches exercised here must not read the site flow.
            override fun getSiteFlow(): StateFlow<CustomerSite> = throw UnsupportedOperationException()
            override fun getModeFlow(): StateFlow<DeliveryMode> = mode
        }
        val modes = object : DeliveryModeRepository {
            // Both getters read siteStore.mode on each access, so a switch written through
            // updateSite is visible here without any copying.
            override val deliveryModeFlow: StateFlow<DeliveryMode> get() = siteStore.mode
            override val deliveryMode: DeliveryMode get() = siteStore.mode.value
            override val switchingState: StateFlow<Boolean> = MutableStateFlow(false)
            // Does nothing, so switchingState stays false throughout.
            override suspend fun setSwitching(isSwitching: Boolean) = Unit
        }
        val change = ChangeAppDeliveryModeUseCase(modes, sites, siteStore, carts, backend.authentication, customers)

        assertTrue(change(DeliveryMode.DRIVE).isSuccess)
        // Switching to DRIVE, the mode already held, succeeds but leaves the cart id empty.
        assertEquals("", carts.id())

        assertTrue(change(DeliveryMode.HOME_DELIVERY).isSuccess)
        // Site 3301 is the HOME_DELIVERY entry of the forMode map.
        assertEquals("3301", siteStore.siteId)
        assertEquals(DeliveryMode.HOME_DELIVERY, modes.deliveryMode)
        assertTrue(carts.id().isNotEmpty())

        // no drive site known: nothing changes
        val failed = change(DeliveryMode.DRIVE)
        // forMode has no DRIVE entry, so getSiteForMode returns null. The failure must be an
        // AppException, and siteId must keep the home-delivery site.
        assertTrue(failed.exceptionOrNull() is AppException)
        assertEquals("3301", siteStore.siteId)
    }
}
