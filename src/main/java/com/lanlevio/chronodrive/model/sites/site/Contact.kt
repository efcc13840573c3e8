/*
 * Holds contact email, dial code and phone strings, each defaulting to empty.
 */
package com.lanlevio.chronodrive.model.sites.site

data class Contact(
    val email: String = "",
    val countryDialCode: String = "",
    val customerServicePhone: String = ""
)
