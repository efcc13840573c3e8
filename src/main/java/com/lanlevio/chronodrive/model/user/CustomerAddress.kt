/*
 * Holds a postal address whose parts may each be null.
 */
package com.lanlevio.chronodrive.model.user

data class CustomerAddress(
    val zipCode: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val country: String?,
    val streetNumber: String?,
)
