/*
 * Checks how a stored configuration option is read back and how a staging option resolves its
 * settings. A serialized "PREPROD" option parses back equal, is staging and yields the "qlf2"
 * prefix, while text that is not JSON, or null, falls back to production. With QLFX and PROD
 * settings listed, the staging option picks PROD for the cities endpoint and for the web view URL.
 */
package com.lanlevio.chronodrive.model.configuration

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigurationOptionTest {

    @Test
    fun storedOptionIsReadBackAndUnreadableOneFallsBackToProduction() {
        val staging = ConfigurationOption("Preprod", "PREPROD", hashMapOf("x-env" to "ppd"))
        val read = ConfigurationOption.fromJson(staging.toJson())
        assertEquals(staging, read)
        assertTrue(read.isStaging)
        assertEquals("qlf2", read.qualifReach5Prefix())

        assertTrue(ConfigurationOption.fromJson("not json").isProd)
        assertTrue(ConfigurationOption.fromJson(null).isProd)
    }

    @Test
    fun aStagingOptionTakesTheProductionSettingsNotTheQualificationOnes() {
        val settings = listOf(ConfigurationSettings("QLFX", "https://qlf.example"), ConfigurationSettings("PROD", "https://prod.example"))
        val staging = ConfigurationOption("Preprod", "PREPROD")

        assertEquals("PROD", ConfigurationEndpoint.fromPath(ConfigurationEndpointType.CITIES, settings, staging).settings.option)
        val webviews = Gson().fromJson("{}", ConfigurationWebviewsPaths::class.java)
        // Even with paths parsed from an empty object, the URL is the PROD base followed by
        // /v1/cities.
        assertEquals("https://prod.example/v1/cities", webviews.getTypeWithUrl(ConfigurationEndpointType.CITIES, settings, staging)?.second)
    }
}
