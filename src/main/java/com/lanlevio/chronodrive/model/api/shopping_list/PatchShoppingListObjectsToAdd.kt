/*
 * Names one product to add by its id, with quantity defaulting to 1.
 */
package com.lanlevio.chronodrive.model.api.shopping_list

data class PatchShoppingListObjectsToAdd(
    val quantity: Int = 1,
    val productId: String
)
