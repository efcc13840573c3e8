/*
 * Builds title and subtitle text from a category's breadcrumb trail.
 */
package com.lanlevio.chronodrive.model.category

data class SearchSuggestionsCategory(
    val breadcrumb: List<SearchSuggestionsCategoryBreadcrumb>?,
    val id: String?
) {
    fun title(): String = breadcrumb?.lastOrNull()?.label ?: ""

    /**
     * With one entry, index -1 yields empty text.
     */
    fun subtitle(): String =
        breadcrumb?.getOrNull(breadcrumb.size - 2)?.label ?: ""
}
