/*
 * Holds a product entry's animation incentive, remaining pack count and status.
 */
package com.lanlevio.chronodrive.model.api.cart

data class PostCartResponseAnimation(
    val incentive: AnimationIncentive?,
    val remainingPack: Int?,
    val status: String?
)
