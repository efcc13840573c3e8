/*
 * Pairs a product with its quantity in a shopping list; either may be null.
 */
package com.lanlevio.chronodrive.model.api.shopping_list

import com.lanlevio.chronodrive.model.product.Product

data class ShoppingListProduct(
    val quantity: Int?,
    val product: Product?
)
