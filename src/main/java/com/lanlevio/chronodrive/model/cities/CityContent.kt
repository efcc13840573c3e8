/*
 * Pairs a city name with its zip code, both as plain strings.
 */
package com.lanlevio.chronodrive.model.cities

data class CityContent(
    val city: String,
    val zipCode: String
)
