/*
 * Sealed pair of cart quantity changes from a product list, each carrying the product and its
 * position.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.events

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.model.category.featuredsell.FeaturedSellMetaData

sealed class ProductCartEvent {
    data class AddQuantity(
        val product: ProductUiModel,
        val position: Int,
        val isLvOffer: Boolean,
        val featuredSellMetaData: FeaturedSellMetaData? = null
    ) : ProductCartEvent()

    /**
     * Has no isLvOffer flag, unlike AddQuantity; metadata defaults to null.
     */
    data class RemoveQuantity(
        val product: ProductUiModel,
        val position: Int,
        val featuredSellMetaData: FeaturedSellMetaData? = null
    ) : ProductCartEvent()

}
