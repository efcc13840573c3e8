/*
 * Buyer and brand pair attached to a Kamino element, both nullable.
 */
package com.lanlevio.chronodrive.model.category.kamino

data class KaminoDsa(
    val buyer: String?,
    val brand: String?,
)
