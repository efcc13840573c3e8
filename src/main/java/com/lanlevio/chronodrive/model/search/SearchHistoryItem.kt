/*
 * Stores one history entry's label, which can be reassigned after creation.
 */
package com.lanlevio.chronodrive.model.search

data class SearchHistoryItem(
    var label: String
)
