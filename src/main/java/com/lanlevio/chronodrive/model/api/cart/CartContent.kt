/*
 * Wraps a cart snapshot so callers get empty strings, empty lists or zero instead of nulls from
 * the id, amounts and items.
 */
package com.lanlevio.chronodrive.model.api.cart

import unnamed.Logger

data class CartContent(
    var id: String? = "",
    val amounts: CartAmount? = null,
    val items: List<CartItem>? = null
) {
    fun id() = id.orEmpty()

    fun isEmpty() = items.isNullOrEmpty()

    /**
     * True when the summed quantities are zero, including when items is null.
     */
    fun isGiftEnabled() = totalItems() == 0

    fun productList(): List<CartItem> = items.orEmpty()

    fun productQuantity(productId: String): Int {
        val quantity = items?.find { cartItem -> cartItem.cug() == productId }?.quantity ?: 0
        Logger.log("getProductQuantity $productId - $quantity")
        return quantity
    }

    fun totalItems() =
        items?.sumBy { it.quantity() } ?: 0

    /**
     * Scales points by 100 and truncates, e.g. 1.257 gives 125.
     */
    fun totalOle() = ((amounts?.totalLoyaltyPointsEarned ?: 0.0) * 100).toInt()

    fun totalPrice() = amounts?.totalCartAmount ?: 0.0
}
