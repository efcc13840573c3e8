/*
 * Runs two data tests against the backend replacement that AppBackend starts. The first checks
 * that an address is eligible for home delivery, keeps it as a temporary address, and pushes it as
 * the signed-in customer's home-delivery address. It then reads the customer back from the API to
 * see the change. The second reads the next drive slot of site 1045. Each test instance builds its
 * own AppBackend, and tearDown stops it.
 */
package unnamed

import com.lanlevio.chronodrive.model.user.CustomerAddress
import com.lanlevio.chronodrive.model.user.CustomerAddressBody
import com.lanlevio.chronodrive.model.user.CustomerGeolocation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home-delivery address eligibility and update, and the next drive slot of a site. */
@RunWith(RobolectricTestRunner::class)
class AddressAndSlotsTest {
    private val backend = AppBackend()

    /**
     * JUnit builds a new instance per test, so each test starts its own server; stopping it here
     * keeps servers from piling up across tests.
     */
    @After
    fun tearDown() = backend.stop()

    @Test
    fun anEligibleAddressIsCheckedThenSavedAndTheTemporaryOneCleared() = runBlocking {
        // Signed in first, because the remote update and the customer refresh below act on the
        // signed-in account.
        backend.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)
        val addresses = AddressRepositoryImpl(backend.api)

        val eligibility = addresses.checkAddressEligibility("50.6350", "3.0580").getOrThrow()
        assertTrue(eligibility.isEligible())

        val body = CustomerAddressBody(
            CustomerAddress("59000", "rue Nationale", "", "Lille", "France", "52"),
            CustomerGeolocation("3.0581", "50.6351"),
            null,
            isEligible = true
        )
        addresses.saveTemporaryAddress(body)
        // Saving only stores the body locally; this assertion shows the save landed before the
        // remote call.
        assertNotNull(addresses.getTemporaryDeliveryInformation())
        assertTrue(addresses.updateRemoteAddress(body, DeliveryMode.HOME_DELIVERY, true).isSuccess)
        // A null here shows that a successful update with these arguments drops the temporary
        // copy.
        assertNull(addresses.getTemporaryDeliveryInformation())

        // The customer is re-read from the API instead of the local store, so street number 52
        // proves the server kept the update.
        val customer = backend.customers().refreshCustomer().getOrThrow()
        assertEquals("52", customer.deliveryInformation?.address?.streetNumber)
    }

    @Test
    fun theNextDriveSlotOfASiteIsRead() = runBlocking {
        // The use case is called as a function with the site id; only that some slot text comes
        // back is checked, not its value.
        val nextSlot = GetNextDriveSlotUseCase(DriveSlotRepositoryImpl(backend.api))("1045")
        assertTrue(!nextSlot.isNullOrEmpty())
    }
}
