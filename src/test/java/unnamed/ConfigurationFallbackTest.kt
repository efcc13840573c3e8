/*
 * Checks that configuration loading falls back when nothing answers. A backend server is started
 * and stopped at once, and the preferences are pointed at its address, so every configuration
 * request fails. The test expects loadConfiguration to end with the bundled configuration: its
 * only environment code is PROD, and it requires no update.
 */
package unnamed

import androidx.preference.PreferenceManager
import backend.BackendServer
import co.reachfive.identity.sdk.core.ReachFive
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigurationFallbackTest {
    /** With no configuration service answering, the bundled configuration asset is applied. */
    @Test
    fun anUnreachableConfigurationServiceFallsBackToTheBundledOne() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Starting and then stopping gives a real local address where nothing listens any more, so
        // requests fail to connect instead of getting an HTTP error.
        val gone = BackendServer.start().also { it.stop() }
        // The trailing slash is removed so the stored base has the same form as LocalBackend.base
        // in the other tests.
        LocalBackend.pointAt(preferences, gone.baseUrl().trimEnd('/'))
        val lazyPreferences = Lazy { preferences }
        val environment = EnvironmentConfigStore(lazyPreferences)
        val api = ChronodriveApiClient(context, environment)
        val authentication = AuthenticationRepositoryImpl(environment, api, lazyPreferences) { ReachFive(it) }
        val configuration = ConfigurationManagerImpl(context, api, lazyPreferences, authentication)

        configuration.loadConfiguration("")

        assertEquals(listOf("PROD"), configuration.getEnvironments().map { it.code })
        assertFalse(configuration.isUpdateRequired())
    }
}
