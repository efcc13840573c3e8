/*
 * Runs SettingsRepositoryImpl over a MockWebServer that serves both the app configuration and the
 * customer settings, with the real API client and authentication wired to it. The settings path
 * answers only for the bearer token stored in the preferences. A successful fetch therefore shows
 * that the token reaches the request, and the remote value is checked as parsed into a
 * HuntingGameSettingValue. A local setting is then switched on and read back from the default
 * shared preferences that both the test and the repository use.
 */
package unnamed

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import co.reachfive.identity.sdk.core.ReachFive
import co.reachfive.identity.sdk.core.models.AuthToken
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameSettingValue
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import dagger.Lazy
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
class SettingsRepositoryTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * dagger.Lazy over the same preferences object, so what the test writes is exactly what the
     * classes under test read.
     */
    private val lazyPreferences = Lazy { preferences }

    @Before
    fun setUp() {
        // Answers by path alone, and anything unlisted gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                return when {
                    // The configuration answer names this server as the base of every endpoint
                    // path, with minimumAppVersion set to 9.0.0.
                    path == "/v1/platforms/android/configs/latest" ->
                        LocalBackend.json(LocalBackend.configuration(LocalBackend.base(server), "9.0.0"))
                    // Any other Authorization header gets a 401 problem body, so a request without
                    // the stored id token is refused.
                    path == "/v1/customers/me/settings" && request.getHeader("Authorization") != "Bearer id-token" ->
                        LocalBackend.json(JSONObject().put("title", "Unauthorized").put("status", 401), 401)
                    path == "/v1/customers/me/settings" -> LocalBackend.json(
                        JSONObject().put(
                            "settings", JSONArray().put(
                                JSONObject().put("key", "HUNTING_GAME_FOUND").put("scope", "ALL").put(
                                    "value", JSONObject().put("date", "2026-04-01").put("categoryIds", JSONArray().put("12"))
                                )
                            )
                        )
                    )
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // Points the configuration service, sign-in domain and image base at this server before
        // any client is built from the environment.
        LocalBackend.pointAt(preferences, LocalBackend.base(server))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun aSignedInCustomersRemoteSettingsAreReadWithItsTokenAndLocalOnesFromThePreferences() = runBlocking {
        // The stored AuthToken's id token, id-token, is the value the dispatcher expects in the
        // bearer header.
        preferences.edit(commit = true) {
            putString("PREF_USER_TOKEN", AuthToken("id-token", "access-token", "refresh-token").toJson())
        }
        val environment = EnvironmentConfigStore(lazyPreferences)
        // lateinit breaks a construction cycle: the interceptor needs the authentication
        // repository, which needs the API client. The Provider reads the repository only when a
        // request runs, after it has been assigned.
        lateinit var authentication: AuthenticationRepositoryImpl
        val api = ChronodriveApiClient(context, environment, null, ReachFiveInterceptor(Provider { authentication }))
        authentication = AuthenticationRepositoryImpl(environment, api, lazyPreferences) { ReachFive(it) }
        // The loaded configuration maps the customers path to this server, so this must run before
        // the settings request is made.
        ConfigurationManagerImpl(context, api, lazyPreferences, authentication).loadConfiguration("")
        authentication.checkUserConnection()

        val settings = SettingsRepositoryImpl(
            SettingsLocalDataSourceImpl(lazyPreferences),
            SettingsRemoteDataSourceImpl(api),
            CoroutineScope(Dispatchers.Unconfined),
            authentication
        )
        // Succeeds only if the request carried Bearer id-token, because the dispatcher answers any
        // other header with 401.
        assertTrue(settings.fetchSettings().isSuccess)

        assertTrue(settings.isSettingEnabled(SettingsTypeEnum.HUNTING_GAME_FOUND))
        // A key absent from the server's list reads as not enabled.
        assertFalse(settings.isSettingEnabled(SettingsTypeEnum.LOYALTY_PROGRAM_REWORDS))
        assertEquals(
            HuntingGameSettingValue("2026-04-01", listOf("12")),
            settings.getSettingValue(SettingsTypeEnum.HUNTING_GAME_FOUND)
        )

        // This setting lives in the default shared preferences under its own name: it starts
        // false, and after enableSetting the raw getBoolean reads true.
        assertFalse(settings.isSettingEnabled(SettingsTypeEnum.PREF_SHOW_DLC_J0_DIALOG))
        settings.enableSetting(SettingsTypeEnum.PREF_SHOW_DLC_J0_DIALOG)
        assertTrue(preferences.getBoolean("PREF_SHOW_DLC_J0_DIALOG", false))
        assertTrue(settings.isSettingEnabled(SettingsTypeEnum.PREF_SHOW_DLC_J0_DIALOG))
    }
}
