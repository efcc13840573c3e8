/*
 * Pairs a category id with an optional deeplink, null by default.
 */
package com.lanlevio.chronodrive.model.product_list.horizontalproductlist

data class HorizontalSeeAllProducts(
    val categoryId: String,
    val deeplink: String? = null
)
