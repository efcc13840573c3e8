/*
 * Settings for the friend being sponsored: credit amount and minimum cart amount.
 */
package com.lanlevio.chronodrive.model.api.sponsorship

data class SponsoredAmount(
    val creditAmount: String?,
    val minimumCartAmount: Int?
)
