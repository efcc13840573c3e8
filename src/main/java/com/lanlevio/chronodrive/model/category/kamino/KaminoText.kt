/*
 * Pairs a nullable id with a nullable text value.
 */
package com.lanlevio.chronodrive.model.category.kamino

data class KaminoText(
    val id: String?,
    val value: String?
)
