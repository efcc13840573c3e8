package com.lanlevio.chronodrive.util.shopping_tools

/**
 * Contains the whole overlay search parameters
 */
class OverlaySearchParameters: AllParameters() {

    /**
     * There is no filters merge, so level6 stays null. overlayType goes to level3 here, while
     * SearchParameters puts it in level5.
     */
    init {
        level1 = "overlay search"
    }

    /**
     * @param origin contains the name of the screen you come from
     */
    fun origin(origin: String): OverlaySearchParameters {
        apply {
            level2 = origin
            return this
        }
    }

    /**
     * @param overlayType contains the type of the overlay you opened
     */
    fun overlayType(overlayType: String): OverlaySearchParameters {
        apply {
            level3 = overlayType
            return this
        }
    }

    /**
     * @param keyword contains what did you write to appear the product list
     */
    fun keyword(keyword: String): OverlaySearchParameters {
        apply {
            level4 = keyword
            return this
        }
    }
}
