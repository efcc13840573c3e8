/*
 * Holds CMS push-list content together with a type string, and slot() turns that type into a slot
 * label.
 */
package com.lanlevio.chronodrive.model.api.cms.pushlist

import com.lanlevio.chronodrive.model.api.cms.banner.pushlist.CmsPushListContent

data class CmsPushListBanner(
    val type: String,
    val cmsPushListContent: CmsPushListContent
) {
    fun slot(): String {
        // Only the search and favorites constants have their own labels; any other type, including
        // TYPE_PUSH_LIST, falls through to "rayon".
        return when(type) {
            TYPE_SEARCH_BANNER -> "recherche"
            TYPE_FAVORITES -> "favoris"
            else -> "rayon"
        }
    }

    companion object {
        const val TYPE_SEARCH_BANNER = "push_search"
        const val TYPE_PUSH_LIST = "push_list"
        const val TYPE_FAVORITES = "favoris"
    }
}
