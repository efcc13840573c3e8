/*
 * Wraps the list of CMS entries and uses only the first one, or null when the list is empty.
 */
package com.lanlevio.chronodrive.model.api.cms.bubble

data class CmsBubbleMessageEntries(val entries: List<CmsBubbleMessageContent>) {
    fun bubbleMessageContent(): CmsBubbleMessageContent? = entries.firstOrNull()
}
