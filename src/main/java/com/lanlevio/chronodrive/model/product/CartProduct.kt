/*
 * Describes one product quantity change for the cart along with its tracking context, and derives
 * the animation thresholds, an effective id and the add-or-remove direction from it.
 */
package com.lanlevio.chronodrive.model.product

import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.tracking.ScreenInfo
import com.lanlevio.chronodrive.model.tracking.kamino.KaminoTrackingContext
import unnamed.ProductQuantityType

data class CartProduct (
    val product: Product?,
    val productId: String? = null,
    var quantity: Int,
    val provenance: String,
    val index: Int,
    var maxQuantity: Int = Int.MAX_VALUE,
    val isLvOffer: Boolean? = null,
    val category: Category? = null,
    val shoppingTools: Map<String, String> = mapOf(),
    val screenInfo: ScreenInfo? = null,
    val kaminoTrackingContext: KaminoTrackingContext? = null
) {
    /**
     * Null when product or its animation is null.
     */
    fun minimalAmount(): Double? {
        return this.product?.animation?.minimalAmount
    }

    fun minimalQuantity(): Int? {
        return this.product?.animation?.minimalQuantity
    }

    fun productId(): String {
        // Prefers the explicit productId, then the nested product's id, and falls back to an empty
        // string when both are null.
        return this.productId ?: this.product?.id.orEmpty()
    }

    fun quantityType(): ProductQuantityType {
        // The sign of quantity selects the direction: -2 is a removal, while 0 and 3 both count as
        // adds.
        return if (quantity < 0) ProductQuantityType.REMOVE_FROM_CART else ProductQuantityType.ADD_TO_CART
    }
}
