/*
 * One cart line: product id, quantity, its maximum and an optional provenance.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.cart

data class ProductInCart(val id: String, val quantity: Int, val maxQuantity: Int, val provenance: String?)
