/*
 * A KaminoElement placed by position: line is always null, and every other argument goes straight
 * to the parent.
 */
package com.lanlevio.chronodrive.model.category.kamino

import com.lanlevio.chronodrive.model.product.Product

class KaminoTotem(
    position: Int?,
    products: List<Product>?,
    trackingLinks: KaminoTrackingLinks?,
    dsa: KaminoDsa?,
    assets: KaminoAssets?,
    campaignId: String?
) : KaminoElement(
    position = position,
    line = null,
    products = products,
    trackingLinks = trackingLinks,
    dsa = dsa,
    assets = assets,
    campaignId = campaignId
) {
    /**
     * Works like KaminoSword.deepCopy and returns an instance built only from its arguments; this
     * instance's fields are never read.
     */
    fun deepCopy(
        position: Int?,
        products: List<Product>?,
        trackingLinks: KaminoTrackingLinks?,
        dsa: KaminoDsa?,
        assets: KaminoAssets?,
        campaignId: String?
    ): KaminoTotem = KaminoTotem(position, products, trackingLinks, dsa, assets, campaignId)
}
