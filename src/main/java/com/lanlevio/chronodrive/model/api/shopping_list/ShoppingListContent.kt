/*
 * Shopping list summary with nullable fields; nbItems alone is non-null and defaults to 0.
 */
package com.lanlevio.chronodrive.model.api.shopping_list

data class ShoppingListContent(
    val id: String?,
    val name: String?,
    var nbItems: Int = 0,
    val hasAvailableProduct: Boolean?,
    val createdAt: String?,

    val updatedAt: String?,
)
