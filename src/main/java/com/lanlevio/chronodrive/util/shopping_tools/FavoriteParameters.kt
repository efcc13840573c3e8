package com.lanlevio.chronodrive.util.shopping_tools

/**
 * Contains whole favorite parameters
 */
class FavoriteParameters: AllParameters() {

    init {
        level1 = "favoris"
        // merge base filters
        with(ShoppingToolsHelper) { this@FavoriteParameters.merge(FiltersParameters()) }
    }

    /**
     * @param origin: name of the screen it was shown
     */
    fun origin(origin: String): FavoriteParameters {
        apply {
            level2 = origin
            return this
        }
    }

    /**
     * level3 contains the name of the selected tab (ex: mes listes)
     */
    fun selectedTab(selectedTab: String): FavoriteParameters {
        // Picking the shopping list tab clears the origin in level2. Calling origin afterwards
        // sets it again, so call order matters.
        if (selectedTab == MY_SHOPPING_LIST) {
            level2 = null
        }
        apply {
            level3 = selectedTab
            return this
        }
    }

    /**
     * selectedTab compares against MY_SHOPPING_LIST by exact string.
     */
    companion object {
        const val MY_FAVORITE = "mes favoris"
        const val MY_SHOPPING_LIST = "mes listes"
    }

}
