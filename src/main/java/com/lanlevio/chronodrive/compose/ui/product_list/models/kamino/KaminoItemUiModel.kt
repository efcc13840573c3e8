/*
 * Does the same mapping as the element model, but for one sponsored product. If the item has a
 * product, that product is copied with a KaminoSponsoredProductInfo built from the item's tracking
 * links, dsa and campaignId. The copy is then turned into a sponsored ProductUiModel, and the item
 * itself is kept next to it.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.kamino

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.model.category.kamino.KaminoItem
import com.lanlevio.chronodrive.model.product.sponsored.KaminoSponsoredProductInfo
import unnamed.DeliveryMode

data class KaminoItemUiModel(
    val product: ProductUiModel?,
    val kaminoItem: KaminoItem
) {
    companion object KaminoItemUiModelMapper {
        fun createKaminoItemUiModel(
            sponsoredProduct: KaminoItem,
            deliveryMode: DeliveryMode,
            isFromShoppingList: Boolean = false,
            baseUrl: String,
            isQlf: Boolean
        ) = KaminoItemUiModel(
            product = sponsoredProduct.product?.let {
                // If the item has no product, product stays null but kaminoItem is still set. No
                // kaminoType is passed to KaminoSponsoredProductInfo here, unlike in
                // createKaminoElementUiModel.
                ProductUiModel.createProductUiModel(
                    it.copy(
                        sponsoredInfo = KaminoSponsoredProductInfo(
                            trackingLinks = sponsoredProduct.trackingLinks,
                            dsa = sponsoredProduct.dsa,
                            campaignId = sponsoredProduct.campaignId
                        )
                    ),
                    deliveryMode = deliveryMode,
                    isSponsored = true,
                    isFromShoppingList = isFromShoppingList,
                    baseUrl = baseUrl,
                    dsaInformation = sponsoredProduct.dsa,
                    isQlf = isQlf,
                )
            },
            kaminoItem = sponsoredProduct
        )

    }
}
