/*
 * Holds the category, maximum quantity and unit of a product's limit.
 */
package com.lanlevio.chronodrive.model.api.cart

data class PostCartResponseMessage(
    val category: String?,
    val maxQuantity: String?,
    val unit: String?
)
