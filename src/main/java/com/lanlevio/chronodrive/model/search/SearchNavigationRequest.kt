/*
 * Bundles the inputs for a search navigation; every field has a default, so callers set only what
 * applies.
 */
package com.lanlevio.chronodrive.model.search

import unnamed.SearchSuggestionType

data class SearchNavigationRequest(
    val categoryId: String? = null,
    val searchInput: String = "",
    val resultCount: Int = 0,
    val url: String = "",
    val searchFrom: SearchFromEnum? = null,
    val overlayType: SearchSuggestionType = SearchSuggestionType.EMPTY,
    val origin: String = "",
)
