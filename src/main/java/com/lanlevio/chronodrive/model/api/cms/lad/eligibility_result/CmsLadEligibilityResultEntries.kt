/*
 * Holds eligibility result entries; a null or empty list both give a null content.
 */
package com.lanlevio.chronodrive.model.api.cms.lad.eligibility_result

data class CmsLadEligibilityResultEntries(
    val entries: List<CmsLadEligibilityResultContent>?,
) {

    fun ladEligibilityResultContent() = entries?.firstOrNull()
}
