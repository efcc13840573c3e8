/*
 * Describes one product's result in a cart-post reply, turning raw strings into enums and nullable
 * counts into defaults.
 */
package com.lanlevio.chronodrive.model.api.cart

import unnamed.ProductType
import unnamed.ReturnType

data class PostCartResponseContent(
    val productId: String?,
    val quantity: Int?,
    val requestedQuantity: Int?,
    val returnType: String?,
    val message: PostCartResponseMessage?,
    val animationIncentive: String?,
    val animation: PostCartResponseAnimation?,
    val requestedCompleteAnimation: Boolean?
) {
    /**
     * Null when the message is missing or no ProductType stringValue equals its category.
     */
    fun limitCategoryType() =
        ProductType.entries.firstOrNull { it.stringValue == message?.category }

    /**
     * The space is added only after a non-empty maxQuantity: "6" and "kg" give "6 kg", and a null
     * maxQuantity with "kg" gives "kg".
     */
    fun limitMessage(): String {
        val limitMessage = StringBuilder()

        limitMessage.append(message?.maxQuantity ?: "")
        if (limitMessage.isNotEmpty()) limitMessage.append(" ")
        limitMessage.append(message?.unit ?: "")

        return limitMessage.toString()
    }

    fun quantity() = quantity ?: 0

    fun requestedQuantity() = requestedQuantity ?: 0

    fun returnType() =
        ReturnType.entries.firstOrNull { it.stringValue == returnType }
}
