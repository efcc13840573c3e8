/*
 * Wraps the list of slots returned by the API.
 */
package com.lanlevio.chronodrive.model.api.slots

data class SlotsResponse(
    val content: List<SlotsContent?>?,
) {
    fun nextSlotContent(storeId: String): String {
        // The first slot whose siteId matches wins and null entries never match. No match or null
        // content gives an empty string.
        return content?.firstOrNull { storeId == it?.siteId }?.nextSlotContent() ?: ""
    }
}
