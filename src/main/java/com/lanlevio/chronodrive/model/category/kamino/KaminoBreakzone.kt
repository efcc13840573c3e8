/*
 * Kamino element anchored by a position; its line is always passed to the base class as null.
 */
package com.lanlevio.chronodrive.model.category.kamino

import com.lanlevio.chronodrive.model.product.Product

class KaminoBreakzone(
    position: Int?,
    products: List<Product>?,
    trackingLinks: KaminoTrackingLinks?,
    dsa: KaminoDsa?,
    assets: KaminoAssets?,
    campaignId: String?,
) : KaminoElement(
    position = position,
    line = null,
    products = products,
    trackingLinks = trackingLinks,
    dsa = dsa,
    assets = assets,
    campaignId = campaignId,
) {

    /**
     * Overloads the base deepCopy without a line parameter. It builds a new breakzone solely from
     * its arguments and copies no state from this instance.
     */
    fun deepCopy(
        position: Int?,
        products: List<Product>?,
        trackingLinks: KaminoTrackingLinks?,
        dsa: KaminoDsa?,
        assets: KaminoAssets?,
        campaignId: String?,
    ): KaminoBreakzone = KaminoBreakzone(position, products, trackingLinks, dsa, assets, campaignId)
}
