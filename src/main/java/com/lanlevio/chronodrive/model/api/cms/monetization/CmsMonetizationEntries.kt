/*
 * Wraps CMS entries; only the first is used, null when empty.
 */
package com.lanlevio.chronodrive.model.api.cms.monetization

data class CmsMonetizationEntries(
    val entries: List<CmsMonetizationContent>,
) {
    fun monetizationContent() = entries.firstOrNull()
}
