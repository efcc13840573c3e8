/*
 * Converts category facets and their values into picker models, dropping any facet or value whose
 * code or label is null. Each kept facet's code is passed down to its values as their parent code.
 */
package com.lanlevio.chronodrive.compose.ui.filters_picker.models

import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.category.filter.FacetValue

private fun List<FacetValue>.toFilterPickerFacetValues(
    parentFacetCode: String
): List<FiltersPickerFacetValue> {
    return mapNotNull {
        val code = it.code
        val label = it.label
        // A null result count becomes 0 instead of dropping the value.
        if (code != null && label != null) {
            FiltersPickerFacetValue(
                parentFacetCode = parentFacetCode,
                code = code,
                label = label,
                resultCount = it.nbResults ?: 0,
                isSelected = it.isSelected
            )
        } else {
            null
        }
    }
}

fun List<Facet>.toFilterPickerFacets(): List<FiltersPickerFacet> {
    return mapNotNull {
        val code = it.code
        val label = it.label
        // Null values give an empty list, and the facet starts open only when widgetVisibility is
        // exactly "OPEN".
        if (code != null && label != null) {
            FiltersPickerFacet(
                code = code,
                values = it.values?.toFilterPickerFacetValues(code) ?: emptyList(),
                isOpen = it.widgetVisibility == "OPEN",
                imageUrl = it.imageUrl,
                label = label
            )
        } else {
            null
        }
    }
}
