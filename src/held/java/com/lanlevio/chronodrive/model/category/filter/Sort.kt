package com.lanlevio.chronodrive.model.category.filter

import com.google.gson.Gson

/**
 * Active "Sort" object, representing a category's sort
 *
 * @param code The code of the sort
 * @param label The label of the sort
 * @param values A list of active sort filters
 * @param parentCode Label of the parent sort's code
 * @param isSelected Flag to store sort's state
 */
data class Sort(
    override val code: String?,
    override val label: String?,
    override val values: List<Filter>?,
    override val parentCode: String? = null,
    override var isSelected: Boolean,
) : FilterInterface {

    companion object {
        const val MY_SELECTION = "MY_SELECTION"

        /** Returns a new [Sort] from a json */
        fun fromJson(json: String?): Sort? {
            fun constructSort(): Sort? {
                return Gson().fromJson(json, Sort::class.java)
            }

            // Malformed or mistyped JSON returns null instead of throwing.
            return try {
                constructSort()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Returns a json string representing an active sort
     *
     * @return json string of active sorts
     */
    fun toJson(): String? {
        return Gson().toJson(this)
    }

    override fun toggleSelected() {
        isSelected = !isSelected
    }

    override fun toString(): String {
        return "Sort(code=$code, label=$label, values=$values, parentCode=$parentCode, isSelected=$isSelected)"
    }

    /**
     * 0 puts MY_SELECTION ahead of every other code. All other codes share 99, so a stable sort
     * keeps their relative order.
     */
    val index: Int
        get() {
            return if (code == MY_SELECTION) {
                0
            } else 99
        }
}
