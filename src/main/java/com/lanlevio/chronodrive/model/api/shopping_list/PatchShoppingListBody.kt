/*
 * Lists products to add and to remove in one patch; either list may stay null.
 */
package com.lanlevio.chronodrive.model.api.shopping_list

data class PatchShoppingListBody(
    var objectsToAdd: List<PatchShoppingListObjectsToAdd>? = null,
    var objectsToRemove: List<PatchShoppingListObjectsToRemove>? = null
)
