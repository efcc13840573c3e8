package com.lanlevio.chronodrive.model.category

import com.lanlevio.chronodrive.model.product.Product

/**
 * All the fields are nullable.
 */
data class SearchSuggestionsRemoteModel(
    val keywords: List<String>?,
    val products: List<Product>?,
    val categories: List<SearchSuggestionsCategory>?,
)
