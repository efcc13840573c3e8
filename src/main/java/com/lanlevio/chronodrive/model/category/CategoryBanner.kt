/*
 * Wraps a Category so it can sit among unindexed product-list items.
 */
package com.lanlevio.chronodrive.model.category

data class CategoryBanner(
    val category: Category
) : UnindexedProductListItem
