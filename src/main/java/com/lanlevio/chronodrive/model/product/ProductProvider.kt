/*
 * Pairs a nullable next-slot date string with a nullable label, both kept as raw strings.
 */
package com.lanlevio.chronodrive.model.product

data class ProductProvider(
    val nextSlotDate: String?,
    val label: String?
)
