package unnamed

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * For every endpoint but the CMS (which has [CmsHeaderInterceptor]): tells the API which kind of
 * device calls it, as the CMS requests do.
 */
class ApiInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("X-Device-Type", "ANDROID")
                .build()
        )
}
