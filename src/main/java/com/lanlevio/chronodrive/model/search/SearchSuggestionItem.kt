/*
 * Pairs a suggestion label with its query string; both fields are mutable.
 */
package com.lanlevio.chronodrive.model.search

data class SearchSuggestionItem(
    var label: String,
    var query: String
)
