/*
 * Holds a longitude and latitude as non-null strings, not numbers.
 */
package com.lanlevio.chronodrive.model.api.lad.address_eligibility

data class Geolocation (
    val longitude: String,
    val latitude: String
)
