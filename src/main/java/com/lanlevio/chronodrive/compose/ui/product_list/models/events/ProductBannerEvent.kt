/*
 * Sealed set of banner visibility and click events a product list can emit, each carrying the
 * banner data plus an isTablet flag; being sealed, a when over it can be exhaustive.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.events

import com.lanlevio.chronodrive.model.api.cms.banner.common.CmsFeaturedSectionBannerContent
import com.lanlevio.chronodrive.model.api.cms.pushlist.PushListBanner

sealed class ProductBannerEvent {
    data class OnCmsSearchBannerVisible(val searchBanner: CmsFeaturedSectionBannerContent, val isTablet: Boolean) :
            ProductBannerEvent()
    data class OnCmsSearchBannerClicked(val searchBanner: CmsFeaturedSectionBannerContent, val isTablet: Boolean) :
            ProductBannerEvent()

    data class OnPushListBannerVisible(val pushList: PushListBanner, val isTablet: Boolean) :
            ProductBannerEvent()
    data class OnPushListBannerClicked(val pushList: PushListBanner, val isTablet: Boolean) :
            ProductBannerEvent()

    /**
     * Hunting-game events carry the same PushListBanner type as push-list events, so only the
     * subclass tells them apart.
     */
    data class OnHuntingGameBannerVisible(val pushList: PushListBanner, val isTablet: Boolean) :
            ProductBannerEvent()
    data class OnHuntingGameBannerClicked(val pushList: PushListBanner, val isTablet: Boolean) :
            ProductBannerEvent()
}
