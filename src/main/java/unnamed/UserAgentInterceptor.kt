package unnamed

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * [Interceptor] that sets the given user agent header on every request.
 */
class UserAgentInterceptor(
    val userAgent: String
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any existing User-Agent value instead of adding a second one.
        val newRequest: Request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(newRequest)
    }
}
