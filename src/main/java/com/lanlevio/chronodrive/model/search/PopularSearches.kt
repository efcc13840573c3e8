/*
 * Holds popular search items, empty by default; the companion's all() builds one item per fixed
 * label, in list order.
 */
package com.lanlevio.chronodrive.model.search

data class PopularSearches(
    val popularSearchesItems: List<PopularSearchItem> = emptyList()
) {
    companion object {
        private val labels = listOf(
            "Jambon",
            "Oeufs",
            "Salade",
            "Papier toilette",
            "Lait",
            "Pain de mie"
        )

        /**
         * Maps the labels again on each call, returning new item objects.
         */
        fun all(): PopularSearches {
            return PopularSearches(
                popularSearchesItems = labels.map { PopularSearchItem(label = it) }
            )
        }
    }
}
