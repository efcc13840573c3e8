/*
 * Holds an optional list of thumbnail strings for a category.
 */
package com.lanlevio.chronodrive.model.category

data class CategoryImage(
    val thumbnails: List<String>? = null
)
