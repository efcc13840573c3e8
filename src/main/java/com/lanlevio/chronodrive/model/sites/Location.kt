/*
 * Groups a site's address, city, department and coordinates; every field has a default, so
 * Location() builds an empty one.
 */
package com.lanlevio.chronodrive.model.sites

data class Location(
    val zipCode: String = "",
    val city: String = "",
    val department: Department = Department(),
    val urbanZone: String = "",
    val address: String = "",
    val geolocation: Geolocation = Geolocation(),
    val region: String = "",
    val distance: Double = 0.0
)
