package com.lanlevio.chronodrive.model.configuration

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
}
