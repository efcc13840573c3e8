/*
 * Holds the CMS entry list, and only the first entry, if any, is used.
 */
package com.lanlevio.chronodrive.model.api.cms.lad.eligibility_welcome

data class CmsLadEligibilityWelcomeEntries(
    val entries: List<CmsLadEligibilityWelcomeContent>?,
) {
    fun ladEligibilityWelcomeContent() = entries?.firstOrNull()
}
