/*
 * Only the first footer entry is used; an empty list yields null.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.footer

data class CmsFooterEntries(
    val entries: List<CmsFooterContent>
) {

    fun footerContent(): CmsFooterContent? = entries.firstOrNull()

}
