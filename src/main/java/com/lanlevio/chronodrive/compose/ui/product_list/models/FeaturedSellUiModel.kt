/*
 * Turns a featured section into a featured-sell UI model by mapping the products of its sponsored
 * content or, failing that, its merch content into product UI models. The sponsored branch returns
 * as soon as sponsoredContent is non-null, so merch content is used only when there is no
 * sponsored content. When neither is present, the result is null.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models

import com.lanlevio.chronodrive.model.category.featuredsection.FeaturedSection
import com.lanlevio.chronodrive.model.category.featuredsell.FeaturedSellMetaData
import com.lanlevio.chronodrive.model.product.sponsored.KaminoSponsoredProductInfo
import unnamed.DeliveryMode
import unnamed.KaminoSponsoredType

data class FeaturedSellUiModel(
    val products: List<ProductUiModel>?,
    val metadata: FeaturedSellMetaData?
) {
    companion object FeaturedSellUiModelMapper {
        fun createFeaturedSellUiModel(
            featuredSection: FeaturedSection,
            deliveryMode: DeliveryMode,
            isFromShoppingList: Boolean = false,
            baseUrl: String,
            isQlf: Boolean,
        ): FeaturedSellUiModel? {
            // Sections carrying CMS entries are not turned into a featured sell
            if (!featuredSection.cmsContent?.entries.isNullOrEmpty()) return null

            // Each sponsored product is copied with sponsor info (tracking links, dsa, RMHG type,
            // campaign id) before mapping, and the same dsa is passed as dsaInformation. A null
            // product list still yields a model whose products are null.
            featuredSection.sponsoredContent?.let { sponsoredContent ->
                val products = sponsoredContent.products?.map { product ->
                    ProductUiModel.ProductUiModelMapper.createProductUiModel(
                        product.copy(
                            sponsoredInfo = KaminoSponsoredProductInfo(
                                trackingLinks = sponsoredContent.trackingLinks,
                                dsa = sponsoredContent.dsa,
                                kaminoType = KaminoSponsoredType.RMHG,
                                campaignId = sponsoredContent.campaignId
                            )
                        ),
                        deliveryMode,
                        false,
                        isFromShoppingList = isFromShoppingList,
                        baseUrl = baseUrl,
                        dsaInformation = sponsoredContent.dsa,
                        isQlf = isQlf
                    )
                }

                // The last metadata argument joins the campaign id and the brand with an
                // underscore. Because a null in a string template prints as "null", campaign 42
                // with no dsa brand gives "42_null".
                return FeaturedSellUiModel(
                    products = products,
                    metadata = FeaturedSellMetaData(
                        sponsoredContent.dsa?.brand,
                        sponsoredContent.imageUrl(),
                        "SPONSORED",
                        sponsoredContent,
                        "${sponsoredContent.campaignId}_${sponsoredContent.dsa?.brand}"
                    )
                )
            }

            // Merch products are mapped unchanged with no dsa information, and the merch metadata
            // is passed through as is.
            featuredSection.merchContent?.let { merchContent ->
                val products = merchContent.products?.map { product ->
                    ProductUiModel.ProductUiModelMapper.createProductUiModel(
                        product,
                        deliveryMode,
                        false,
                        isFromShoppingList = isFromShoppingList,
                        baseUrl = baseUrl,
                        dsaInformation = null,
                        isQlf = isQlf,
                    )
                }

                return FeaturedSellUiModel(
                    products = products,
                    metadata = merchContent.metadata,
                )
            }

            return null
        }
    }
}
