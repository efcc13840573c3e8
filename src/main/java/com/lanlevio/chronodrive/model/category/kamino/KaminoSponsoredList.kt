/*
 * A KaminoElement with tracking links, dsa, assets and campaign id only; position, line and
 * products always go to the parent as null.
 */
package com.lanlevio.chronodrive.model.category.kamino

class KaminoSponsoredList(
    trackingLinks: KaminoTrackingLinks?,
    dsa: KaminoDsa?,
    assets: KaminoAssets?,
    campaignId: String?
) : KaminoElement(
    position = null,
    line = null,
    products = null,
    trackingLinks = trackingLinks,
    dsa = dsa,
    assets = assets,
    campaignId = campaignId
)
