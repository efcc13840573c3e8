/*
 * Carries the one non-null name sent to create a shopping list.
 */
package com.lanlevio.chronodrive.model.api.shopping_list

data class ShoppingListCreateBody(
    val name:String,
)
