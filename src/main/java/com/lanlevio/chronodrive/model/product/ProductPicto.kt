/*
 * Wraps a single nullable image string for a product pictogram.
 */
package com.lanlevio.chronodrive.model.product

data class ProductPicto(
    val image: String?
)
