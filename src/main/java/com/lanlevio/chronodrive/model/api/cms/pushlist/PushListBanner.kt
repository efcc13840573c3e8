/*
 * Adapts a push-list banner to BannerData, taking its texts and styles from the CMS push list.
 * When a Kamino element is present, it overrides the image URL, redirect and campaign name. Each
 * text getter falls back to an empty string when the CMS content or its push list is null.
 */
package com.lanlevio.chronodrive.model.api.cms.pushlist

import com.lanlevio.chronodrive.model.banners.BannerData
import com.lanlevio.chronodrive.model.category.PushListItem
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement

data class PushListBanner(
    val type: String,
    val cmsPushListContent: PushListItem? = null,
    val kaminoElement: KaminoElement? = null
) : BannerData {
    companion object {
        const val TYPE_PUSH_LIST = "push_list"
        const val TYPE_SEARCH_BANNER = "push_search"
        const val TYPE_FAVORITES = "favoris"
        const val TYPE_BOUTIQUE = "boutique"
        const val TYPE_BREAKZONE = "breakzone"
    }

    override fun accessibilityDescription(): String =
        cmsPushListContent?.pushList?.accessibilityDescription() ?: ""

    override fun buttonNuance(): String = cmsPushListContent?.pushList?.buttonNuance() ?: ""

    override fun buttonText(): String = cmsPushListContent?.pushList?.buttonText() ?: ""

    /**
     * A Kamino campaign id wins: id 12 with brand B gives "RM_12_B", and a null brand gives
     * "RM_12_null". Otherwise the CMS campaign name is used, or an empty string.
     */
    fun campaignName(): String {
        kaminoElement?.campaignId?.let {
            return "RM_${it}_${kaminoElement.dsa?.brand}"
        }
        return cmsPushListContent?.pushList?.campaignName() ?: ""
    }

    override fun footerText(): String = cmsPushListContent?.pushList?.footerText() ?: ""

    override fun headerText(): String = cmsPushListContent?.pushList?.headerText() ?: ""

    fun isHuntingGameBanner() = cmsPushListContent?.pushList?.button?.action == "hunting_game"

    override fun mainText(): String = cmsPushListContent?.pushList?.mainText() ?: ""

    override fun nuance(): String = cmsPushListContent?.pushList?.nuance() ?: ""

    fun redirect(): String? = kaminoElement?.image()?.redirect ?: cmsPushListContent?.pushList?.redirect()

    /**
     * TYPE_BREAKZONE and any unknown type both fall back to "rayon".
     */
    fun slot(): String {
        return when (type) {
            TYPE_PUSH_LIST -> "rayon"
            TYPE_SEARCH_BANNER -> "recherche"
            TYPE_FAVORITES -> "favoris"
            TYPE_BOUTIQUE -> "boutique"
            else -> "rayon"
        }
    }

    /**
     * The Kamino image URL is used first, then the CMS URL, then an empty string.
     */
    override fun url(isTablet: Boolean): String =
        kaminoElement?.imageUrl(isTablet) ?: cmsPushListContent?.pushList?.url(isTablet) ?: ""
}
