/*
 * Mutable holder for the homepage parts: content, footer, sticky message and recommendations.
 * Every field is a var that defaults to null, so each part can be assigned on its own after
 * construction, and any part never set stays null.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage

import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageContent
import com.lanlevio.chronodrive.model.api.cms.homepage.footer.CmsFooterContent
import com.lanlevio.chronodrive.model.api.cms.homepage.sticky.CmsStickyMessageContent
import com.lanlevio.chronodrive.model.product.recommendations.RecommendationContent

data class CmsHomepageFullContent(
    var cmsHomepageContent: CmsHomepageContent? = null,
    var cmsFooterContent: CmsFooterContent? = null,
    var cmsStickyMessageContent: CmsStickyMessageContent? = null,
    var recommendations: List<RecommendationContent>? = null
)
