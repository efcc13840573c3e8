/*
 * Pairs shopping list contents with their page data; either may be null.
 */
package com.lanlevio.chronodrive.model.api.shopping_list

data class ShoppingList(
    val content: List<ShoppingListContent>?,
    val page: ShoppingListPage?,
)
