/*
 * Holds a loyalty level and period, both nullable; the level defaults to 0 and the period to null.
 */
package com.lanlevio.chronodrive.model.user.loyalty

data class CustomerLoyaltyProgramInformation(
    val currentLevel: Int? = 0,
    val periodId: String? = null
)
