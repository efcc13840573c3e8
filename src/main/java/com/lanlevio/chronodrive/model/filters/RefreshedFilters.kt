/*
 * Carries the filter data from a refresh (facets, navigation facets, sortable fields, total count,
 * selected facets and tracking headers), and any of these may be null.
 */
package com.lanlevio.chronodrive.model.filters

import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.category.filter.SortableField
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoHeaders

data class RefreshedFilters(
    val facets: List<Facet>?,
    val navigation: List<Facet>?,
    val sortableFields: List<SortableField>?,
    val totalElements: Int?,
    val selectedFacets: List<Facet>?,
    val prediggoHeaders: PrediggoHeaders?
)
