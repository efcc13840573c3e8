/*
 * Holds one campaign's fields, all nullable; year() hands the raw to string, null included, to
 * DateUtils.extractYear.
 */
package com.lanlevio.chronodrive.model.api.sponsorship

import unnamed.DateUtils

data class SponsorshipCampaign(
    val capacity: Int?,
    val from: String?,
    val label: String?,
    val loyaltyEarnedAmount: String?,
    val sponsored: List<Sponsored>?,
    val status: String?,
    val to: String?,
    val used: Int?
) {
    /**
     * Returns the year of the [to] date.
     */
    fun year(): String = DateUtils.extractYear(to)
}
