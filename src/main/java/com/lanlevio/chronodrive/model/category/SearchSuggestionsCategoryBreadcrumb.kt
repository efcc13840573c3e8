/*
 * Holds one breadcrumb step: identifier, display label and level, each possibly missing.
 */
package com.lanlevio.chronodrive.model.category

data class SearchSuggestionsCategoryBreadcrumb(
    val id: String?,
    val label: String?,
    val level: Int?,
)
