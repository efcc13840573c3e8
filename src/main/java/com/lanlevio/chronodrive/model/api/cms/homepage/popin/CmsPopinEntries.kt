/*
 * Only the first popin entry is used; an empty list yields null.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.popin

data class CmsPopinEntries(
    val entries: List<CmsPopinContent>
) {

    fun popinContent(): CmsPopinContent? = entries.firstOrNull()

}
