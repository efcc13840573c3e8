/*
 * Keeps longitude and latitude as strings, both empty by default.
 */
package com.lanlevio.chronodrive.model.sites

data class Geolocation(
    val longitude: String = "",
    val latitude: String = ""
)
