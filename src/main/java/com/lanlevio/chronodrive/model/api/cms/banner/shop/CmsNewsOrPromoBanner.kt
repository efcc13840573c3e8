/*
 * Pairs featured-section banner content with an origin string; both are non-null.
 */
package com.lanlevio.chronodrive.model.api.cms.banner.shop

import com.lanlevio.chronodrive.model.api.cms.banner.common.CmsFeaturedSectionBannerContent

data class CmsNewsOrPromoBanner(
    val bannerContent: CmsFeaturedSectionBannerContent,
    val origin: String
)
