/*
 * Describes a filter facet with its selectable values and display flags; deepCopy gives callers a
 * facet whose values list is separate from this one's.
 */
package com.lanlevio.chronodrive.model.category

import com.lanlevio.chronodrive.model.category.filter.FacetValue

data class Facet(
    val code: String?,
    val label: String?,
    var values: List<FacetValue>?,
    val multiSelect: Boolean? = false,
    val widgetVisibility: String? = "CLOSED",
    val imageUrl: String? = null
){
    /**
     * Maps each value through copy() into a new list, so replacing or changing the copy's list
     * leaves this facet's list untouched; null values stays null.
     */
    fun deepCopy(): Facet {
        return Facet(
            code = this.code,
            label = this.label,
            values = this.values?.map { it.copy() },
            multiSelect = this.multiSelect,
            widgetVisibility = this.widgetVisibility,
            imageUrl = this.imageUrl

        )
    }

    fun isReturnable(): Boolean = this.code == "isReturnable"
    fun isDlc(): Boolean = this.code == "isDlc"
    fun isPromo(): Boolean = this.code == "isPromo"
    /**
     * ignoreCase is false, so only exact "OPEN" matches; a null widgetVisibility gives false.
     */
    fun isOpen(): Boolean = this.widgetVisibility.equals("OPEN", false)
}
