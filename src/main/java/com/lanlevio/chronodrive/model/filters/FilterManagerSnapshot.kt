/*
 * Holds the filter state (facets, navigation facets, sorts, result count, shopping list id and
 * selected facets) and round-trips it through JSON with Gson, so unreadable input comes back as
 * null.
 */
package com.lanlevio.chronodrive.model.filters

import com.google.gson.Gson
import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.category.filter.SortableField

data class FilterManagerSnapshot(
    val facets: List<Facet>,
    val navigationFacets: List<Facet>,
    val sorts: List<SortableField>,
    val numberOfProductThatCanBeFound: Int,
    val shoppingListId: String?,
    val selectedFacets: List<Facet>,
) {
    fun toJson(): String =
        Gson().toJson(this)

    companion object {
        fun fromJson(value: String?): FilterManagerSnapshot? {
            // Null, empty or whitespace-only input returns null without calling Gson.
            if (value.isNullOrBlank()) return null

            // Any exception thrown while parsing is caught, so callers only ever see a snapshot or
            // null.
            return try {
                Gson().fromJson(value, FilterManagerSnapshot::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
        }
    }
}
