/*
 * Collects tracking parameter objects and flattens them into one ShoppingToolsData. A builder from
 * newBuilder receives AllParameters instances, each optionally set up by a block. build then folds
 * them in insertion order with merge, so a later non-null level wins. The merge target is the
 * first stored entry itself, so building mutates it; copy gives a builder with its own list. The
 * object also offers preset factories, a JSON reader that picks a class from the level1 text, and
 * a category formatter.
 */
package com.lanlevio.chronodrive.util.shopping_tools

import com.google.gson.Gson
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.tracking.ShoppingToolsData

object ShoppingToolsHelper {

    val tag: String = javaClass.simpleName

    const val DEFAULT_PRODUCT_ZONE = "plot produit"
    const val DEFAULT_FILTER_VALUE: String = "Tous"

    const val SHOPPING_TOOLS_TABBAR_HP = "tabbar hp"
    const val SHOPPING_TOOLS_TABBAR_ACCOUNT = "tabbar mon compte"
    const val SHOPPING_TOOLS_TABBAR_FAVORITES = "tabbar favoris"
    const val SHOPPING_TOOLS_TABBAR_CATEGORIES = "tabbar rayons"

    const val SHOPPING_TOOL_LEVEL_1: String = "shopping_tool_level1"
    const val SHOPPING_TOOL_LEVEL_2: String = "shopping_tool_level2"
    const val SHOPPING_TOOL_LEVEL_3: String = "shopping_tool_level3"
    const val SHOPPING_TOOL_LEVEL_4: String = "shopping_tool_level4"
    const val SHOPPING_TOOL_LEVEL_5: String = "shopping_tool_level5"
    const val SHOPPING_TOOL_LEVEL_6: String = "shopping_tool_level6"
    const val SHOPPING_TOOL_LEVEL_7: String = "shopping_tool_level7"
    const val SHOPPING_TOOL_LEVEL_8: String = "shopping_tool_level8"
    const val SHOPPING_TOOL_LEVEL_9: String = "shopping_tool_level9"
    const val SHOPPING_TOOL_LEVEL_10: String = "shopping_tool_level10"
    const val SHOPPING_TOOL_LEVEL_11: String = "shopping_tool_level11"

    const val SHOPPING_TOOLS_OPECO_LITTLE_THEME: String = "little_theme"
    const val SHOPPING_TOOLS_OPECO_BANSUP_HP: String = "bansup_hp_app"
    const val SHOPPING_TOOLS_OPECO_SHOP_BANNER: String = "push_boutique"
    const val SHOPPING_TOOLS_OPECO_IDEAS: String = "idees_"
    const val SHOPPING_TOOLS_OPECO_NEWS: String = "news_"

    class ShoppingToolsDataBuilder(
        private val appliedParameters: MutableList<AllParameters> = mutableListOf(),
    ) {

        /**
         * T keeps the caller's concrete type, so the block can use that subclass's setters; the
         * block runs before the instance is stored, and the builder is returned for chaining.
         */
        fun <T : AllParameters> parameters(
            parameters: T,
            block: T.() -> Unit = {},
        ): ShoppingToolsDataBuilder = apply {
            block(parameters)
            appliedParameters.add(parameters)
        }

        fun build(): ShoppingToolsData {
            // With nothing added, an empty ShoppingToolsData is returned and no merge runs.
            if (appliedParameters.isEmpty()) {
                return ShoppingToolsData()
            }
            // Later non-null levels override earlier ones, accumulated into the first entry
            val reduce: AllParameters = appliedParameters.first()
            // The loop also visits the first entry, and merging it into itself changes nothing;
            // building again yields the same result because each later entry re-applies its
            // values.
            for (allParameters in appliedParameters) {
                with(ShoppingToolsHelper) {
                    reduce.merge(allParameters)
                }
            }
            return reduce.toShoppingToolsData()
        }

        fun copy(): ShoppingToolsDataBuilder {
            // Each entry goes through AllParameters.copy into a new list, so adding entries to the
            // copy leaves this builder's list unchanged.
            val copied = appliedParameters.map(AllParameters::copy).toMutableList()
            return ShoppingToolsDataBuilder(copied)
        }

    }

