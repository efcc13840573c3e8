/*
 * Resolves an endpoint's environment-specific settings from a configuration path list and builds a
 * Retrofit client for it. fromPath picks the settings for the chosen ConfigurationOption.
 * buildRetrofit then merges headers, assembles an OkHttp client whose interceptors depend on the
 * endpoint type, and sets up Gson and RxJava3 adapters. The type drives three choices: whether
 * ReachFive authentication is attached, which header interceptor is used, and whether nulls are
 * serialized.
 */
package com.lanlevio.chronodrive.model.configuration

import android.content.Context
import com.google.gson.GsonBuilder
import com.lanlevio.chronodrive.util.gson.GlobalEmptyStringAsNullAdapterFactory
import java.util.concurrent.TimeUnit
import unnamed.ApiInterceptor
import unnamed.AppInterceptor
import unnamed.CmsHeaderInterceptor
import unnamed.HeadersInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ReachFiveAuthenticator
import unnamed.ReachFiveInterceptor

data class ConfigurationEndpoint(val type: ConfigurationEndpointType, val settings: ConfigurationSettings) {

    /**
     * Uses default-constructed settings, the same result the lookup gives when no entry matches.
     */
    constructor(type: ConfigurationEndpointType) : this(type, ConfigurationSettings())

    companion object {

        // Tries the exact option code first, then "QLFX" (skipped when the option is a staging
        // one), then "PROD", then empty settings. An unknown code such as "QUALIF9" therefore
        // resolves to the QLFX entry when one exists.
        private fun getConfigurationSettings(list: List<ConfigurationSettings>, configurationOption: ConfigurationOption): ConfigurationSettings {
            // Select the right environment ...
            return list.firstOrNull { it.option == configurationOption.code }
                ?: list.firstOrNull { it.option == "QLFX" }
                // ... or qualif, unless staging is requested ...
                    .takeIf { !configurationOption.isStaging }
                ?: list.firstOrNull { it.option == "PROD" }
                // ... or production ...
                ?: ConfigurationSettings()
            // ... or empty
        }

        // A null path list is treated as empty, so the lookup falls through to empty
        // ConfigurationSettings.
        fun fromPath(
                type: ConfigurationEndpointType,
                path: List<ConfigurationSettings>?,
                configurationOption: ConfigurationOption
        ) = ConfigurationEndpoint(
                type,
                getConfigurationSettings(path ?: listOf(), configurationOption)
        )
    }

    /**
     * @param commonHeaders These headers are common to every other headers
     */
    fun buildRetrofit(
        applicationContext: Context,
        commonHeaders: HashMap<String, String>,
        reachFiveAuthenticator: ReachFiveAuthenticator? = null,
        reachFiveInterceptor: ReachFiveInterceptor? = null,
        loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            // BODY level logs headers and full request and response bodies for every call made
            // through this client.
            level = HttpLoggingInterceptor.Level.BODY
        }
    ): Retrofit {

        val headers = HashMap<String, String>()
        // Common headers go in first so that endpoint-specific headers, added next, replace any
        // entry with the same key; a null or empty settings map leaves the common headers
        // unchanged.
        headers.putAll(commonHeaders)

        settings.headers?.takeIf { it.isNotEmpty() }?.let(headers::putAll)

        val scopedHeader = HeadersInterceptor(headers)

        // OkHttp runs application interceptors in the order they are added, so logging sees each
        // request before the app, header and later interceptors alter it.
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(AppInterceptor(applicationContext))
            .addInterceptor(scopedHeader)

        // ReachFive authentication on these endpoints
        if (type in listOf(
                ConfigurationEndpointType.CUSTOMERS,
                ConfigurationEndpointType.CUSTOMERS_CARTS,
                ConfigurationEndpointType.CUSTOMERS_DELIVERY,
                ConfigurationEndpointType.CUSTOMERS_SETTINGS,
                ConfigurationEndpointType.CATEGORIES,
                ConfigurationEndpointType.PRODUCTS,
                ConfigurationEndpointType.PRODUCTS_CATEGORY,
                ConfigurationEndpointType.SEARCH_SUGGESTION,
                ConfigurationEndpointType.CMS,
                ConfigurationEndpointType.CART,
                ConfigurationEndpointType.FAVORITE_PRODUCTS,
                ConfigurationEndpointType.DELIVERIES,
                ConfigurationEndpointType.SHOPPING_LIST,
                ConfigurationEndpointType.MISSING_PRODUCT_SUGGESTIONS,
                ConfigurationEndpointType.ORDERS,
                ConfigurationEndpointType.CONTACTS
        )) {
            // Each is optional and attached on its own; endpoint types outside the list, such as
            // SITES or SLOTS, never get either, even when both are supplied.
            if (reachFiveAuthenticator != null) {
                httpClient.authenticator(reachFiveAuthenticator)
            }
            if (reachFiveInterceptor != null) {
                httpClient.addInterceptor(reachFiveInterceptor)
            }
        }
        // Exactly one of these two interceptors is added for every type.
        if (type == ConfigurationEndpointType.CMS) {
            httpClient.addInterceptor(CmsHeaderInterceptor())
        } else {
            httpClient.addInterceptor(ApiInterceptor())
        }

        if (type in listOf(
                ConfigurationEndpointType.PRODUCTS_CATEGORY,
                ConfigurationEndpointType.PRODUCTS
        )) {
            // PRODUCTS and PRODUCTS_CATEGORY therefore carry both ApiInterceptor and this second
            // CmsHeaderInterceptor.
            httpClient.addInterceptor(CmsHeaderInterceptor(true))
        }

        // Retrofit requires a base URL that ends in a slash, so one is appended to
        // settings.baseUrl.
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                .registerTypeAdapterFactory(GlobalEmptyStringAsNullAdapterFactory())
                .apply {
                    // Gson omits null fields by default; only CUSTOMERS_DELIVERY writes them out
                    // as explicit JSON nulls.
                    if (type == ConfigurationEndpointType.CUSTOMERS_DELIVERY) {
                        this.serializeNulls()
                    }
                }
                .create()))
            .client(httpClient.build())
            .baseUrl("${settings.baseUrl}/")
            .build()
    }
}
