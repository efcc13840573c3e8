/*
 * LV offer events: dismissing a product's message, navigating with product ids and a message, or
 * adding a product at a position.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.events

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel

sealed class ProductLvOfferEvent {
    data class DismissLvOfferMessage(
        val productId: String
    ) : ProductLvOfferEvent()

    data class NavigateToLvd(
        val productId: String,
        val productIds: List<String>,
        val lvdMessage: String
    ) : ProductLvOfferEvent()

    data class AddLvOffer(
        val product: ProductUiModel,
        val position: Int
    ) : ProductLvOfferEvent()
}
