/*
 * Filter picker state in which every field has a default, so the no-argument instance holds empty
 * lists, a zero count and false flags.
 */
package com.lanlevio.chronodrive.compose.ui.filters_picker.models

data class FiltersPickerUiState(
    val hasActiveFilters: Boolean = false,
    val numberOfProductThatCanBeFound: Int = 0,
    val facets: List<FiltersPickerFacet> = emptyList(),
    val sortableFields: List<FiltersPickerSortableField> = emptyList(),
    val areActiveFiltersOrSortEdited : Boolean = false
)
