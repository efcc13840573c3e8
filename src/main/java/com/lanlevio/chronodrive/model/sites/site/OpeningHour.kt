/*
 * Holds day, start and end as unparsed strings, each defaulting to empty.
 */
package com.lanlevio.chronodrive.model.sites.site

data class OpeningHour(
    val day: String = "",
    val start: String = "",
    val end: String = ""
)
