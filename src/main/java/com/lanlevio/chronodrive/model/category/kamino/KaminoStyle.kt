/*
 * Groups a nullable id, redirect, style and value into one value object.
 */
package com.lanlevio.chronodrive.model.category.kamino

data class KaminoStyle(
    val id: String?,
    val redirect: String?,
    val style: String?,
    val value: String?
)
