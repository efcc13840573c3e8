/*
 * Collects a product's nullable price figures, among them default, discount, per-measure and
 * deposit amounts.
 */
package com.lanlevio.chronodrive.model.product

data class Prices(
    val defaultPrice: Double?,
    val variantDiscount: Double?,
    val pricePerUnitMeasure: Double?,
    val bestBeforeDateRate: Double?,
    val depositPrice: Double?,
    val unitSoldPrice: Double?
)
