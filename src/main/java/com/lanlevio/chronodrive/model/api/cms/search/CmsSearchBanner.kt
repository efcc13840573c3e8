/*
 * Pairs featured-section banner content with constant type and slot strings for search.
 */
package com.lanlevio.chronodrive.model.api.cms.search

import com.lanlevio.chronodrive.model.api.cms.banner.common.CmsFeaturedSectionBannerContent

data class CmsSearchBanner(
    val bannerContent: CmsFeaturedSectionBannerContent,
) {

    fun type() = "push_search"

    fun slot() = "recherche"
}
