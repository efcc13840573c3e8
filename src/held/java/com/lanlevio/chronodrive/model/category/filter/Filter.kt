package com.lanlevio.chronodrive.model.category.filter

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import unnamed.DO1
import unnamed.Dy0

/**
 * Active "Filter" object, representing a category's level.
 *
 * @param code The code of the filter, can be a category code or sub-category code
 * @param label The label of the filter, can be a category's label or sub-category's label
 * @param values A list of active filters
 * @param parentCode Label of the parent filter's code
 * @param isSelected Flag to store filter's state
 */
data class Filter(
    override val code: String?,
    override val label: String?,
    override val values: List<Filter>?,
    override val parentCode: String? = null,
    var preferenceFilterType: DO1? = null,
    override var isSelected: Boolean = false,
    @SerializedName("filterType")
    private var rawFilterType: Dy0? = Dy0.DEFAULT
) : FilterInterface {

    companion object {
        /** Returns a new [Filter] from a json */
        fun fromJson(json: String?): Filter? {
            fun constructFilter(): Filter? {
                return Gson().fromJson(json, Filter::class.java)
            }
            // Malformed or mistyped JSON returns null instead of throwing, so callers only need a
            // null check.
            return try {
                constructFilter()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Gson can leave rawFilterType null when "filterType" is missing or null in the JSON, despite
     * the default. This getter falls back to DEFAULT.
     */
    val filterType: Dy0
        get() = rawFilterType ?: Dy0.DEFAULT

    /**
     * Returns a json string representing a active filter list.
     *
     * @return json string of active filters
     */
    fun toJson(): String? {
        // rawFilterType is written under the "filterType" key, so the output can be read back by
        // fromJson.
        return Gson().toJson(this)
    }

    /**
     * Builds a deeplink from an active filter.
     * If a [filterCode] is passed, its value will be prepended in the deeplink. If not, the
     * [parentCode] is used. If that's also null, returns a null value
     *
     * @param filterCode A filterCode can "suggest" the current level of the filter, if needed.
     * @return Filter's dl representation
     * Ex: parentCode:code
     */
    fun toDeeplinkFilterString(filterCode: String? = null): String? {
        // The inner return exits the function. For example, with filterCode null, parentCode "A"
        // and code "B", the result is "A:B". A null code gives "A:null".
        return (filterCode ?: parentCode)?.let { filter ->
            return "$filter:$code"
        }
    }

    override fun toggleSelected() {
        isSelected = !isSelected
    }

    /**
     * Prints the raw value, which can show null while filterType reports DEFAULT.
     */
    override fun toString(): String {
        return "Filter(code=$code, label=$label, values=$values, parentCode=$parentCode, " +
            "preferenceFilterType=$preferenceFilterType, isSelected=$isSelected, filterType=$rawFilterType)"
    }
}
