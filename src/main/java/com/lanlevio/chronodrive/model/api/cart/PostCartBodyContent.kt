/*
 * One product line of a cart POST; the optional animation and minimum fields default to null.
 */
package com.lanlevio.chronodrive.model.api.cart

data class PostCartBodyContent(
    val clientOrigin: String,
    val productId: String,
    val quantity: Int,
    val completeAnimation: Boolean? = null,
    val minimalQuantity: Int? = null,
    val minimalAmount: Double? = null
)
