/*
 * Holds the optional story blocks of one CMS entry.
 */
package com.lanlevio.chronodrive.model.api.cms.stories

data class CmsStoryListContent(
    val blocks: List<CmsStoryBlock>?,
)
