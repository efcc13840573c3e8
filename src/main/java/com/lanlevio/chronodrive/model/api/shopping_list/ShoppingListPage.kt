/*
 * Nullable paging data for a shopping list, copied field by field into the category Page model.
 */
package com.lanlevio.chronodrive.model.api.shopping_list

import com.lanlevio.chronodrive.model.category.Page

data class ShoppingListPage(
    val size: Int?,
    val totalElements: Int?,
    val totalPages: Int?,
    val number: Int?,
    val hasNext: Boolean?,
    val hasPrevious: Boolean?,
    val isEmpty: Boolean?,
) {
    fun toPage():Page{
        // The arguments are positional, so their order must match Page's constructor parameters.
        return Page(
            size,
            totalElements,
            totalPages,
            number,
            hasNext,
            hasPrevious,
            isEmpty
        )
    }
}
