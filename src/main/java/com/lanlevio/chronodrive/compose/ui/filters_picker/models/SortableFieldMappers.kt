/*
 * Maps sortable fields to picker sort options, carrying isApplied over as the selection flag.
 */
package com.lanlevio.chronodrive.compose.ui.filters_picker.models

import com.lanlevio.chronodrive.model.category.filter.SortableField

fun List<SortableField>.toFiltersPickerSortableFields(): List<FiltersPickerSortableField> =
    mapNotNull { sortableField ->
        val id = sortableField.code
        val label = sortableField.label

        // Fields lacking a code or label are dropped, so the output can be shorter than the input.
        if (id != null && label != null) {
            FiltersPickerSortableField(
                code = id,
                label = label,
                isSelected = sortableField.isApplied
            )
        } else {
            null
        }
    }
