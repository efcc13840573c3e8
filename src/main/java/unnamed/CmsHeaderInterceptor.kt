/*
 * OkHttp interceptor that adds CMS data to each outgoing request before passing it on. Unless
 * shouldAddHeaderTokenOnly is set, it appends an environment query parameter and adds the API key,
 * site id, site mode and device-type headers. In every case it sets an access_token header. When
 * the delivery mode is home delivery, it also adds delivery type and provider headers from the
 * resolver, but only if the request carries neither of them already. Its collaborators are
 * field-injected from the application component during init.
 */
package unnamed

import android.content.SharedPreferences
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CmsHeaderInterceptor(
    private val shouldAddHeaderTokenOnly: Boolean = false
) : Interceptor {

    /**
     * Injection must run at construction, because intercept reads every lateinit field and would
     * throw UninitializedPropertyAccessException if they were unset. This means AppInjector's
     * component has to exist before the interceptor is created.
     */
    init {
        // Inject the members of this interceptor
        injectComponent(AppInjector.getComponent())
    }

    @Inject
    lateinit var chronodriveEnvironmentManager: ChronodriveEnvironmentManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var deliveryModeRepository: DeliveryModeRepository

    @Inject
    lateinit var userConnectionProvider: UserConnectionProvider

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var addressRepository: AddressRepository

    @Inject
    lateinit var getCurrentDeliveryInformationUseCase: DeliveryInformationResolver

    @Inject
    lateinit var getCurrentSiteIdUseCase: GetCurrentSiteIdUseCase

    fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    private fun applyCmsHeaders(siteId: String, siteMode: String, builder: Request.Builder) = builder.apply {
        header("x-api-key", chronodriveEnvironmentManager.apiKey)
        header("x-chronodrive-site-id", siteId)
        header("X-Chronodrive-Site-Mode", siteMode)
        header("X-Device-Type", "ANDROID")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Get current site information
        val siteId = getCurrentSiteIdUseCase.execute()
        val siteMode = deliveryModeRepository.deliveryMode.type

        // Add the parameters
        val original = chain.request()
        var url = original.url
        if (!shouldAddHeaderTokenOnly) {
            val urlBuilder = url
                .newBuilder()
                .addQueryParameter("environment", chronodriveEnvironmentManager.getEnvironment())
            url = urlBuilder.build()
        }

        Logger.log(message = "Added CMS Headers for url $url")

        // The access_token header is set whatever the flag, so token-only instances still send it.
        val requestBuilder = original.newBuilder().url(url)
            .applyIf(!shouldAddHeaderTokenOnly) {
                applyCmsHeaders(siteId, siteMode, this)
            }
            .header("access_token", chronodriveEnvironmentManager.getAccessToken())

        // If either header is already present, the block below is skipped, so delivery headers set
        // by the caller are never replaced.
        val hasChronodriveDeliveryHeaders = original.headers["x-chronodrive-delivery-type"] != null ||
            original.headers["x-chronodrive-delivery-provider"] != null

        if (deliveryModeRepository.deliveryMode.isDeliveryHome() && !hasChronodriveDeliveryHeaders) {
            // A null resolution, or a null type or provider, leaves the matching header unset.
            getCurrentDeliveryInformationUseCase.resolveDeliveryInformation()?.let {
                it.type?.let { type ->
                    requestBuilder.header("x-chronodrive-delivery-type", type)
                }

                it.provider?.let { provider ->
                    requestBuilder.header("x-chronodrive-delivery-provider", provider)
                }
            }
        }

        return chain.proceed(requestBuilder.build())
    }
}
