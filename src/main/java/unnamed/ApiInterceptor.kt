package unnamed

import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * For every endpoint but the CMS (which has [CmsHeaderInterceptor]): tells the API which kind of
 * device calls it and, once a store is chosen, which store and mode, as the CMS requests do.
 */
class ApiInterceptor : Interceptor {

    init {
        AppInjector.getComponent().inject(this)
    }

    @Inject
    lateinit var getCurrentSiteIdUseCase: GetCurrentSiteIdUseCase

    @Inject
    lateinit var deliveryModeRepository: DeliveryModeRepository

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val siteId = getCurrentSiteIdUseCase.execute()
        val request = chain.request()
        return chain.proceed(
            request.newBuilder()
                .header("X-Device-Type", "ANDROID")
                .apply {
                    // Without a chosen store no store is named; the API then asks for one. A
                    // request that names its own store and mode (a customer refresh for a mode
                    // switch) keeps them.
                    if (siteId.isNotBlank() && request.header("x-chronodrive-site-id") == null) {
                        header("x-chronodrive-site-id", siteId)
                    }
                    if (siteId.isNotBlank() && request.header("X-Chronodrive-Site-Mode") == null) {
                        header("X-Chronodrive-Site-Mode", deliveryModeRepository.deliveryMode.type)
                    }
                }
                .build()
        )
    }
}
