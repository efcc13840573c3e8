/*
 * Holds one option label, base URL and optional header map, and builds endpoint URLs from them.
 */
package com.lanlevio.chronodrive.model.configuration

import java.util.HashMap

data class ConfigurationSettings(
    val option: String,
    val baseUrl: String,
    val headers: HashMap<String, String>? = HashMap()
) {
    constructor() : this("PROD", "https://api.grocery.example")

    fun url(configurationEndpointType: ConfigurationEndpointType) : String {
        // GENERIC yields the base URL plus a slash; any other type appends its path after the
        // slash.
        return if (configurationEndpointType == ConfigurationEndpointType.GENERIC) {
            "$baseUrl/"
        } else "$baseUrl/${configurationEndpointType.path}"
    }
}
