/*
 * Holds a nullable type string with no default, so it must be passed, even as null.
 */
package com.lanlevio.chronodrive.model.sites.site

data class SupportedService(
    val type: String?,
)
