package unnamed

import java.io.IOException
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in user's id token as a Bearer token, the form [ReachFiveAuthenticator] reads
 * back when the API answers 401. Requests go out unchanged while nobody is signed in.
 */
class ReachFiveInterceptor(
    private val authenticationRepository: Provider<AuthenticationRepository>
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val idToken = authenticationRepository.get().getCurrentToken()?.idToken
            ?: return chain.proceed(chain.request())
        return chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Bearer $idToken")
                .build()
        )
    }
}
