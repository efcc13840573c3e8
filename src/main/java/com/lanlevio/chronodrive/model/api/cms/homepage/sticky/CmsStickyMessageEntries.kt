/*
 * Holds sticky message entries; only the first is read, or null when the list is empty.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.sticky

data class CmsStickyMessageEntries(
    val entries: List<CmsStickyMessageContent>,
) {

    fun stickyMessageContent() = entries.firstOrNull()
}
