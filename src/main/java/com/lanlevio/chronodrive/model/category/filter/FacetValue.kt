/*
 * Holds one filter facet option and reports its selected flag as its applied state. It can build a
 * "parentCode:code" deeplink token and convert itself to and from Gson JSON.
 */
package com.lanlevio.chronodrive.model.category.filter

import com.google.gson.Gson
import unnamed.FilterType

data class FacetValue(
    val code: String?,
    val label: String?,
    val parentCode: String? = null,
    val isSelected: Boolean = false,
    private var filterType: FilterType? = FilterType.DEFAULT,
    val nbResults: Int? = 0,
) : Selectable {

    // Gson may leave the field null, so fall back to the default type
    fun getFilterType(): FilterType = filterType ?: FilterType.DEFAULT

    override val isApplied: Boolean
        get() = isSelected

    /**
     * An explicit facetCode takes precedence over parentCode. For example, parentCode "brand" and
     * code "x" give "brand:x". If both are null, the result is null.
     */
    fun toDeeplinkFilterString(facetCode: String? = null): String? =
        (facetCode ?: parentCode)?.let { "$it:$code" }

    fun toJson(): String = Gson().toJson(this)

    companion object {
        // Any exception thrown while parsing is swallowed, and the method returns null.
        fun fromJson(value: String?): FacetValue? = try {
            Gson().fromJson(value, FacetValue::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
