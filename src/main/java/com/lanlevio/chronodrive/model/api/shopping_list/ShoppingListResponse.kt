/*
 * Holds one shopping list as returned by the API, with item count, availability and status fields,
 * all nullable.
 */
package com.lanlevio.chronodrive.model.api.shopping_list

data class ShoppingListResponse(
    val id: String?,
    val name: String?,
    val description: String?,
    val nbItems: Int?,
    val hasAvailableProduct: Boolean?,
    val createdAt: String?,
    val updatedAt: String?,
    val title: String?,
    val status: Int?,
    val detail: String?
)
