/*
 * Wraps a list of sponsorships and picks its first entry.
 */
package com.lanlevio.chronodrive.model.api.sponsorship

data class SponsorshipContent(
    val content: List<Sponsorship>?
) {
    /**
     * Returns null when content is null or empty.
     */
    fun sponsorship() = content?.firstOrNull()
}
