/*
 * Wraps the favorites CMS entries and exposes the first entry, or null when none arrived.
 */
package com.lanlevio.chronodrive.model.api.cms.banner.favorites

data class CmsFavoritesBannerEntries(
  val entries: List<CmsFavoritesBannerContent>,
) {
  fun favoritesBannerContent() = entries.firstOrNull()
}
