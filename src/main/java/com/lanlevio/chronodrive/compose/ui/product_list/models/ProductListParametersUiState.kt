/*
 * Bundles the inputs for one product list into an immutable value whose defaults describe a shop
 * listing with no category, keyword or filters.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models

import com.lanlevio.chronodrive.model.filters.FilterManagerSnapshot
import unnamed.ShelfTracking

/**
 * Only the temporary-message and animation flags default to true; every other flag defaults to
 * false.
 */
data class ProductListParametersUiState(
    val categoryId: String? = null,
    val sponsoredKey: String? = null,
    val comesFromFragmentContainer: Boolean = false,
    val filtersSnapshot: FilterManagerSnapshot? = null,
    val isFromOpeco: Boolean = false,
    val isDiscoveryMode: Boolean = false,
    val productListContext: ProductListContext = ProductListContext.SHOP,
    val searchKeyword: String? = null,
    val shelfTracking: ShelfTracking? = null,
    val isFromNavigationFacet: Boolean = false,
    val isTemporaryMessageActivated: Boolean = true,
    val isAnimationEnabled: Boolean = true,
)
