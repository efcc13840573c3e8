package unnamed

import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.category.filter.FacetValue
import com.lanlevio.chronodrive.model.category.filter.Selectable
import com.lanlevio.chronodrive.model.category.filter.SortableField
import com.lanlevio.chronodrive.model.filters.FilterManagerSnapshot

/**
 * Handles all operations related to facets and sorts.
 */
class FilterManagerImpl : FilterManager {

    // region - Private / Protected parameters -

    private val className: String = FilterManagerImpl::class.java.simpleName

    // endregion

    // region - Backing fields -

    private val facets: ArrayList<Facet> = arrayListOf()

    override val navigationFacets: ArrayList<Facet> = arrayListOf()
        get() = field

    override val sorts: ArrayList<SortableField> = arrayListOf()
        get() = field

    override var numberOfProducts: Int = 0

    override var shoppingListId: String? = null

    /**
     * A cache that stores all selected [Facet]s.
     */
    private val selectedFacets: ArrayList<Facet> = arrayListOf()

    // endregion

    // region Functions -

    override fun getFacets(): List<Facet> {
        // Returns the live backing list, so a caller holding it sees later updates and restores.
        return facets
    }

    override fun getSelectedFacets(): List<Facet> {
        return selectedFacets
    }

    override fun getSelectedSortCode(): String? {
        return getSelectedSort()?.code
    }

    override fun update(
        facets: List<Facet>,
        navigationFacets: List<Facet>,
        sorts: List<SortableField>,
        numberOfProductThatCanBeFound: Int,
        selectedFacets: List<Facet>
    ) {
        selectedFacets.toQueryParameters()

        // Every list is cleared first, so an update replaces all state rather than merging with
        // the previous load.
        this.facets.clear()
        this.navigationFacets.clear()
        this.sorts.clear()
        this.selectedFacets.clear()

        val normalizedSorts = sorts.normalizeSorts()
        this.facets.addAll(facets.normalizeFacets())
        this.navigationFacets.addAll(navigationFacets.normalizeFacets())
        this.sorts.addAll(normalizedSorts)
        this.selectedFacets.addAll(selectedFacets.normalizeFacets().prepareSelection())
        numberOfProducts = numberOfProductThatCanBeFound
    }

    override fun toggleSelection(item: Selectable) {
        when (item) {
            is SortableField -> {
                // Exactly the sort whose code matches becomes selected and all others are cleared;
                // selecting the current sort again keeps it selected.
                val copied = sorts.map { it.copy(active = it.code == item.code) }
                sorts.clear()
                sorts.addAll(copied)
            }

            is FacetValue -> {
                // The new value state is written into all three lists so they agree before the
                // selection is rebuilt.
                updateFacetValue(facets, item)
                updateFacetValue(navigationFacets, item)
                updateFacetValue(selectedFacets, item)
                val mergedList = facets + navigationFacets + selectedFacets

                // distinctBy keeps the first facet per code, so the version from facets wins over
                // navigationFacets, then selectedFacets.
                val internalList = mergedList.distinctBy {
                    it.code
                }.filterSelected()

                selectedFacets.clear()
                selectedFacets.addAll(internalList)
            }
        }
    }

    override fun updateWithShoppingList(
        facets: List<Facet>,
        navigationFacets: List<Facet>,
        sorts: List<SortableField>,
        numberOfProductThatCanBeFound: Int,
        selectedFacets: List<Facet>,
        shoppingListId: String?
    ) {
        // Set here because update() leaves shoppingListId untouched.
        this.shoppingListId = shoppingListId

        // Retains the selections by applying the selections contained in selectedFacets
        // to the newly loaded current facets.
        val localSelectedFacets = selectedFacets.normalizeFacets()
        // Values are matched on their parent facet code plus their own code, so equal value codes
        // under different facets stay independent.
        val processedFacets = mergeSelections(facets.normalizeFacets(), localSelectedFacets)
        val processedNavigationFacets = mergeSelections(navigationFacets.normalizeFacets(), localSelectedFacets)

        update(
            facets = processedFacets,
            navigationFacets = processedNavigationFacets,
            sorts = sorts,
            numberOfProductThatCanBeFound = numberOfProductThatCanBeFound,
            selectedFacets = localSelectedFacets
        )
    }

