/*
 * A KaminoElement placed by line: position is always null, and every other argument goes straight
 * to the parent.
 */
package com.lanlevio.chronodrive.model.category.kamino

import com.lanlevio.chronodrive.model.product.Product

class KaminoSword(
    line: Int?,
    products: List<Product>?,
    trackingLinks: KaminoTrackingLinks?,
    dsa: KaminoDsa?,
    assets: KaminoAssets?,
    campaignId: String?
) : KaminoElement(
    position = null,
    line = line,
    products = products,
    trackingLinks = trackingLinks,
    dsa = dsa,
    assets = assets,
    campaignId = campaignId
) {
    /**
     * Builds a new instance only from its arguments and reads no field of this one, so callers
     * must pass every value, even the unchanged ones.
     */
    fun deepCopy(
        line: Int?,
        products: List<Product>?,
        trackingLinks: KaminoTrackingLinks?,
        dsa: KaminoDsa?,
        assets: KaminoAssets?,
        campaignId: String?
    ): KaminoSword = KaminoSword(line, products, trackingLinks, dsa, assets, campaignId)
}
