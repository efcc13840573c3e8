/*
 * One selectable facet value, keeping its parent facet's code alongside its own.
 */
package com.lanlevio.chronodrive.compose.ui.filters_picker.models

data class FiltersPickerFacetValue(
    val parentFacetCode: String,
    val code: String,
    val label: String,
    val resultCount: Int,
    val isSelected: Boolean
)