    /**
     * A null level in params keeps the receiver's value, so a level can be set here but never
     * cleared. Example: receiver level1 "a", level2 "b" with params level1 null, level2 "c" gives
     * level1 "a", level2 "c".
     */
    fun AllParameters.merge(params: AllParameters) {
        level1 = params.level1 ?: level1
        level2 = params.level2 ?: level2
        level3 = params.level3 ?: level3
        level4 = params.level4 ?: level4
        level5 = params.level5 ?: level5
        level6 = params.level6 ?: level6
        level7 = params.level7 ?: level7
        level8 = params.level8 ?: level8
        level9 = params.level9 ?: level9
        level10 = params.level10 ?: level10
        level11 = params.level11 ?: level11
    }

    fun newBuilder(): ShoppingToolsDataBuilder = ShoppingToolsDataBuilder()

    /**
     * The getter creates a new instance on every access, so a caller may change it without
     * affecting other callers.
     */
    val addListToCartParameters: AllParameters
        get() {
            val parameters = AllParameters()
            parameters.level1 = "mes listes"
            return parameters
        }

    /* opeco */
    fun getHomepageOpecoParameters(type: String, campaignName: String): OpecoParameters {
        val parameters = OpecoParameters()
        parameters.opecoType(type)
        parameters.origin("hp")
        parameters.campaignName(campaignName)
        parameters.originDetails("Shop_Home")
        return parameters
    }

    fun getPushListOpecoParameters(
        campaignName: String,
        origin: String,
        originDetails: String,
    ): OpecoParameters {
        val parameters = OpecoParameters()
        parameters.opecoType("push_list")
        parameters.origin(origin)
        parameters.campaignName(campaignName)
        parameters.originDetails(originDetails)
        return parameters
    }

    /**
     * The class is chosen by plain substring checks on the raw text, tried in order, so only a
     * "level1":"..." pair written without spaces selects a subclass. Anything else, including
     * null, reaches the AllParameters branch, and malformed JSON returns null.
     */
    fun getParametersFromJson(value: String?): AllParameters? {
        try {
            return if (value?.contains("\"level1\":\"selection partenaire\"") == true) {
                Gson().fromJson(value, SponsoredProductListParameters::class.java)
            } else if (value?.contains("\"level1\":\"opeco\"") == true) {
                Gson().fromJson(value, OpecoParameters::class.java)
            } else if (value?.contains("\"level1\":\"boutique\"") == true) {
                Gson().fromJson(value, ShopParameters::class.java)
            } else if (value?.contains("\"level1\":\"lvd\"") == true) {
                Gson().fromJson(value, LvdParameters::class.java)
            } else {
                Gson().fromJson(value, AllParameters::class.java)
            }
        } catch (e: Exception) {
            e.toString()
            return null
        }
    }

    /**
     * A null category gives an empty string. The ids promotion and news map to fixed labels, and
     * any other gives id-label, e.g. id "12" with label "Fruits" gives "12-Fruits".
     */
    fun Category?.toShoppingToolsFormat(): String =
        if (this?.id == "promotion")
            "0P-Promos"
        else if (this?.id == "news")
            "0N-Nouveautés"
        else
            this?.run { "$id-$label" }.orEmpty()

    /**
     * Chains four entries and prints the merged data; the level5 = null in the last block has no
     * effect, because merge skips null levels.
     */
    fun main() {
        val data = newBuilder().parameters<SearchParameters>(
            SearchParameters()
        ) {
            overlayType("modal")
            keyword("recherche")
        }.parameters<SearchParameters>(
            SearchParameters()
        ) {
            overlayType("modal2")
        }.parameters<FiltersParameters>(
            FiltersParameters()
        ) {

        }.parameters<SearchParameters>(
            SearchParameters()
        ) {
            level5 = null
        }.build()

        println(data)
    }

}
