/*
 * Cart state for a product list: Loading, or Content carrying cart lines, incentive messages,
 * cross-sell banner product ids and a weight-limit modal flag.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.cart

sealed class ProductListCartUiState {
    data object Loading : ProductListCartUiState()
    data class Content(
        val productsInCart: List<ProductInCart>,
        val incentiveMessages: List<IncentiveMessage>,
        val productIdsThatShouldShowCrossSellBanner: List<String>,
        val shouldShowWeightLimitModal: Boolean
    ): ProductListCartUiState()

    companion object {
        /**
         * These extensions sit in the companion, so code outside must import them from it.
         */
        val ProductListCartUiState.isLoading get() = this is Loading
        val ProductListCartUiState.isContent get() = this is Content
    }
}
