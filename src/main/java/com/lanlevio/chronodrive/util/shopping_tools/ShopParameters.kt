/*
 * Builds shop tracking levels: init sets level1 and merges a fresh FiltersParameters, then chained
 * setters fill levels 2 to 5 and return this instance.
 */
package com.lanlevio.chronodrive.util.shopping_tools

class ShopParameters: AllParameters() {

    init {
        // website identifier
        level1 = "boutique"
        with(ShoppingToolsHelper) { this@ShopParameters.merge(FiltersParameters()) }
    }

    /**
     * @param origin contains the name of the screen you come from
     */
    fun origin(origin: String): ShopParameters {
        apply {
            level5 = origin
            return this
        }
    }

    fun shopName(name: String): ShopParameters {
        apply {
            level2 = name
            return this
        }
    }

    fun storyName(name: String): ShopParameters {
        apply {
            // Also written by categoryLevel1Label, so the last call decides levels 3 and 4.
            level3 = "avec story"
            level4 = name
            return this
        }
    }

    fun categoryLevel1Label(label: String): ShopParameters {
        apply {
            level3 = "avec story"
            // Overwrites any origin() value; call origin() afterwards to keep it.
            level5 = "navigation_rayons"
            level4 = label
            return this
        }
    }

    fun setTinderNewsParams(): ShopParameters {
        apply {
            // Replaces any shopName() value with this fixed label.
            level2 = "0N-Nouveautés"
            level3 = "swipe nouveautes"
            return this
        }
    }

}
