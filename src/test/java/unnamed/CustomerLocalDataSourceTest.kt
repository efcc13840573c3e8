package unnamed

import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.model.user.loyalty.CustomerLoyaltyProgramInformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomerLocalDataSourceTest {
    private val backend = AppBackend()

    @After
    fun tearDown() = backend.stop()

    /** The signed-in customer and loyalty status are kept in the data store, personal fields encrypted. */
    @Test
    fun theCustomerIsStoredEncryptedAndReadBackUntilCleared() = runBlocking {
        backend.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)
        val context = backend.context
        val local = CustomerLocalDataSourceImpl(DataStores.customerDataStore(context), CryptoManagerImpl(context))
        val remote = CustomerRemoteDataSourceImpl(backend.api)
        val customers = CustomerRepositoryImpl(remote, local, CoroutineScope(Dispatchers.Unconfined))

        val fetched = customers.refreshCustomer().getOrThrow()
        val stored = local.getCustomer().first()!!
        assertEquals(AppBackend.CLAIRE, stored.email)
        assertEquals(fetched.lastName, stored.lastName)
        assertEquals(fetched.deliveryInformation?.address, stored.deliveryInformation?.address)
        assertEquals(fetched.ordersStats, stored.ordersStats)
        // The bytes the store writes to its file (the data store is one per process, so its file
        // lies in the directory of the first context that opened it)
        val file = DataStores.customerDataStore(context).data.first().toByteArray().toString(Charsets.ISO_8859_1)
        assertFalse(file.contains("claire.martin") || file.contains("Martin"))

        val loyalty = remote.fetchLoyaltyStatus()!!
        local.saveLoyaltyStatus(loyalty)
        assertEquals(loyalty, local.getLoyaltyStatus().first())
        assertEquals(AppBackend.CLAIRE, local.getCustomer().first()?.email)

        local.clearAllData()
        assertNull(local.getCustomer().first())
        assertNull(local.getLoyaltyStatus().first())
    }

    /** The loyalty programme information is kept with the rest of the customer. */
    @Test
    fun theLoyaltyProgramInformationIsReadBackWithTheCustomer() = runBlocking {
        val context = backend.context
        val local = CustomerLocalDataSourceImpl(DataStores.customerDataStore(context), CryptoManagerImpl(context))
        val loyalty = CustomerLoyaltyProgramInformation(currentLevel = 2, periodId = "P2024")
        local.saveCustomer(Customer("42", AppBackend.CLAIRE, null, null, null, null, null, null, null, null, null, null, null, loyalty))
        assertEquals(loyalty, local.getCustomer().first()?.loyaltyProgramInformation)
    }
}
