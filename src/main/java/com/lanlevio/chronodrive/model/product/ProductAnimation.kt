/*
 * Carries the pricing, discount, loyalty, date and label data of one product animation, linking to
 * a ProductsData selection and a ProductAnimationLabels object.
 */
package com.lanlevio.chronodrive.model.product

import com.lanlevio.chronodrive.model.category.ProductsData

/**
 * Every field is nullable and defaults to null, so callers can pass any subset; status alone is a
 * var and can change after construction.
 */
data class ProductAnimation(
    val id: String? = null,
    val category: String? = null,
    val type: String? = null,
    val subType: String? = null,
    val label: String? = null,
    val subLabel: String? = null,
    val originalAmount: Double? = null,
    val amountWithDiscount: Double? = null,
    val discountAmount: Double? = null,
    val discountRate: Double? = null,
    val discountedUnitPriceLabel: String? = null,
    val loyaltyEarnableAmount: Double? = null,
    val loyaltyEarnableRate: Double? = null,
    val productSelection: ProductsData? = null,
    val categoryId: String? = null,
    val bestBeforeDate: String? = null,
    val validUntil: String? = null,
    val labels: ProductAnimationLabels? = null,
    var status: String? = null,
    val minimalQuantity: Int? = null,
    val minimalAmount: Double? = null,
)
