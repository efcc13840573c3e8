/*
 * Defines the closed set of tracking events the product list can emit, each a data class holding
 * the product, position or element involved, so a `when` over them can be exhaustive.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.events

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.model.category.featuredsell.FeaturedSellMetaData
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement
import com.lanlevio.chronodrive.model.product.Product

sealed class TrackingEvent {
    /**
     * featuredSellMetaData defaults to null, so plain impressions need only product and position.
     */
    data class TrackProductImpression(
        val product: Product,
        val position: Int,
        val featuredSellMetaData: FeaturedSellMetaData? = null
    ) : TrackingEvent()

    data class TrackClickProduct(val product: Product, val position: Int) : TrackingEvent()

    data class TrackKaminoView(val kaminoElement: KaminoElement?) : TrackingEvent()
    data class TrackKaminoClick(val kaminoElement: KaminoElement?) : TrackingEvent()
    /**
     * Unlike view and click, scroll also carries a free-form action string.
     */
    data class TrackKaminoScroll(val kaminoElement: KaminoElement?, val action: String) : TrackingEvent()
    data class TrackCrossSellBanner(val product: ProductUiModel) : TrackingEvent()
}
