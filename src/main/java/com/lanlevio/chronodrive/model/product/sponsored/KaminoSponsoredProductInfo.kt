/*
 * Holds the sponsored placement data for a product and derives tracking and display values from
 * it. Missing fields fall back to empty strings rather than null.
 */
package com.lanlevio.chronodrive.model.product.sponsored

import com.google.gson.Gson
import com.lanlevio.chronodrive.model.category.kamino.KaminoDsa
import com.lanlevio.chronodrive.model.category.kamino.KaminoTrackingLinks
import unnamed.KaminoSponsoredType

data class KaminoSponsoredProductInfo(
    val trackingLinks: KaminoTrackingLinks? = null,
    val dsa: KaminoDsa? = null,
    val kaminoType: KaminoSponsoredType? = null,
    val campaignId: String? = null,
) {
    private fun tradeDisplayZone(): String = kaminoType?.toTradeDisplayZone() ?: ""

    fun brand(): String = dsa?.brand ?: ""

    fun tradeCampaignName(): String {
        // With dsa present, campaignId "c1" and brand "B" give "c1_B". A null campaignId still
        // keeps the underscore, giving "_B".
        return if (null != dsa) {
            "${campaignId ?: ""}_${brand()}"
        } else {
            campaignId ?: ""
        }
    }

    fun shouldShowSponsorImageInProductCell(): Boolean {
        return !KaminoSponsoredType.isHiddenImageType(kaminoType)
    }

    fun toJson(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    /**
     * A new map is built on each call, so a caller may add keys without changing later results.
     */
    fun trackingSponsoredParams(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>(
            "ise_sponsored" to true,
            "trade_partner_name" to "Kamino",
            "trade_display_zone" to tradeDisplayZone(),
            "trade_campaign_name" to tradeCampaignName()
        )
    }
}
