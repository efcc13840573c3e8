/*
 * Holds a customer's loyalty fund; loyaltyAmount() reads a missing total as 0.0.
 */
package com.lanlevio.chronodrive.model.user.loyalty

data class CustomerLoyalty(
    val totalCustomerLoyaltyFund: Double?
) {
    fun loyaltyAmount() = totalCustomerLoyaltyFund ?: 0.0
}
