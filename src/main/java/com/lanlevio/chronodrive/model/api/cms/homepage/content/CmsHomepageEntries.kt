/*
 * Wraps the CMS entries; only the first entry, or null when empty, becomes homepage content.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.content

data class CmsHomepageEntries(val entries: List<CmsHomepageContent>) {
    fun homepageContent(): CmsHomepageContent? = entries.firstOrNull()
}
