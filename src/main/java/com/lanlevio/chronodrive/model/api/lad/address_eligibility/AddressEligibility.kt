/*
 * Reads eligibility safely; a missing flag counts as not eligible.
 */
package com.lanlevio.chronodrive.model.api.lad.address_eligibility

data class AddressEligibility (
    val eligibility: Eligibility?,
) {
    fun isEligible(): Boolean = eligibility?.isEligible == true

    fun siteId(): String? = eligibility?.siteId
}
