package com.lanlevio.chronodrive.model.sites.site

/** One point of a site's geofencing area. */
data class Coordinates(
    val latitude: Double,
    val longitude: Double,
)