    override fun selectedFacetsQuery(): String {
        return selectedFacets.toQueryParameters()
    }

    override fun countActiveFilters(countDefaultAsActive: Boolean): Int {
        val facetCount = getSelectedFacets().countActive()
        val sortCount = if (getSelectedSort(countDefaultAsActive) != null) 1 else 0
        return facetCount + sortCount
    }

    override fun restore(snapshot: FilterManagerSnapshot) {
        snapshot.selectedFacets.toQueryParameters()
        snapshot.sorts.findSelectedSort(true)

        this.facets.clear()
        this.facets.addAll(snapshot.facets)

        this.navigationFacets.clear()
        this.navigationFacets.addAll(snapshot.navigationFacets)

        this.sorts.clear()
        this.sorts.addAll(snapshot.sorts)

        this.selectedFacets.clear()
        this.selectedFacets.addAll(snapshot.selectedFacets)

        this.numberOfProducts = snapshot.numberOfProductThatCanBeFound
        this.shoppingListId = snapshot.shoppingListId
    }

    /**
     * Elements are copied rather than shared, so later changes to this manager do not reach the
     * snapshot.
     */
    override fun snapshot(): FilterManagerSnapshot {
        return FilterManagerSnapshot(
            facets = facets.map { it.deepCopy() },
            navigationFacets = navigationFacets.map { it.deepCopy() },
            sorts = sorts.map { it.copy() },
            numberOfProductThatCanBeFound = numberOfProducts,
            shoppingListId = shoppingListId,
            selectedFacets = selectedFacets.map { it.deepCopy() }
        )
    }

    // endregion

    // region Private functions -

    /**
     * Retrieves the currently selected sorting field.
     */
    override fun getSelectedSort(countDefaultAsActive: Boolean): SortableField? {
        return sorts.findSelectedSort(countDefaultAsActive)
    }

    /**
     * Applies the selection state of the given [Facet]s to another list of [Facet]s.
     *
     * @param masterList The facets to which the selection states are applied.
     * @param selections A list of facets whose selection states should be applied.
     * @return A new list of facets with updated selection flags.
     */
    fun mergeSelections(masterList: List<Facet>, selections: List<Facet>?): List<Facet> {
        // With no selections the master list is returned as is, keeping its own flags; otherwise
        // every value's flag is overwritten.
        if (selections.isNullOrEmpty()) return masterList

        // A value with parentCode "brand" and code "x" selects only the value "x" inside the facet
        // with code "brand". Facets with null values contribute nothing.
        val selectedCodes = selections
            .flatMap { it.values ?: emptyList() }
            .map { it.parentCode to it.code }
            .toSet()

        return masterList.map { facet ->
            facet.copy(
                values = facet.values?.map { value ->
                    value.copy(
                        isSelected = selectedCodes.contains(facet.code to value.code)
                    )
                }
            )
        }
    }

    /**
     * Updates a [FacetValue] in the given list if its parent [Facet] matches the provided item's parentCode.
     *
     * @param listToUpdate The list of [Facet]s to update.
     * @param updatedFacetValue The facet value that has new selection state.
     */
    private fun updateFacetValue(listToUpdate: ArrayList<Facet>, updatedFacetValue: FacetValue) {
        // Only the facet whose code equals the value's parentCode changes.
        val updatedList = listToUpdate.map { facet ->
            if (facet.code == updatedFacetValue.parentCode) {
                facet.withUpdatedValue(updatedFacetValue)
            } else facet
        }

        // Refilled in place so the same list instances exposed by the getters stay current.
        listToUpdate.clear()
        listToUpdate.addAll(updatedList)
    }

    // endregion
}
