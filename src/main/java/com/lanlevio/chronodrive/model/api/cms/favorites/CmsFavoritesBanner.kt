/*
 * Pairs favorites banner content with constant type and slot strings that identify it.
 */
package com.lanlevio.chronodrive.model.api.cms.favorites

import com.lanlevio.chronodrive.model.api.cms.banner.favorites.CmsFavoritesBannerContent

data class CmsFavoritesBanner(
    val cmsFavoritesBannerContent: CmsFavoritesBannerContent,
) {

    fun type() = "push_list"

    fun slot() = "favoris"
}
