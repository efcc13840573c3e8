/*
 * Identifies a related product by id with optional images; only id has a default.
 */
package com.lanlevio.chronodrive.model.product

data class ProductComplementaryProduct(
    val id: String = "",
    val images: ProductImages?
)
