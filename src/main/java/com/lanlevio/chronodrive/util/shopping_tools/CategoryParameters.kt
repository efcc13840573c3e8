package com.lanlevio.chronodrive.util.shopping_tools

/**
 * Contains whole category parameters
 */
class CategoryParameters: AllParameters() {

    /**
     * level1 is set before the filters merge. A fresh FiltersParameters starts with level6 =
     * "Tous".
     */
    init {
        // website identifier
        level1 = "rayons"

        // merge base filters
        with(ShoppingToolsHelper) { this@CategoryParameters.merge(FiltersParameters()) }
    }

    /**
     * @param origin: name of the screen it was shown
     */
    fun origin(origin: String): CategoryParameters {
        // The return inside the inline apply exits origin with this same instance, so calls can be
        // chained.
        apply {
            level2 = origin
            return this
        }
    }

    /**
     * level3 contains the name of category you clicked on
     */
    fun categoryLevel1Label(label: String): CategoryParameters {
        apply {
            level3 = label
            return this
        }
    }

    /**
     * level4 contains the name of category you clicked on
     */
    fun categoryLevel2Label(label: String): CategoryParameters {
        apply {
            level4 = label
            return this
        }
    }

    /**
     * level5 contains the name of category you clicked on
     */
    fun categoryLevel3Label(label: String): CategoryParameters {
        apply {
            level5 = label
            return this
        }
    }

}
