/*
 * Groups search suggestions as keyword strings, product UI models and categories, and every list
 * may be null.
 */
package com.lanlevio.chronodrive.model.category

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel

data class SearchSuggestions(
    val keywords: List<String>?,
    val products: List<ProductUiModel>?,
    val categories: List<SearchSuggestionsCategory>?
)
