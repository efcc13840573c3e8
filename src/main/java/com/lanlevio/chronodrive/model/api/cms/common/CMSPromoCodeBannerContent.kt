/*
 * Holds two optional CMS text trees: the banner body and its promo code.
 */
package com.lanlevio.chronodrive.model.api.cms.common

data class CMSPromoCodeBannerContent(
    val bannerContentChildren: CmsChildren?,
    val bannerPromoCodeChildren: CmsChildren?,
)
