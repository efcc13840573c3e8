/*
 * Holds CMS push-list entries; only the first is used, null when empty.
 */
package com.lanlevio.chronodrive.model.api.cms.banner.pushlist

data class CmsPushListEntries(
    val entries: List<CmsPushListContent>
) {
    fun pushListContent() = entries.firstOrNull()
}
