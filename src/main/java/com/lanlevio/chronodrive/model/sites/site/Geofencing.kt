/*
 * Holds a list of Coordinates that defaults to empty when none are given.
 */
package com.lanlevio.chronodrive.model.sites.site

data class Geofencing(
    val coordinates: List<Coordinates> = emptyList(),
)
