/*
 * Describes a product's sale unit, quantity bounds, unit measure and icon name.
 */
package com.lanlevio.chronodrive.model.product

data class Packaging(
    val unit: String?,
    val minQuantity: Double?,
    val maxQuantity: Double?,
    val unitMeasure: Double?,
    val iconName: String?
)
