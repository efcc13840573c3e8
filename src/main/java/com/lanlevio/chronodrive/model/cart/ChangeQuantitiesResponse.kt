/*
 * Reply to a cart quantity change: amounts and status as strings, plus untyped nested lists.
 */
package com.lanlevio.chronodrive.model.cart

data class ChangeQuantitiesResponse(
    val montantCagnotte: String,
    val montantPanier: String,
    val incentiveLVD: List<List<Any>>,
    val infos: List<List<Any>>,
    val montantRemise: String,
    val status: String
)
