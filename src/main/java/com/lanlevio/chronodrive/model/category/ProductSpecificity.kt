/*
 * Holds one key/value pair, and either side may be null.
 */
package com.lanlevio.chronodrive.model.category

data class ProductSpecificity(
    val key: String?,
    val value: String?
)
