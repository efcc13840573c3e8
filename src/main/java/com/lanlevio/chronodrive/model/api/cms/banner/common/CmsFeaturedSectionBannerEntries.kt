/*
 * Holds the CMS entry list and exposes only its first entry, or null when the list is empty.
 */
package com.lanlevio.chronodrive.model.api.cms.banner.common

data class CmsFeaturedSectionBannerEntries(
  val entries: List<CmsFeaturedSectionBannerContent>,
) {
  fun bannerContent() = entries.firstOrNull()
}
