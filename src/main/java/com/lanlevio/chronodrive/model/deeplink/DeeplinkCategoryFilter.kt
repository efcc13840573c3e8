/*
 * Carries the filter and sort values of a category deeplink. getCategoryFilters pulls them out of
 * a link string with regexes, and toJson/fromJson round-trip the pair through Gson, where fromJson
 * yields null on any parse exception.
 */
package com.lanlevio.chronodrive.model.deeplink

import com.google.gson.Gson
import unnamed.StringUtils

data class DeeplinkCategoryFilter(
    val filter: String?,
    val sort: String?,
) {
    fun hasContent(): Boolean {
        return StringUtils.hasContent(sort) || StringUtils.hasContent(filter)
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun fromJson(value: String?): DeeplinkCategoryFilter? {
            return try {
                Gson().fromJson(value, DeeplinkCategoryFilter::class.java)
            } catch (ex: Exception) {
                null
            }
        }

        // Reads the "filter" and "sort" parameters of a deeplink; '=' inside the filter value becomes ':'.
        fun String?.getCategoryFilters(): DeeplinkCategoryFilter? {
            var deeplinkCategoryFilter: DeeplinkCategoryFilter? = null

            if (this != null) {
                try {
                    // The lazy groups stop at the first '&' or the end, so "filter=a=b&sort=c"
                    // gives filter "a:b" and sort "c".
                    val regexFilter = "filter=(.*?)(&|$)".toRegex()
                    val regexSort = "sort=(.*?)(&|$)".toRegex()

                    val filter = regexFilter.find(this)
                        ?.groupValues?.get(1)?.replace("=", ":")
                    val sort = regexSort.find(this)
                        ?.groupValues?.get(1)

                    // The object is built whenever the receiver is non-null, so a link with
                    // neither parameter still returns an object whose two fields are null.
                    deeplinkCategoryFilter = DeeplinkCategoryFilter(
                        filter = filter,
                        sort = sort
                    )
                } catch (ex: IndexOutOfBoundsException) {
                    ex.message
                }
            }

            return deeplinkCategoryFilter
        }
    }
}
