/*
 * Wraps one text label as a single popular search entry.
 */
package com.lanlevio.chronodrive.model.search

data class PopularSearchItem(
    val label: String
)
