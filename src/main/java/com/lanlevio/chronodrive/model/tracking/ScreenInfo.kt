/*
 * Describes a tracked screen by name, up to four category levels, keyword and full URL, with
 * optional PrediggoHeaders that are left out of equals and hashCode, so copies differing only in
 * headers count as the same screen.
 */
package com.lanlevio.chronodrive.model.tracking

import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoHeaders

data class ScreenInfo(
    val screenName: String,
    val level1: String?,
    val level2: String?,
    val level3: String?,
    val level4: String? = null,
    val keyword: String?,
    val fullUrl: String?,
    val prediggoHeaders: PrediggoHeaders? = null,
) {
    // Equality ignores prediggoHeaders
    override fun equals(other: Any?): Boolean {
        if (other is ScreenInfo) {
            return screenName == other.screenName && level1 == other.level1
                    && level2 == other.level2 && level3 == other.level3
                    && level4 == other.level4 && keyword == other.keyword
                    && fullUrl == other.fullUrl
        }
        return false
    }

    /**
     * Hashes the same seven fields that equals compares, so equal instances always share a hash
     * code.
     */
    override fun hashCode(): Int =
        listOf(screenName, level1, level2, level3, level4, keyword, fullUrl).hashCode()
}
