package com.lanlevio.chronodrive.model.user.coupon

data class CouponContent(
    val amount: Double?,
    val id: String?,
    val status: String?
) {
    fun id() = id ?: ""
    /**
     * Exact, case-sensitive match; a null or any other status is invalid.
     */
    fun isValid() = status == "VALID"

    /** A coupon the customer has already spent. */
    val isUsed: Boolean
        get() = status == "USED"
}
