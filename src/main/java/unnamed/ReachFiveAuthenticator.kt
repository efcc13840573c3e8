/*
 * Refreshes the bearer token after an authentication failure and rebuilds the failed request with
 * it. authenticate gives up when the response already follows an earlier one, and otherwise blocks
 * on refreshToken. refreshToken passes the old token to the repository, then returns a retried
 * request or triggers logout and returns null.
 */
package unnamed

import com.lanlevio.chronodrive.model.auth.LogoutReason
import com.lanlevio.chronodrive.model.token.RefreshTokenResult
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class ReachFiveAuthenticator() : Authenticator {

    @Inject
    lateinit var logoutUseCaseProvider: Provider<LogoutUseCase>

    @Inject
    lateinit var authenticationRepository: Provider<AuthenticationRepository>

    /**
     * Injection runs at construction, so both providers are set before authenticate can be called.
     */
    init {
        inject(AppInjector.getComponent())
    }

    /**
     * Synchronized, so concurrent failing calls on this instance refresh one at a time.
     */
    @Synchronized
    @Throws(InterruptedException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        Logger.info("${response.code} for ${response.request.url}")

        // Check for retry limits to prevent infinite loops
        if (response.priorResponse != null) {
            // This response follows an earlier one, such as a retry built below, so returning null
            // stops another attempt.
            Logger.warn("Call with refreshed token also failed. Giving up")
            return null
        }

        return runBlocking { refreshToken(response) }
    }

    fun extractBearerToken(request: Request): String? {
        val authHeader = request.header("Authorization")
        if (authHeader != null && authHeader.startsWith("Bearer ", ignoreCase = true)) {
            // Skips the seven characters of "Bearer ", so "Bearer abc " yields "abc".
            return authHeader.substring(7).trim()
        }
        return null // No valid Bearer token header found
    }

    fun inject(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    private suspend fun refreshToken(response: Response): Request? {
        val url = response.request.url
        Logger.debug("Received 401 for $url. Attempting token refresh.")

        // Extract the original failed token
        val failedToken = extractBearerToken(response.request)
        // With no bearer token there is nothing to pass to the repository, so no retry is made.
        if (failedToken == null) {
            Logger.warn("Original request for $url did not contain a valid Bearer token header. Cannot refresh.")
            return null
        }

        // Perform the refresh
        val refreshResult = authenticationRepository.get().getRefreshedTokenIfNeeded(failedToken)

        when (refreshResult) {
            is RefreshTokenResult.Success -> {
                // The id token becomes the new bearer value, and header replaces the old
                // Authorization header.
                val newToken = refreshResult.token.idToken
                // Build the new request with the updated token
                return response.request.newBuilder().header("Authorization", "Bearer $newToken")
                    .build()
            }

            is RefreshTokenResult.Failure -> {
                val logoutUseCase: LogoutUseCase? = logoutUseCaseProvider.get()
                runBlocking {
                    // Logout runs only when the failure carries an error; either way null ends
                    // this request.
                    refreshResult.error?.let { error -> logoutUseCase?.logout(LogoutReason.Error(error)) }
                        ?: Logger.warn("RefreshTokenResult.Failure but error is null")
                }
                return null
            }

            else -> {
                Logger.warn("No result found for RefreshTokenResult")
                return null
            }
        }
    }


}
