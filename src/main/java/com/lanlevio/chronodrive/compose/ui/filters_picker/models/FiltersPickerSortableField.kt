/*
 * A sort option for the picker, with its code, label and selection flag.
 */
package com.lanlevio.chronodrive.compose.ui.filters_picker.models

data class FiltersPickerSortableField(
    val code: String,
    val label: String,
    val isSelected: Boolean
)
