/*
 * Pairs one product with its position, tracking links, dsa and campaign id; every field may be
 * null.
 */
package com.lanlevio.chronodrive.model.category.kamino

import com.lanlevio.chronodrive.model.product.Product

data class KaminoItem(
    val position: Int?,
    val product: Product?,
    val trackingLinks: KaminoTrackingLinks?,
    val dsa: KaminoDsa?,
    val campaignId: String?
)
