/*
 * Describes a navigation target inside the app and how to build one from a raw link string.
 * createDeeplink tries three rules in a fixed order: a known destination marker, a news, promotion
 * or numeric id, and a plain alphanumeric sponsored-list key. Any other input, or any exception,
 * gives null. Instances can be round-tripped through Gson JSON with toJson and fromJson. UTM query
 * text can be split into a key-value map with getUtmFromString.
 */
package com.lanlevio.chronodrive.model.deeplink

import com.google.gson.Gson
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement
import com.lanlevio.chronodrive.model.category.kamino.sponsored_products_list.SponsoredProductsListNavigationParams
import com.lanlevio.chronodrive.util.shopping_tools.AllParameters
import com.lanlevio.chronodrive.util.shopping_tools.SponsoredProductListParameters
import unnamed.DeepLinkDestination
import unnamed.Logger
import unnamed.ShelfTracking
import unnamed.Utils

data class Deeplink(
    var deeplinkEnum: DeepLinkDestination,
    var data: String = "",
    var utm: HashMap<String, String>? = null,
    val params: String? = null,
    val isFromOpeco: Boolean = false,
    val shoppingToolsParams: AllParameters? = null,
) {

    fun toJson(): String = Gson().toJson(this)

    /**
     * Drops everything from the first "?" onward, so "123?x=1" becomes "123".
     */
    val dataWithoutQuery: String
        get() = if (data.indexOf("?") > -1) data.substring(0, data.indexOf("?")) else data

    companion object {

        fun createDeeplink(
            deeplink: String,
            isFromOpeco: Boolean,
            shoppingToolsParams: AllParameters? = null,
            kaminoElement: KaminoElement? = null,
            shelfTracking: ShelfTracking?
        ): Deeplink? {
            try {
                Logger.debug("creating deeplink : $deeplink with isFromOpeco: $isFromOpeco, shoppingToolsParams: $shoppingToolsParams, kaminoElement: $kaminoElement, shelfTracking: $shelfTracking")
                // Takes the first destination, in declaration order, whose value occurs anywhere
                // in the link. If several values match, the order of the entries decides which one
                // wins.
                val internalDeeplinkType =
                    DeepLinkDestination.entries.find { deeplink.contains(it.value) }
                if (internalDeeplinkType != null) {
                    // Removes every occurrence of the marker and URL-decodes the rest, which
                    // becomes data.
                    val shelfId = Utils.decodeUrl(deeplink.replace(internalDeeplinkType.value, ""))
                    Logger.debug("internal deeplink: $internalDeeplinkType, shelfId: $shelfId")
                    return Deeplink(
                        deeplinkEnum = internalDeeplinkType,
                        data = shelfId,
                        isFromOpeco = isFromOpeco,
                        shoppingToolsParams = shoppingToolsParams
                    )
                } else if (deeplink.startsWith("news", true) || deeplink.startsWith("promotion", true) || deeplink.all { it.isDigit() }) {
                    Logger.debug("Deeplink for news or promotion")
                    return Deeplink(
                        deeplinkEnum = DeepLinkDestination.CATEGORY,
                        data = Utils.decodeUrl(deeplink),
                        isFromOpeco = isFromOpeco,
                        shoppingToolsParams = shoppingToolsParams
                    )
                } else if (deeplink.all { it.isLetterOrDigit() }) {
                    Logger.debug("Deeplink for kamino sponsored category")
                    val title = kaminoElement?.title() ?: ""
                    val campaignName = kaminoElement?.tradeCampaignName()
                    val deeplinkEnum = DeepLinkDestination.KAMINO_SPONSORED_PRODUCT_LIST
                    val deeplinkParams =
                        SponsoredProductsListNavigationParams.getDeeplinkParamsFrom(
                            key = deeplink,
                            title = title,
                            campaignName
                        )
                    // Builds new shopping-tool parameters, so the shoppingToolsParams argument is
                    // not used in this branch.
                    val sponsoredProductsListParameters = SponsoredProductListParameters()
                    sponsoredProductsListParameters.opecoType("push_list")
                    sponsoredProductsListParameters.origin("rayons")
                    // Origin details are copied only when shelf tracking supplies them.
                    shelfTracking?.originDetails()?.let { originDetails ->
                        sponsoredProductsListParameters.originDetails(originDetails)
                    }
                    if (kaminoElement != null) {
                        sponsoredProductsListParameters.campaignName(kaminoElement.tradeCampaignName())
                    }
                    return Deeplink(
                        deeplinkEnum = deeplinkEnum,
                        params = deeplinkParams,
                        isFromOpeco = isFromOpeco,
                        shoppingToolsParams = sponsoredProductsListParameters
                    )
                } else {
                    Logger.warn("creating deeplink but no redirection found")
                    return null
                }
            } catch (e: Exception) {
                Logger.error(e)
                return null
            }
        }

        /**
         * Malformed JSON gives null instead of an exception.
         */
        fun fromJson(value: String?): Deeplink? {
            return try {
                Gson().fromJson(value, Deeplink::class.java)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Splits on "&" and keeps only the pieces that contain "at" and have exactly one "=". For
         * example, "cat=1&b=2&flat" becomes {cat=1}. A repeated key keeps its last value.
         */
        fun getUtmFromString(utm: String): HashMap<String, String> {
            val utmParams: HashMap<String, String> = HashMap()
            val splitUtm = utm.split("&")
            splitUtm.forEach {
                if (it.contains("at")) {
                    val splitParam = it.split("=")
                    if (splitParam.size == 2) {
                        utmParams[splitParam[0]] = splitParam[1]
                    }
                }

            }
            return utmParams
        }

    }
}
