/*
 * Wraps a nullable list of thumbnail strings, so a missing list stays distinct from an empty one.
 */
package com.lanlevio.chronodrive.model.product

data class ProductImages(
    val thumbnails: List<String>?
)
