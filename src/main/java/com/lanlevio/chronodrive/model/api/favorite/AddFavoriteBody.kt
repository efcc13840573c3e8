/*
 * Wraps a list of product id strings in a data class.
 */
package com.lanlevio.chronodrive.model.api.favorite

data class AddFavoriteBody(
    val productIds: List<String>,
)
