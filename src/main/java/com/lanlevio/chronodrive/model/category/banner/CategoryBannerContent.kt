/*
 * One banner slot carrying optional CMS monetization entries and/or a sponsored element, with a
 * type string.
 */
package com.lanlevio.chronodrive.model.category.banner

import com.lanlevio.chronodrive.model.api.cms.monetization.CmsMonetizationEntries
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement

data class CategoryBannerContent(
    val type: String?,
    val cmsContent: CmsMonetizationEntries?,
    val sponsoredContent: KaminoElement?,
)
