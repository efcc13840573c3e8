/*
 * Describes the substitute-products view as either Empty or Content. Content holds the product
 * being replaced, its substitutes, the context the view was opened from and a shopping-tools
 * builder. The companion's extension checks test which state is held.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.substitute

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.util.shopping_tools.ShoppingToolsHelper

sealed class ProductSubstituteUiState {
    data object Empty : ProductSubstituteUiState()

    data class Content(
        val originalProductId: String,
        val products: List<ProductUiModel>,
        val openingContext: SubstituteProductContext,
        val substituteShoppingToolsBuilder: ShoppingToolsHelper.ShoppingToolsDataBuilder
    ): ProductSubstituteUiState()

    companion object {
        fun ProductSubstituteUiState.isContent(): Boolean = this is Content

        fun ProductSubstituteUiState.isEmpty(): Boolean = this is Empty
    }
}
