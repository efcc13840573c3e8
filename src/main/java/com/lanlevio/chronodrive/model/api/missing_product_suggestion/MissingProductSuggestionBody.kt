/*
 * Only ean must be given; name, brand and quantity default to empty strings.
 */
package com.lanlevio.chronodrive.model.api.missing_product_suggestion

data class MissingProductSuggestionBody(
    val name: String = "",
    val brand: String = "",
    val quantity: String = "",
    val ean: String
)
