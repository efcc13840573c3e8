/*
 * Mutable cart line keyed by cug, with maxQuantity defaulting to 1000.
 */
package com.lanlevio.chronodrive.model.cart

import com.lanlevio.chronodrive.model.tracking.provenance.Provenance

data class CartCug(val cug: String, var quantity: Int, var maxQuantity: Int = 1000, var provenance: Provenance)
