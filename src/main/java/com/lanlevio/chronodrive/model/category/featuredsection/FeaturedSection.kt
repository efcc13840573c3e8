/*
 * Bundles the three optional sources a featured slot can draw from: a CMS banner entry set, a
 * sponsored element, and a merchandised product block.
 */
package com.lanlevio.chronodrive.model.category.featuredsection

import com.lanlevio.chronodrive.model.api.cms.banner.common.CmsFeaturedSectionBannerEntries
import com.lanlevio.chronodrive.model.category.featuredsell.FeaturedSell
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement

data class FeaturedSection(
    val cmsContent: CmsFeaturedSectionBannerEntries?,
    val sponsoredContent: KaminoElement?,
    val merchContent: FeaturedSell?,
)
