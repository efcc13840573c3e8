/*
 * Carries a sponsored product list's key, title and campaign name between screens, either as Gson
 * JSON or as a "key=…&title=…&campaign=…" deeplink query. getDeeplinkParamsFrom builds the query
 * string that fromDeeplinkParams parses back.
 */
package com.lanlevio.chronodrive.model.category.kamino.sponsored_products_list

import com.google.gson.Gson
import unnamed.Logger

data class SponsoredProductsListNavigationParams(
    val key: String,
    val title: String?,
    val campaignName: String?
) {

    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun fromJson(value: String): SponsoredProductsListNavigationParams? {
            // Any Gson exception is logged and turned into a null return instead of being thrown.
            val bundle = kotlin.runCatching {
                Gson().fromJson(value, SponsoredProductsListNavigationParams::class.java)
            }.onFailure {
                Logger.log(it, "fromJson failed")
            }
            return bundle.getOrNull()
        }

        fun fromDeeplinkParams(deeplinksParams: String?): SponsoredProductsListNavigationParams? {
            if (deeplinksParams.isNullOrBlank()) {
                return null
            }

            // Each lazy group stops at the first & or at the end of the text, and values are not
            // URL-decoded; for example "key=abc&title=Promo" gives key abc, title Promo and a null
            // campaign.
            val keyPattern: Regex = "key=(.*?)(&|$)".toRegex()
            val titlePattern: Regex = "title=(.*?)(&|$)".toRegex()
            val campaignPattern: Regex = "campaign=(.*?)(&|$)".toRegex()

            val key = keyPattern.find(deeplinksParams)?.groupValues?.get(1)
            val title = titlePattern.find(deeplinksParams)?.groupValues?.get(1)
            val campaignName = campaignPattern.find(deeplinksParams)?.groupValues?.get(1)

            // Only key is required: a missing or blank key is logged and gives null, while title
            // and campaign may stay null.
            return if (key.isNullOrBlank()) {
                Logger.log("fromDeeplinkParams failed no sponsoredKey found")
                null
            } else {
                SponsoredProductsListNavigationParams(
                    key,
                    title,
                    campaignName
                )
            }
        }

        fun getDeeplinkParamsFrom(key: String, title: String?, campaignName: String?): String {
            // A null title or campaign leaves out its whole "&name=" segment, so the result always
            // starts with "key=".
            return "key=${key}" + (title?.let { "&title=$it" } ?: "") + (campaignName?.let { "&campaign=$it" } ?: "")
        }
    }
}
