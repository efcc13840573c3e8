/*
 * Fetches the latest Android configuration. Because the body is returned directly, a non-2xx
 * status throws HttpException.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.configuration.Configuration

import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigurationService {

    @GET("v1/platforms/android/configs/latest")
    suspend fun getConfigFile(@Query("siteId") siteId: String?): Configuration
}
