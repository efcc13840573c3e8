/*
 * Immutable display state for the product list overlay; every field has a default, so a bare
 * instance shows empty text, zero counts, no filters and the favorite option selected.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.overlay

import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacet
import com.lanlevio.chronodrive.model.product_list.ListHeaderContent

data class ProductListOverlayUiState(
    val title: String = "",
    val headerContent: ListHeaderContent? = null,
    val productsCount: Int = 0,
    val topFilters: List<FiltersPickerFacet> = emptyList(),
    val bottomFilters: List<FiltersPickerFacet> = emptyList(),
    val isBottomSeparatorDisplayed: Boolean = false,
    val numberOfFilterApplied: Int = 0,
    val areAllFiltersHidden: Boolean = false,
    val isSegmentedButtonHidden: Boolean = false,
    val isFavoriteOptionSelected: Boolean = true
)
