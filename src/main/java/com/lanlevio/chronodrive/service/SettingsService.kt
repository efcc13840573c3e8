/*
 * Retrofit endpoints that read, enable and disable the current customer's settings, each returning
 * a raw Response so callers check the HTTP status.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.datasources.settings.remote.models.ChronodriveSettingsModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SettingsService {
    @GET("v1/customers/me/settings")
    suspend fun getSettings(): Response<ChronodriveSettingsModel>

    @POST("v1/customers/me/settings")
    suspend fun enableSetting(@Body body: ChronodriveSettingsModel): Response<Unit>

    /**
     * Disabling targets one setting by its key in the path, while enabling posts a whole settings
     * model.
     */
    @DELETE("v1/customers/me/settings/{key}")
    suspend fun disableSetting(@Path("key") key: String): Response<Unit>
}
