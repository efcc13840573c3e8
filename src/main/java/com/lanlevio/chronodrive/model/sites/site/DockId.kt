/*
 * Wraps one dock identifier string with no default, so every instance needs one.
 */
package com.lanlevio.chronodrive.model.sites.site

data class DockId(
    val id: String
)
