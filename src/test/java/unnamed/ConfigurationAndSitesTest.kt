/*
 * Runs the configuration manager and the sites repository against a MockWebServer. The server's
 * dispatcher serves the latest configuration, a sites search, or a 503 sites error. setUp installs
 * that dispatcher, starts the server and writes its address into the default preferences.
 * loadConfiguration then builds the environment store, API client, authentication repository and
 * configuration manager, and loads a configuration before any assertion runs. The dispatcher reads
 * minimumAppVersion and sitesFail on every request, so a test changes them before calling
 * loadConfiguration. Every request it serves is kept in requests so headers can be checked
 * afterwards.
 */
package unnamed

import androidx.preference.PreferenceManager
import co.reachfive.identity.sdk.core.ReachFive
import com.lanlevio.chronodrive.datasources.common.ChronodriveDatabase
import com.lanlevio.chronodrive.model.common.Resource
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import dagger.Lazy
import java.util.Collections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigurationAndSitesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, request log and
     * flags.
     */
    private val server = MockWebServer()
    /**
     * Synchronized because the dispatcher appends from the server's threads while the test thread
     * reads the list.
     */
    private val requests = Collections.synchronizedList(mutableListOf<RecordedRequest>())
    /**
     * With "9.0.0" the test expects no update to be required; raising it to "9.58.0" is expected
     * to require one.
     */
    private var minimumAppVersion = "9.0.0"
    /**
     * When true, every /v1/sites request is answered with a 503 problem body instead of the site
     * list.
     */
    private var sitesFail = false

    /**
     * Two cities: a Lille search matches 1001 and 9998, a Lomme search matches only 1002, and a
     * search with no city returns all three.
     */
    private val sites = listOf(
        site("1001", "Drive Lille Centre", "Lille"),
        site("1002", "Drive Lomme", "Lomme"),
        site("9998", "Drive Test", "Lille"),
    )

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Wraps the one preferences instance so every constructor that takes a dagger Lazy reads the
     * same store the server address was written to.
     */
    private val lazyPreferences = Lazy { preferences }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Recorded before routing, so unknown paths that get a 404 also appear in the log.
                requests += request
                val url = request.requestUrl!!
                return when {
                    // The configuration is built with the server's own base URL, which is why the
                    // endpoint URLs asserted later start with that base.
                    url.encodedPath == "/v1/platforms/android/configs/latest" ->
                        LocalBackend.json(LocalBackend.configuration(LocalBackend.base(server), minimumAppVersion))
                    // Checked before the plain /v1/sites branch; in the other order the failure
                    // case could never be reached.
                    url.encodedPath == "/v1/sites" && sitesFail ->
                        LocalBackend.json(JSONObject().put("title", "UNAVAILABLE").put("status", 503), 503)
                    url.encodedPath == "/v1/sites" -> {
                        val city = url.queryParameter("nearCityName")
                        // With no nearCityName parameter the city test is skipped, so every site
                        // is returned.
                        val found = sites.filter { city == null || it.getJSONObject("location").getString("city") == city }
                        // The list is wrapped in a paged shape: the sites go under "content", and
                        // "page" is left empty.
                        LocalBackend.json(JSONObject().put("content", JSONArray(found)).put("page", JSONObject()))
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // Started before LocalBackend.base(server) is read on the next line, so the URL written to
        // the preferences is the running server's.
        server.start()
        LocalBackend.pointAt(preferences, LocalBackend.base(server))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Every site is an open DRIVE site with zip code 59000; only the id, the name and the city
     * differ.
     */
    private fun site(id: String, name: String, city: String) = JSONObject()
        .put("id", id).put("name", name).put("type", "DRIVE").put("status", "OPEN")
        .put("location", JSONObject().put("city", city).put("zipCode", "59000"))

    /**
     * Builds the same chain the app uses, each piece taking the ones before it, and returns the
     * API client too so sites repositories can share its configured endpoints.
     */
    private fun loadConfiguration(): Pair<ConfigurationManager, ApiServiceManager> {
        val environment = EnvironmentConfigStore(lazyPreferences)
        val api = ChronodriveApiClient(context, environment)
        val authentication = AuthenticationRepositoryImpl(environment, api, lazyPreferences) { ReachFive(it) }
        val configurationManager = ConfigurationManagerImpl(context, api, lazyPreferences, authentication)
        // Loaded with an empty site id; runBlocking makes sure the configuration is in place
        // before any getter is called.
        runBlocking { configurationManager.loadConfiguration("") }
        return configurationManager to api
    }

    @Test
    fun configurationPointsEveryEndpointAtTheServerThenSitesLoadIntoTheDatabase() = runBlocking {
        val (configurationManager, api) = loadConfiguration()
        val base = LocalBackend.base(server)

        assertFalse(configurationManager.isUpdateRequired())
        assertEquals("$base/cartdetail", configurationManager.getEndpointUrl(ConfigurationEndpointType.CART_DETAIL))
        // For the product page the test expects the id "42" to appear as "P42" in the path.
        assertEquals("$base/product-page-P42", configurationManager.getEndpointUrl(ConfigurationEndpointType.PRODUCT_PAGE, "42"))

        val database = ChronodriveDatabase.getDatabase(context)
        // The remote side calls the mock server through the configured client; the local side
        // stores sites in the Room database's DAO.
        val repository = SiteRepositoryImpl(SitesRemoteDataSourceImpl(api), SitesLocalDataSourceImpl(database.getDao()))

        // The dispatcher filters on nearCityName, so only 1002 comes back for Lomme.
        val found = repository.searchSites("Lomme", null)
        assertTrue(found is Resource.Success)
        assertEquals(listOf("1002"), found.data!!.map { it.id })

        // The flow can emit loading or empty results first, so the first emission that is a
        // success with data is awaited, for up to 10 seconds.
        val loaded = withTimeout(10_000) {
            repository.loadSites(forceApi = true).first { it is Resource.Success && !it.data.isNullOrEmpty() }
        }
        // The test site 9998 is not kept on the device.
        assertEquals(listOf("1001", "1002"), loaded.data!!.map { it.id }.sorted())
        assertTrue(repository.hasSite("1001"))
        assertEquals("Lille", repository.observeSite("1001").first()!!.location.city)

        // Takes the first sites call, which here is the search made above.
        val sitesRequest = requests.first { it.requestUrl!!.encodedPath == "/v1/sites" }
        assertEquals("ANDROID", sitesRequest.getHeader("X-Device-Type"))
    }

    @Test
    fun aConfigurationAskingForANewerAppRequiresTheUpdate() = runBlocking {
        // Set before loading, since the dispatcher reads the value when the configuration request
        // arrives.
        minimumAppVersion = "9.58.0"
        val (configurationManager, _) = loadConfiguration()
        assertTrue(configurationManager.isUpdateRequired())
    }

    @Test
    fun theMainScreensFirstSiteCheckAfterALoadOrASiteChangeIsNotReadyAndLaterOnesAre() = runBlocking {
        // As the launch loads it for the current site, then as the main screen comes to the foreground.
        val (configurationManager, _) = loadConfiguration()
        // Reloads for site 1001 as the launch does, so the check counting starts again from a
        // fresh load.
        configurationManager.loadConfiguration("1001")
        configurationManager.checkSite("1001")
        assertFalse(configurationManager.isReady())
        configurationManager.checkSite("1001")
        assertTrue(configurationManager.isReady())
        // Another store chosen since: its first check is not ready either.
        configurationManager.checkSite("1002")
        assertFalse(configurationManager.isReady())
        configurationManager.checkSite("1002")
        assertTrue(configurationManager.isReady())
    }

    @Test
    fun aFailingSitesCallBecomesAnErrorResource() = runBlocking {
        // Set before anything is built, so the first sites call gets the 503.
        sitesFail = true
        val (_, api) = loadConfiguration()
        val error = SiteRepositoryImpl(SitesRemoteDataSourceImpl(api), SitesLocalDataSourceImpl(ChronodriveDatabase.getDatabase(context).getDao()))
            .searchSites("Lille", null)
        // The 503 from the Lille search is expected to come back as an error resource, not as an
        // exception.
        assertTrue(error is Resource.Error)
    }
}
