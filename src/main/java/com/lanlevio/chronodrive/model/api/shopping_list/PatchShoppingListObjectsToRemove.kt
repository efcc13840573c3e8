/*
 * Names one product to remove by its id alone, with no quantity.
 */
package com.lanlevio.chronodrive.model.api.shopping_list

data class PatchShoppingListObjectsToRemove(
    val productId: String
)
