/*
 * Keeps the product list overlay's state (header, filters, counts, title, visibility flags and the
 * favourite/shopping-list toggle) in one MutableStateFlow, exposed read-only as uiState. Each
 * setter replaces a single field through update and copy, so the other fields are kept. Filter
 * facets pass through toFilterPickerFacets before they are stored. CMS header content passes
 * through toListHeaderContent before it is stored.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.overlay

import com.lanlevio.chronodrive.model.product_list.ListHeaderContent.Companion.toListHeaderContent
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.toFilterPickerFacets
import com.lanlevio.chronodrive.model.api.cms.category.CmsCategoryHeaderContent
import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.product_list.ListHeaderContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ProductListOverlayHandler {
    private val _uiState = MutableStateFlow(ProductListOverlayUiState())
    val uiState = _uiState.asStateFlow()

    private val tag: String = ProductListOverlayHandler::class.java.simpleName

    fun isFavoriteOptionSelected() = uiState.value.isFavoriteOptionSelected

    /**
     * The shopping-list choice has no field of its own; it is simply the inverse of the favourite
     * flag.
     */
    fun isShoppingListOptionSelected() = !isFavoriteOptionSelected()

    /**
     * A null content clears the stored header, because the safe call passes null on.
     */
    fun setHeaderContent(content: CmsCategoryHeaderContent?) {
        updateHeaderContent(content?.toListHeaderContent())
    }

    private fun updateHeaderContent(newHeaderContent: ListHeaderContent?) {
        _uiState.update { currentState ->
            currentState.copy(
                headerContent = newHeaderContent
            )
        }
    }

    /**
     * Both flags are overwritten on every call. So hideContent() hides all filters but also
     * un-hides the segmented button.
     */
    fun hideContent(
        allFilters: Boolean = true,
        segmentedButton: Boolean = false
    ) {
        _uiState.update { currentState ->
            currentState.copy(
                areAllFiltersHidden = allFilters,
                isSegmentedButtonHidden = segmentedButton
            )
        }
    }

    /**
     * The arguments are inverted before delegating. showContent() becomes hideContent(false,
     * true), which shows the filters but hides the segmented button. showContent(segmentedButton =
     * true) shows both.
     */
    fun showContent(
        allFilters: Boolean = true,
        segmentedButton: Boolean = false
    ) = hideContent(!allFilters, !segmentedButton)

    /**
     * The raw facets are converted at storage time, so the state holds filter-picker facets, not
     * Facet.
     */
    fun updateBottomFilters(newBottomFilters: List<Facet>) {
        _uiState.update { currentState ->
            currentState.copy(
                bottomFilters = newBottomFilters.toFilterPickerFacets()
            )
        }
    }

    fun updateIsBottomSeparatorDisplayed(newIsBottomSeparatorDisplayed: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(
                isBottomSeparatorDisplayed = newIsBottomSeparatorDisplayed
            )
        }
    }

    fun updateIsFavoriteOptionSelected(newIsFavoriteOptionSelected: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(
                isFavoriteOptionSelected = newIsFavoriteOptionSelected
            )
        }
    }

    /**
     * The count is stored exactly as given.
     */
    fun updateNumberOfFilterApplied(numberOfFilterApplied: Int) {
        _uiState.update { currentState ->
            currentState.copy(
                numberOfFilterApplied = numberOfFilterApplied
            )
        }
    }

    fun updateProductsCount(newCount: Int) {
        _uiState.update { currentState ->
            currentState.copy(
                productsCount = newCount
            )
        }
    }

    fun updateTitle(newTitle: String) {
        _uiState.update { currentState ->
            currentState.copy(
                title = newTitle
            )
        }
    }

    /**
     * Same conversion as the bottom filters, written to the separate topFilters field.
     */
    fun updateTopFilters(newTopFilters: List<Facet>) {
        _uiState.update { currentState ->
            currentState.copy(
                topFilters = newTopFilters.toFilterPickerFacets()
            )
        }
    }
}
