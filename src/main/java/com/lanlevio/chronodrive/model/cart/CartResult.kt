/*
 * Pairs a cug string with an integer quantity.
 */
package com.lanlevio.chronodrive.model.cart

data class CartResult(
    val cug : String,
    val quantity : Int

)
