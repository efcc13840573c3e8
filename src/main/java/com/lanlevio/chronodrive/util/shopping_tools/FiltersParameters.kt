package com.lanlevio.chronodrive.util.shopping_tools

/**
 * Contains whole filters parameters
 */
class FiltersParameters: AllParameters() {

    /**
     * Default filter label, the value a fresh FiltersParameters brings to each merge.
     */
    init {
        level6 = "Tous"
    }

    /**
     * @param activeFilter contains active filter name
     */
    fun activeFilter(activeFilter: String?): FiltersParameters {
        // A null filter clears level6, which then reaches the tracker as null.
        level6 = activeFilter
        apply {
            return this
        }
    }

    /**
     * @param activeSort contains active sort name
     */
    fun activeSort(activeSort: String?): FiltersParameters {
        level7 = activeSort
        apply {
            return this
        }
    }

}
