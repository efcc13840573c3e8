/*
 * Wraps one list entry with a mutable checked flag that starts false.
 */
package com.lanlevio.chronodrive.model.api.shopping_list

data class ShoppingListAdd(
    var favoriteListDetail: ShoppingListContent,
    var isChecked: Boolean = false,
)
