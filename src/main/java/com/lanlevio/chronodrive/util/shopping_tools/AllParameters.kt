package com.lanlevio.chronodrive.util.shopping_tools

import com.google.gson.Gson
import com.lanlevio.chronodrive.model.tracking.ShoppingToolsData

/**
 * 11 page title levels used for shopping tools tracking
 *
 * It is a generic class to link a screen and categories
 */
open class AllParameters {

    /**
     * Page title level 1
     * Classification des sites
     */
    var level1: String? = null

    /**
     * Page title level 2
     * univers + la famille
     */
    var level2: String? = null

    /**
     * Page title level 3
     * Categories
     */
    var level3: String? = null

    /**
     * Page title level 4
     * @see CategoryParameters.categoryLevel2Label
     * Refers to a category depending on the destined tracker but should always contains information regarding the level
     */
    var level4: String? = null

    /**
     * Page title level 5
     * Arbo title + lvd (seulement pour lvd substitution)
     */
    var level5: String? = null

    /**
     * Page title level 6
     * @see FiltersParameters.activeFilter
     * Contains filters part
     */
    var level6: String? = null

    /**
     * Page title level 7
     * @see FiltersParameters.activeSort
     */
    var level7: String? = null

    /**
     * Page title level 8
     * Page title
     * **Stable value** to every inhered AllParameters classes
     */
    var level8: String? = "plot produit"

    /**
     * Page title level 9
     * Type de vente
     */
    var level9: String? = null

    /**
     * Page title level 10
     * Position produit
     */
    var level10: String? = null

    /**
     * Page title level 11
     * Nom de la campagne
     */
    var level11: String? = null


    /**
     * Only an exact empty string becomes null. Whitespace-only values pass through unchanged.
     */
    private fun String?.takeIfNotEmpty(): String? {
        return if (this != null && this.isNotEmpty()) {
            this
        } else {
            null
        }
    }

    /**
     * All eleven levels are copied, but the result is always a plain AllParameters, so the
     * subclass builder methods are not available on it.
     */
    fun copy(): AllParameters {
        return AllParameters().apply {
            level1 = this@AllParameters.level1
            level2 = this@AllParameters.level2
            level3 = this@AllParameters.level3
            level4 = this@AllParameters.level4
            level5 = this@AllParameters.level5
            level6 = this@AllParameters.level6
            level7 = this@AllParameters.level7
            level8 = this@AllParameters.level8
            level9 = this@AllParameters.level9
            level10 = this@AllParameters.level10
            level11 = this@AllParameters.level11
        }
    }

    /**
     * Does not read or change this instance. Returns null on malformed JSON, and Gson also returns
     * null for a null input. Levels absent from the JSON keep the constructor defaults, so level8
     * comes back as "plot produit". The result is always a plain AllParameters, never a subclass.
     */
    fun fromJson(value: String?): AllParameters? {
        return try {
            Gson().fromJson(value, AllParameters::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Gson leaves null levels out by default, so a null level8 read back through fromJson becomes
     * "plot produit" instead of null.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }

    /**
     * Get shopping tools data, empty levels become null
     */
    fun toShoppingToolsData(): ShoppingToolsData {
        // Empty and null levels both reach the tracker as null.
        return ShoppingToolsData(
            level1 = level1.takeIfNotEmpty(),
            level2 = level2.takeIfNotEmpty(),
            level3 = level3.takeIfNotEmpty(),
            level4 = level4.takeIfNotEmpty(),
            level5 = level5.takeIfNotEmpty(),
            level6 = level6.takeIfNotEmpty(),
            level7 = level7.takeIfNotEmpty(),
            level8 = level8.takeIfNotEmpty(),
            level9 = level9.takeIfNotEmpty(),
            level10 = level10.takeIfNotEmpty(),
            level11 = level11.takeIfNotEmpty()
        )
    }

}
