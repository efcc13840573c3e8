package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.configuration.Configuration

import unnamed.GET
import unnamed.Query

/**
 * The path always targets the latest Android config. siteId is optional.
 */
interface ConfigurationService {

    @GET("v1/platforms/android/configs/latest")
    suspend fun getConfigFile(@Query("siteId") siteId: String?): Configuration
}
