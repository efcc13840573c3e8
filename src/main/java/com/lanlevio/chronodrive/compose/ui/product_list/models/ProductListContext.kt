/*
 * Names the contexts a product list can appear in, and each constant's string value equals its own
 * name. The companion object adds one extension check per constant.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models

enum class ProductListContext(val value: String) {
    SHOP("SHOP"),
    CATEGORY("CATEGORY"),
    SEARCH("SEARCH"),
    SHOPPING_LIST("SHOPPING_LIST"),
    FAVORITES("FAVORITES");

    /**
     * These extensions are declared inside the companion object, so code outside this enum has to
     * import them from ProductListContext.Companion before it can call them.
     */
    companion object {
        fun ProductListContext.isSearch(): Boolean = this == SEARCH
        fun ProductListContext.isCategory(): Boolean = this == CATEGORY
        fun ProductListContext.isFavorites(): Boolean = this == FAVORITES
        fun ProductListContext.isShoppingList(): Boolean = this == SHOPPING_LIST
        fun ProductListContext.isShop(): Boolean = this == SHOP
    }
}
