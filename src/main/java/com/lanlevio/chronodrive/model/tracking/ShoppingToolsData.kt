/*
 * Holds up to eleven optional shopping-tool levels for tracking, read and written as JSON with
 * Gson and flattened into a map keyed shopping_tool_level1 to shopping_tool_level11. merge builds
 * a product's map by layering that product's override levels over a parent map.
 */
package com.lanlevio.chronodrive.model.tracking

import com.google.gson.Gson
import com.lanlevio.chronodrive.model.product.Product

data class ShoppingToolsData(
    val level1: String? = null, val level2: String? = null, val level3: String? = null,
    val level4: String? = null, val level5: String? = null, val level6: String? = null,
    val level7: String? = null, val level8: String? = null, val level9: String? = null,
    val level10: String? = null, val level11: String? = null
) {
    companion object {
        fun fromJson(value: String?): ShoppingToolsData? {
            // Gson returns null for null input, and malformed JSON throws and is caught here, so
            // callers get null instead of an exception.
            return try {
                Gson().fromJson(value, ShoppingToolsData::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Null levels are skipped, so an instance with no levels gives an empty map.
     */
    fun toMap(): MutableMap<String, String> {
        return hashMapOf<String, String>().apply {
            level1?.let { put("shopping_tool_level1", it) }
            level2?.let { put("shopping_tool_level2", it) }
            level3?.let { put("shopping_tool_level3", it) }
            level4?.let { put("shopping_tool_level4", it) }
            level5?.let { put("shopping_tool_level5", it) }
            level6?.let { put("shopping_tool_level6", it) }
            level7?.let { put("shopping_tool_level7", it) }
            level8?.let { put("shopping_tool_level8", it) }
            level9?.let { put("shopping_tool_level9", it) }
            level10?.let { put("shopping_tool_level10", it) }
            level11?.let { put("shopping_tool_level11", it) }
        }
    }

    fun merge(product: Product, parentShoppingToolsMap: Map<String, String>?) : HashMap<String, String> {
        val productShoppingToolsDataMap = hashMapOf<String, String>()
        if (parentShoppingToolsMap != null) {
            productShoppingToolsDataMap.putAll(parentShoppingToolsMap)
        }

        // Override entries are put after the parent's, so they win on shared keys: parent
        // level1=A, level2=B plus override level2=C gives level1=A, level2=C.
        val overrideMap = product.shoppingToolsDataOverride?.toMap()
        if (overrideMap != null) {
            productShoppingToolsDataMap.putAll(overrideMap)
        }

        return productShoppingToolsDataMap
    }

    fun toJson(): String? {
        return Gson().toJson(this)
    }

}
