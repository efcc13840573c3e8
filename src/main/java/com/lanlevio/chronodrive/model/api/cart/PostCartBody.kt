/*
 * Builds the cart POST payload in one of two shapes: product lines mapped from CartProduct, or a
 * list import by id with content null. Both set optimizedMode to false.
 */
package com.lanlevio.chronodrive.model.api.cart

import com.lanlevio.chronodrive.model.product.CartProduct
import com.lanlevio.chronodrive.model.tracking.provenance.Provenance

data class PostCartBody(
    val content: List<PostCartBodyContent>?,
    val optimizedMode: Boolean,
    val importItemsFrom: PostCartImportItems? = null
) {
    companion object {
        /**
         * Maps each CartProduct to one line, passing its isLvOffer flag as completeAnimation.
         */
        fun create(cartProductList: List<CartProduct>) = PostCartBody(
            content = cartProductList.map {
                PostCartBodyContent(
                    clientOrigin = it.provenance,
                    productId = it.productId(),
                    quantity = it.quantity,
                    completeAnimation = it.isLvOffer,
                    minimalAmount = it.minimalAmount(),
                    minimalQuantity = it.minimalQuantity()
                )
            },
            optimizedMode = false
        )

        /**
         * Sets content to null and sends the provenance as a string along with the list id.
         */
        fun create(listId: String, provenance: Provenance) = PostCartBody(
            content = null,
            optimizedMode = false,
            importItemsFrom = PostCartImportItems(
                clientOrigin = provenance.provenanceToString(),
                listId = listId
            )
        )
    }
}
