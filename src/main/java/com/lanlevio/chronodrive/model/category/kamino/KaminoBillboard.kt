/*
 * Kamino element anchored by a line number; its position is always passed to the base class as
 * null.
 */
package com.lanlevio.chronodrive.model.category.kamino

import com.lanlevio.chronodrive.model.product.Product

class KaminoBillboard(
    line: Int?,
    products: List<Product>?,
    trackingLinks: KaminoTrackingLinks?,
    dsa: KaminoDsa?,
    assets: KaminoAssets?,
    campaignId: String?,
) : KaminoElement(
    position = null,
    line = line,
    products = products,
    trackingLinks = trackingLinks,
    dsa = dsa,
    assets = assets,
    campaignId = campaignId,
) {

    /**
     * Overloads the base deepCopy without a position parameter. It builds a new billboard purely
     * from the arguments and reads nothing from this instance.
     */
    fun deepCopy(
        line: Int?,
        products: List<Product>?,
        trackingLinks: KaminoTrackingLinks?,
        dsa: KaminoDsa?,
        assets: KaminoAssets?,
        campaignId: String?,
    ): KaminoBillboard = KaminoBillboard(line, products, trackingLinks, dsa, assets, campaignId)
}
