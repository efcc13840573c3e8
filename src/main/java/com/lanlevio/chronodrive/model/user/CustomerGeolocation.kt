/*
 * Customer coordinates, each kept as a nullable string.
 */
package com.lanlevio.chronodrive.model.user

data class CustomerGeolocation(
    val longitude: String?,
    val latitude: String?
)
