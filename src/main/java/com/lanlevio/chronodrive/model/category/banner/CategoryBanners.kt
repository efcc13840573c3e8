/*
 * Selects the first usable banner of each kind from a list of banner slots.
 */
package com.lanlevio.chronodrive.model.category.banner

import com.lanlevio.chronodrive.model.api.cms.monetization.CmsMonetizationContent
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement

data class CategoryBanners(
    val content: List<CategoryBannerContent?>?,
) {
    /**
     * Null slots and slots without CMS entries are skipped; null when none match.
     */
    fun monetizationBanner(): CmsMonetizationContent? = content?.firstOrNull { it?.cmsContent != null }?.cmsContent?.monetizationContent()
    fun sponsoredBanner(): KaminoElement? = content?.firstOrNull { it?.sponsoredContent != null }?.sponsoredContent
}
