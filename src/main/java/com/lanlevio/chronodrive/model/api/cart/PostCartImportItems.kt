/*
 * Names the list to import into the cart and its client origin.
 */
package com.lanlevio.chronodrive.model.api.cart

data class PostCartImportItems(
    val clientOrigin: String,
    val listId: String
)
