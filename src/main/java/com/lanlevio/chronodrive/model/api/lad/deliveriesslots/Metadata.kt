/*
 * Describes a slot listing's site, type, provider and prices, with lookup by price type.
 */
package com.lanlevio.chronodrive.model.api.lad.deliveriesslots

import unnamed.DeliveryType

data class Metadata(
    val siteId: String?,
    val prices: List<Price>?,
    val type: DeliveryType?,
    val provider: String?,
) {
    fun getPrice(type: String?): Price? {
        if (prices == null) return null
        // The first match wins, so later prices sharing that type are ignored.
        return prices.firstOrNull { it.type == type }
    }
}
