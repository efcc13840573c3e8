/*
 * Tests the cart repository of a visitor against a MockWebServer whose dispatcher acts as a small
 * in-memory cart API. It answers the configuration request, creates carts keyed by a counter, adds
 * line quantities, and returns a cart by id. A GET answers 400 when the cart's site has been added
 * to closedSites. repository() builds the app's stack afresh without sign-in, so the carts are
 * read by id. One test adds a product and reads it back; the other closes the site and expects the
 * repository to drop the cart.
 */
package unnamed

import androidx.preference.PreferenceManager
import co.reachfive.identity.sdk.core.ReachFive
import com.lanlevio.chronodrive.model.fidelity.LoyaltyStatus
import com.lanlevio.chronodrive.model.product.CartProduct
import com.lanlevio.chronodrive.model.user.Customer
import dagger.Lazy
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * JUnit creates a new instance per test, so the server, carts and closed sites start empty for
 * each test.
 */
@RunWith(RobolectricTestRunner::class)
class CartRepositoryTest {

    /** The server's carts: id -> (site, product id -> quantity). */
    private class ServerCart(val site: String, val items: MutableMap<String, Int> = linkedMapOf())

    private val server = MockWebServer()
    /**
     * Carts by id, filled by the POST /v1/carts branch; read by the test itself to check what the
     * server holds.
     */
    private val carts = mutableMapOf<String, ServerCart>()
    /**
     * Sites whose carts a GET refuses with status 400 and a title.
     */
    private val closedSites = mutableSetOf<String>()

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val lazyPreferences = Lazy { preferences }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // MockWebServer calls dispatch from its own threads; the lock on carts makes the calls
            // run one at a time over the shared maps.
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(carts) {
                val url = request.requestUrl!!
                val segments = url.pathSegments
                when {
                    url.encodedPath == "/v1/platforms/android/configs/latest" ->
                        LocalBackend.json(LocalBackend.configuration(LocalBackend.base(server), "9.0.0"))
                    url.encodedPath == "/v1/carts" && request.method == "POST" -> {
                        // Ids run "cart-1", "cart-2" and so on from the map size. The cart's site
                        // comes from the site header, or an empty string when the header is
                        // missing.
                        val id = "cart-${carts.size + 1}"
                        carts[id] = ServerCart(request.getHeader("x-chronodrive-site-id").orEmpty())
                        LocalBackend.json(cartJson(id))
                    }
                    // Matches /v1/carts/{id}/items, whose segments are v1, carts, id, items.
                    // Quantities add up, so posting 2 of a product already at 3 stores 5. Each
                    // answer line carries the new total with SUCCESS.
                    segments.size == 4 && segments[3] == "items" && request.method == "POST" -> {
                        val cart = carts.getValue(segments[2])
                        val lines = JSONObject(request.body.readUtf8()).getJSONArray("content")
                        val answer = JSONArray()
                        for (i in 0 until lines.length()) {
                            val line = lines.getJSONObject(i)
                            val productId = line.getString("productId")
                            cart.items[productId] = (cart.items[productId] ?: 0) + line.getInt("quantity")
                            answer.put(JSONObject().put("productId", productId).put("quantity", cart.items[productId]).put("returnType", "SUCCESS"))
                        }
                        LocalBackend.json(JSONObject().put("content", answer))
                    }
                    // Any three-segment GET counts as /v1/carts/{id}; the configuration path is
                    // matched earlier in the when, so it never reaches this branch.
                    segments.size == 3 && request.method == "GET" -> {
                        val cart = carts[segments[2]]
                        when {
                            cart == null -> MockResponse().setResponseCode(404)
                            cart.site in closedSites -> LocalBackend.json(
                                JSONObject().put("title", "CART_SITE_DOES_NOT_MATCH_SITE_ID_HEADER").put("status", 400), 400
                            )
                            else -> LocalBackend.json(cartJson(segments[2]))
                        }
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // The server must be started before base() can give its URL with the port, and the
        // preferences point at it before repository() builds the environment store.
        server.start()
        LocalBackend.pointAt(preferences, LocalBackend.base(server))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun cartJson(id: String): JSONObject {
        val items = JSONArray()
        // Items come out in the order they were first added, since each cart's map is a
        // LinkedHashMap.
        carts.getValue(id).items.forEach { (productId, quantity) ->
            items.put(JSONObject().put("quantity", quantity).put("product", JSONObject().put("id", productId)))
        }
        return JSONObject().put("id", id).put("items", items)
    }

    /** A visitor (nobody signed in) whose customer store is in memory. */
    private fun repository(): CartRepositoryImpl {
        val environment = EnvironmentConfigStore(lazyPreferences)
        val api = ChronodriveApiClient(context, environment)
        val authentication = AuthenticationRepositoryImpl(environment, api, lazyPreferences) { ReachFive(it) }
        runBlocking { ConfigurationManagerImpl(context, api, lazyPreferences, authentication).loadConfiguration("") }
        val customers = CustomerRepositoryImpl(
            CustomerRemoteDataSourceImpl(api),
            object : CustomerLocalDataSource {
                val customer = MutableStateFlow<Customer?>(null)
                override fun getCustomer(): Flow<Customer?> = customer
                override suspend fun saveCustomer(customer: Customer) { this.customer.value = customer }
                override fun getLoyaltyStatus(): Flow<LoyaltyStatus?> = MutableStateFlow(null)
                override suspend fun saveLoyaltyStatus(loyaltyStatus: LoyaltyStatus) = Unit
                override suspend fun clearAllData() { customer.value = null }
            },
            CoroutineScope(Dispatchers.Unconfined)
        )
        return CartRepositoryImpl(
            CartRemoteDataSourceImpl(api),
            LocalCartDataSourceImpl(),
            authentication,
            customers,
            Provider { throw AssertionError("a visitor's cart is read by its id, not by site") }
        )
    }

    @Test
    fun aProductAddedToTheCartIsReadBack() = runBlocking {
        val cartRepository = repository()

        // The second test depends on this request carrying 1001 in the site header, since
        // closedSites is matched against the site stored from that header.
        assertTrue(cartRepository.createCart(DeliveryMode.DRIVE, "1001").isSuccess)
        val cartId = cartRepository.id()

        val added = cartRepository.postItems(listOf(CartProduct(null, "P42", 2, "SEARCH|lait", 0)))
        // A single line answering quantity 2 shows the server added to an empty cart.
        assertEquals(2, added.getOrThrow().content!!.single().quantity)

        // With null mode and site the visitor's cart is read by the id kept from createCart.
        val read = cartRepository.getCart(true, null, null)
        assertEquals(cartId, read.getOrThrow().id())
        assertEquals(2, cartRepository.getProductQuantity("P42"))
        // Checks the server-side map directly, not only what the repository reports.
        assertEquals(mapOf("P42" to 2), carts.getValue(cartId).items)
    }

    @Test
    fun aCartRefusedForItsSiteIsDroppedAndReportedAsACartError() = runBlocking {
        val cartRepository = repository()
        cartRepository.createCart(DeliveryMode.DRIVE, "1001").getOrThrow()
        // The site is closed after creation, so the create succeeds and only the next GET gets the
        // 400.
        closedSites += "1001"

        val result = cartRepository.getCart(true, null, null)

        assertTrue(result.exceptionOrNull() is CartException)
        // After the refusal the repository forgets the id, which reads back empty, and marks the
        // cart INVALID.
        assertEquals("", cartRepository.id())
        assertEquals(CartStatus.INVALID, cartRepository.getCartStatusFlow().first())
    }
}
