/*
 * Builds the list-screen model for one sponsored block and its products.
 * createKaminoElementUiModel gives each product the block's tracking links, dsa, campaignId and
 * kaminoType. It then passes the product to ProductUiModel.createProductUiModel, marked as
 * sponsored, and keeps the source element next to the mapped list.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.kamino

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement
import com.lanlevio.chronodrive.model.product.sponsored.KaminoSponsoredProductInfo
import unnamed.DeliveryMode
import unnamed.KaminoSponsoredType

data class KaminoElementUiModel(
    val products: List<ProductUiModel>?,
    val kaminoElement: KaminoElement
) {
    companion object KaminoElementUiModelMapper {
        fun createKaminoElementUiModel(
            kaminoElement: KaminoElement,
            deliveryMode: DeliveryMode,
            kaminoType: KaminoSponsoredType? = null,
            isFromShoppingList: Boolean = false,
            baseUrl: String,
            isQlf: Boolean
        ) = KaminoElementUiModel(
            products = kaminoElement.products?.map {
                // Every product in one element gets the same sponsoredInfo, so they all share one
                // campaignId. The dsa goes into both sponsoredInfo and dsaInformation. A null
                // products list stays null, and an empty one maps to an empty list.
                ProductUiModel.createProductUiModel(
                    it.copy(
                        sponsoredInfo = KaminoSponsoredProductInfo(
                            trackingLinks = kaminoElement.trackingLinks,
                            dsa = kaminoElement.dsa,
                            kaminoType = kaminoType,
                            campaignId = kaminoElement.campaignId
                        )
                    ),
                    deliveryMode = deliveryMode,
                    isSponsored = true,
                    isFromShoppingList = isFromShoppingList,
                    baseUrl = baseUrl,
                    dsaInformation = kaminoElement.dsa,
                    isQlf = isQlf,
                )
            },
            kaminoElement = kaminoElement,
        )

    }
}
