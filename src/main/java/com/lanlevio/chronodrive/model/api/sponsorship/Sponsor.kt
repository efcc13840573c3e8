/*
 * Sponsor-side reward settings: loyalty amount earned and the minimum order count.
 */
package com.lanlevio.chronodrive.model.api.sponsorship

data class Sponsor(
    val loyaltyEarnedAmount: String?,
    val minimalOrdersNumber: Int?
)
