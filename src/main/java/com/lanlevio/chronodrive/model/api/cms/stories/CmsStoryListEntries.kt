/*
 * Gets the story blocks from a list of CMS entries.
 */
package com.lanlevio.chronodrive.model.api.cms.stories

data class CmsStoryListEntries(
    val entries: List<CmsStoryListContent>
) {

    /**
     * Reads only the first entry and returns an empty list when there are no entries or no blocks.
     */
    fun cmsStoryBlockList(): List<CmsStoryBlock> = entries.firstOrNull()?.blocks.orEmpty()
}
