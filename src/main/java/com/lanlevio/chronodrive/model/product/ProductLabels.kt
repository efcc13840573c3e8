/*
 * Groups nullable text labels for a product; callers must handle any label being null.
 */
package com.lanlevio.chronodrive.model.product

data class ProductLabels(
    val productLabel: String?,
    val brandLabel: String?,
    val brandLineLabel: String?,
    val unitQuantityLabel: String?,
    val portionLabel: String?,
    val noStockLabel: String?
)
