/*
 * Groups a product's origin, type, features and specificities, plus a label for the specificities.
 */
package com.lanlevio.chronodrive.model.product

import com.lanlevio.chronodrive.model.category.Feature
import com.lanlevio.chronodrive.model.category.ProductSpecificity

/**
 * All fields may be null.
 */
data class Characteristics(
    val origin: String?,
    val features: List<Feature>?,
    val type: String?,
    val specificities: List<ProductSpecificity>?,
    val specificitiesLabel: String?
)
