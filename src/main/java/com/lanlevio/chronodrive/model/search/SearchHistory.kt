/*
 * Holds search history entries in a mutable list that starts empty.
 */
package com.lanlevio.chronodrive.model.search

data class SearchHistory(
    var searchHistoryItems : ArrayList<SearchHistoryItem> = arrayListOf()
)
