/*
 * Checks where DeliveryModeRepositoryImpl takes its mode from. It is built with the backend's
 * authentication, a customer repository and a fake site store, and collects in a scope that
 * tearDown cancels before the backend stops. As a visitor the mode is expected to follow the site
 * store. After sign-in and a customer refresh it is expected to follow the customer, and the test
 * expects DRIVE. A later site store change must then leave the mode alone.
 */
package unnamed

import com.lanlevio.chronodrive.model.user.CustomerSite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeliveryModeRepositoryTest {
    private val backend = AppBackend()
    /**
     * SupervisorJob keeps one failed collector from cancelling the others; Unconfined runs
     * collection at once on the calling thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    @After
    fun tearDown() {
        scope.cancel()
        backend.stop()
    }

    /** A visitor's mode comes from the discovery site store; once signed in, from the customer. */
    @Test
    fun theModeFollowsTheSiteStoreForAVisitorAndTheCustomerOnceSignedIn() = runBlocking {
        val siteStore = object : CustomerSiteStore {
            // Starts at HOME_DELIVERY, the value the visitor case waits for.
            val mode = MutableStateFlow(DeliveryMode.HOME_DELIVERY)
            override fun updateSite(siteId: String, mode: DeliveryMode, shouldUpdateCurrentMode: Boolean) {
                this.mode.value = mode
            }
            // Throws, so the test fails if the repository ever reads the site flow.
            override fun getSiteFlow(): StateFlow<CustomerSite> = throw UnsupportedOperationException()
            override fun getModeFlow(): StateFlow<DeliveryMode> = mode
        }
        val customers = backend.customers()
        val modes = DeliveryModeRepositoryImpl(backend.authentication, customers, siteStore, scope)

        // Waits up to 5 seconds for the flow to settle, then checks that the current value agrees.
        withTimeout(5_000) { modes.deliveryModeFlow.first { it == DeliveryMode.HOME_DELIVERY } }
        assertEquals(DeliveryMode.HOME_DELIVERY, modes.deliveryMode)

        backend.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)
        // The customer is refreshed so the repository sees one with a mode; sign-in alone is not
        // relied on.
        customers.refreshCustomer().getOrThrow()
        withTimeout(5_000) { modes.deliveryModeFlow.first { it == DeliveryMode.DRIVE } }
        // the site store no longer decides
        siteStore.updateSite("1045", DeliveryMode.HOME_DELIVERY)
        assertEquals(DeliveryMode.DRIVE, modes.deliveryMode)
    }
}
