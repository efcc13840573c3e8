package com.lanlevio.chronodrive.model.api.cms.banner.search

/**
 * Only the first entry is used; an empty list gives null.
 */
data class CmsSearchBannerEntries(
    val entries: List<CmsSearchBannerContent>,
) {
    fun searchBannerContent(): CmsSearchBannerContent? = entries.firstOrNull()
}
