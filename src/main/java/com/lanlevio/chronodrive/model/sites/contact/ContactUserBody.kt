/*
 * Holds one person's gender, names, email and phone; last name and phone may be null.
 */
package com.lanlevio.chronodrive.model.sites.contact

data class ContactUserBody(
    val gender: String,
    val firstName: String,
    val lastName: String?,
    val email: String,
    val phoneNumber: String?
)
