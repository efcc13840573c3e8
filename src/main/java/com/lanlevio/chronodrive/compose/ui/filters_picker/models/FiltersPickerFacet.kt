/*
 * Holds one facet of the filter picker with its values, and derives its selection state from those
 * values.
 */
package com.lanlevio.chronodrive.compose.ui.filters_picker.models

import unnamed.FacetValueLabels

data class FiltersPickerFacet(
    val code: String,
    val values: List<FiltersPickerFacetValue>,
    val isOpen: Boolean = false,
    val imageUrl: String? = null,
    val label: String
) {

    // A facet whose values are all coded "true" behaves as a single toggle
    fun isMultiSelect(): Boolean =
        values.isNotEmpty() && values.any { it.code != "true" }

    /**
     * An empty values list also counts as mono-select.
     */
    fun isMonoSelect(): Boolean =
        !isMultiSelect()

    fun selectedValuesCount(): Int =
        values.count { it.isSelected }

    /**
     * True for an empty list.
     */
    fun areAllValuesSelected(): Boolean =
        values.all { it.isSelected }

    fun selectedValuesLabel(): String =
        FacetValueLabels.selectedValuesLabel(values)

    /**
     * Returns the first value, or null when there are none.
     */
    fun monoSelectValue(): FiltersPickerFacetValue? =
        values.firstOrNull()
}
