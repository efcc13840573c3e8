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
        return chain.proceed(
            chain.request().newBuilder()
                .header("X-Device-Type", "ANDROID")
                .apply {
                    // Without a chosen store no store is named; the API then asks for one.
                    if (siteId.isNotBlank()) {
                        header("x-chronodrive-site-id", siteId)
                        header("X-Chronodrive-Site-Mode", deliveryModeRepository.deliveryMode.type)
                    }
                }
                .build()
        )
    }
}
