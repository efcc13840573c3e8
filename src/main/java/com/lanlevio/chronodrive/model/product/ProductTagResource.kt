/*
 * Holds three reassignable Int values for a tag's title, main color and background.
 */
package com.lanlevio.chronodrive.model.product

data class ProductTagResource(
        var titleRes: Int,
        var mainColorRes: Int,
        var backgroundRes: Int
)
