/*
 * Holds the user's current sponsorship program state as returned by the API.
 */
package com.lanlevio.chronodrive.model.api.sponsorship

data class CurrentProgram(
    val code: String?,
    val missingOrders: Int?,
    val settings: SponsorshipProgramSettings?,
    val status: String?,
    val totalSponsored: Int?
)
