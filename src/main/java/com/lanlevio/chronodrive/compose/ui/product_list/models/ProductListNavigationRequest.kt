/*
 * Bundles the parameters for opening a product list into one immutable value, with fields for each
 * possible source such as a category, search, shopping list or deeplink filters.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models

import com.lanlevio.chronodrive.model.category.kamino.sponsored_products_list.SponsoredProductsListNavigationParams
import com.lanlevio.chronodrive.model.deeplink.DeeplinkCategoryFilter
import com.lanlevio.chronodrive.util.shopping_tools.AllParameters

/**
 * Only productListContext has no default, so callers set just the fields their source needs and
 * leave the rest null or false.
 */
data class ProductListNavigationRequest(
    val categoryId: String? = null,
    val sponsoredParameters: SponsoredProductsListNavigationParams? = null,
    val searchKeyword: String? = null,
    val shoppingListId: String? = null,
    val shoppingListName: String? = null,
    val shoppingListHasAvailableProduct: Boolean? = false,
    val productListContext: ProductListContext,
    val shoppingToolsParams: AllParameters? = null,
    val deeplinkCategoryFilters: DeeplinkCategoryFilter? = null,
    val searchFromType: String? = null,
    val searchOverlayType: String? = null,
    val origin: String? = null,
    val isFromOpeco: Boolean? = false,
    val comesFromFragmentContainer: Boolean? = false,
    val isFromNavigationFacet: Boolean = false
)
