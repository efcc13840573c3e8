/*
 * Holds the list of suggestion strings returned for a search autocomplete request.
 */
package com.lanlevio.chronodrive.model.search

data class SearchAutocompleteResponse(
  var suggestions: List<String>
)
