/*
 * One cart line where quantity() and cug() fall back to 0 and an empty product id when absent.
 */
package com.lanlevio.chronodrive.model.api.cart

import com.lanlevio.chronodrive.model.product.Product

data class CartItem(
    val clientOrigin: String?,
    val quantity: Int?,
    val product: Product?
) {
    fun provenance() = clientOrigin

    fun quantity() = quantity ?: 0

    fun cug() = product?.id.orEmpty()
}
