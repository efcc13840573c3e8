/*
 * Pairs merchandised products with metadata, giving display text, the in-stock products, a
 * tracking label and in-place favorite updates.
 */
package com.lanlevio.chronodrive.model.category.featuredsell

import com.lanlevio.chronodrive.model.product.Product
import unnamed.CollectionUtils

data class FeaturedSell(
    val products: List<Product>?,
    val metadata: FeaturedSellMetaData?,
) {
    fun imageUrl(): String {
        return metadata?.imageUrl.orEmpty()
    }
    fun accessibilityText(): String {
        return metadata?.accessibility.orEmpty()
    }

    fun products(): List<Product> {
        // Stocked-out products are filtered out on each call, and a null list gives an empty list.
        return products?.filterNot { it.isStockOut() } ?: CollectionUtils.empty()
    }

    fun onFavoriteChanged(productId: String, isFavorite: Boolean) {
        // Only the first product with that id changes, and stocked-out products are searched too.
        products?.find {
            it.id == productId
        }?.setFavorite(isFavorite)
    }

    fun trackingType(): String {
        // Unknown type codes pass through unchanged, and a null type becomes an empty string.
        return when(metadata?.type) {
            "HG" -> "Highlight"
            "TG" -> "Tête de gondole"
            "SPONSORED" -> "Retail Media Highlight"
            else -> metadata?.type.orEmpty()
        }
    }
}
