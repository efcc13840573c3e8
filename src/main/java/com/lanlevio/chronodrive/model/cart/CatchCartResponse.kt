package com.lanlevio.chronodrive.model.cart

/**
 * Amounts are strings; products are loosely typed maps of lists.
 */
data class CatchCartResponse(
    val montantCagnotte : String,
    val montantPanier: String,
    val montantRemise: String,
    val products : List<Map<String, List<Any>>>
)
