/*
 * Groups a cart's totals as nullable doubles with no defaults, so every value must be passed,
 * possibly as null.
 */
package com.lanlevio.chronodrive.model.api.cart

data class CartAmount(
    val totalCartAmount: Double?,
    val totalLoyaltyPointsEarned: Double?,
    val totalCreditsAmount: Double?,
    val totalDiscountAmount: Double?,
    val totalOnDemandProductsAmount: Double?,
    val totalClassicProductsAmount: Double?,
    val totalOrderAmount: Double?
)
