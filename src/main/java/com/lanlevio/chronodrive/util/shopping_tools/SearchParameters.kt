package com.lanlevio.chronodrive.util.shopping_tools

class SearchParameters: AllParameters() {

    init {
        level1 = "search"
        // Merges the filters after level1 is set, during construction and before any setter runs.
        with(ShoppingToolsHelper) { this@SearchParameters.merge(FiltersParameters()) }
    }

    /**
     * @param origin contains the name of the screen you come from
     */
    fun origin(origin: String): SearchParameters {
        level2 = origin
        apply {
            return this
        }
    }

    fun type(type: String): SearchParameters {
        level3 = type
        apply {
            return this
        }
    }

    fun keyword(keyword: String): SearchParameters {
        level4 = keyword
        apply {
            return this
        }
    }

    /**
     * @param overlayType contains the type of the overlay you opened
     */
    fun overlayType(overlayType: String): SearchParameters {
        // The overlay type goes to level5 here, while OverlaySearchParameters uses level3.
        level5 = overlayType
        apply {
            return this
        }
    }
}
