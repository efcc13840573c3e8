/*
 * Re-wraps an existing Kamino element as an unindexed product-list item. It passes each of the
 * parent's constructor fields to its own superclass and also keeps the parent itself.
 */
package com.lanlevio.chronodrive.model.category.kamino.adapter

import com.lanlevio.chronodrive.model.category.UnindexedProductListItem
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement

/**
 * Only parentComponent is a data-class property, so equals and hashCode compare the parent alone.
 */
data class KaminoHorizontalProductsCarousel(
    val parentComponent: KaminoElement,
) : KaminoElement(
    position = parentComponent.position,
    line = parentComponent.line,
    products = parentComponent.products,
    trackingLinks = parentComponent.trackingLinks,
    dsa = parentComponent.dsa,
    assets = parentComponent.assets,
    campaignId = parentComponent.campaignId
), UnindexedProductListItem
