/*
 * Holds a customer's coupons; content() reads a missing list as empty.
 */
package com.lanlevio.chronodrive.model.user.coupon

data class CustomerCoupon(
    val content: List<CouponContent>?
) {
    fun content() = content ?: emptyList()
}
