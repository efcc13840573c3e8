/*
 * Pairs CMS push-list content with an integer position, and both may be null.
 */
package com.lanlevio.chronodrive.model.category

import com.lanlevio.chronodrive.model.api.cms.banner.pushlist.CmsPushListContent

data class PushListItem(
    val position: Int?,
    val pushList: CmsPushListContent?
)
