/*
 * Holds an eligibility result; any of its fields may be null.
 */
package com.lanlevio.chronodrive.model.api.lad.address_eligibility

data class Eligibility (
    val isEligible: Boolean?,
    val siteId: String?,
    val type: String?,
    val provider: String?,
)
