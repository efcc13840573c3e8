package unnamed

import android.content.Context
import android.os.Build
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app on every request: its User-Agent carries the application label, its version and
 * the Android release.
 */
class AppInterceptor(
    private val context: Context
) : Interceptor {

    private val userAgent: String by lazy {
        val version = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull().orEmpty()
        "${context.applicationInfo.loadLabel(context.packageManager)}/$version (Android ${Build.VERSION.RELEASE})"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response =
        UserAgentInterceptor(userAgent).intercept(chain)
}
