/*
 * Signs in through AuthenticationRepositoryImpl, wired by hand to a BackendServer. Preferences
 * point the environment store at the server, the API client is built with an interceptor that
 * reads the repository, and the repository is built last. A wrong password must fail with an
 * AuthenticationException carrying 401 and its message and leave no token. The right password must
 * then succeed and store an access token.
 */
package unnamed

import android.os.Looper
import androidx.preference.PreferenceManager
import backend.BackendServer
import co.reachfive.identity.sdk.core.ReachFive
import dagger.Lazy
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val backend = BackendServer.start()
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    @After
    fun stop() = backend.stop()

    /** Runs a call of the repository off the main thread, letting the main thread deliver the SDK's callbacks. */
    private fun <T> call(block: suspend () -> T): T = runBlocking {
        // runBlocking occupies the main thread, so the block runs on IO while this loop idles the
        // main looper every 10 ms.
        val result = async(Dispatchers.IO) { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The loop only exits once the block has completed, so await returns at once with its
        // value or rethrows its exception.
        result.await()
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheSignInErrorAndTheRightOneConnects() {
        // Trailing slashes are stripped from the server's base URL before it is stored as the
        // backend address.
        LocalBackend.pointAt(preferences, backend.baseUrl().trimEnd('/'))
        val lazyPreferences = Lazy { preferences }
        val environment = EnvironmentConfigStore(lazyPreferences)
        // The interceptor needs the repository and the repository needs the API client. lateinit
        // plus a Provider defers the read until the interceptor calls get, which happens after the
        // assignment below.
        lateinit var authentication: AuthenticationRepositoryImpl
        val api = ChronodriveApiClient(context, environment, null, ReachFiveInterceptor(Provider { authentication }))
        // The last argument builds the identity SDK client from whatever value the repository
        // passes in.
        authentication = AuthenticationRepositoryImpl(environment, api, lazyPreferences) { ReachFive(it) }

        val refused = call { authentication.login("claire.martin@mail.example", null, "not-her-password", null) }
        // The cast throws if login succeeded (null) or failed with any other exception type, so
        // the test fails there.
        val error = (refused.exceptionOrNull() as AuthenticationException).error
        assertEquals(401, error.code)
        assertEquals("Invalid email or password", error.message)
        // The refused attempt must not leave a token behind for the second login to inherit.
        assertNull(authentication.getCurrentToken())

        val accepted = call { authentication.login("claire.martin@mail.example", null, "Drive2024!", null) }
        assertTrue(accepted.isSuccess)
        assertNotNull(authentication.getCurrentToken()?.accessToken)
    }
}
