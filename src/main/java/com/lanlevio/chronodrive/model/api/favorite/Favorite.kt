/*
 * Pairs a Product with its channel list, which may be null.
 */
package com.lanlevio.chronodrive.model.api.favorite

import com.lanlevio.chronodrive.model.product.Product

data class Favorite(
    val product: Product,
    val channels: List<String>?,
)
