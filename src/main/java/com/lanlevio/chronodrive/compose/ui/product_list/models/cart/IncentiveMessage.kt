/*
 * Pairs a product id with its incentive animation, which may be null.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.cart

import com.lanlevio.chronodrive.model.api.cart.AnimationIncentive

data class IncentiveMessage(
    val productId: String,
    val message: AnimationIncentive?
)
