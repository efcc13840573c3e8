/*
 * Wraps the list of entries; the header is the first entry, or null when the list is empty.
 */
package com.lanlevio.chronodrive.model.api.cms.category

data class CmsCategoryHeaderEntries(val entries: List<CmsCategoryHeaderContent>) {
    fun categoryHeaderContent(): CmsCategoryHeaderContent? = entries.firstOrNull()
}
