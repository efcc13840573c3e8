/*
 * Cross-sell events: navigating with one product and a list of product ids, or dismissing one
 * product's banner.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.events

sealed class ProductCrossSellEvent {
    data class NavigateToCrossSell(
        val productId: String,
        val productIds: List<String>,
        val isFromTablet: Boolean
    ) : ProductCrossSellEvent()

    data class DismissCrossSellBanner(
        val productId: String
    ) : ProductCrossSellEvent()
}
