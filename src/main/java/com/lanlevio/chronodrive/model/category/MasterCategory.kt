/*
 * Pairs a category id with its level, both nullable.
 */
package com.lanlevio.chronodrive.model.category

data class MasterCategory(
    val level: Int?,
    val id: String?
)
