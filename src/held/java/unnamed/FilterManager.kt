package unnamed

import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.category.filter.Selectable
import com.lanlevio.chronodrive.model.category.filter.SortableField
import com.lanlevio.chronodrive.model.filters.FilterManagerSnapshot

interface FilterManager {
    fun getSelectedFacets(): List<Facet>
    fun toggle(item: Selectable)
    fun update(
        facets: List<Facet>,
        navigationFacets: List<Facet>,
        sorts: List<SortableField>,
        numberOfProductThatCanBeFound: Int,
        selectedFacets: List<Facet>
    )

    /**
     * Takes the same arguments as update, plus a shopping list id that may be null.
     */
    fun updateWithShoppingList(
        facets: List<Facet>,
        navigationFacets: List<Facet>,
        sorts: List<SortableField>,
        numberOfProductThatCanBeFound: Int,
        selectedFacets: List<Facet>,
        shoppingListId: String?
    )

    fun getAppliedFacetsAndSortCount(countDefaultAsActive: Boolean = false): Int
    fun getAppliedSort(countDefaultAsActive: Boolean = false): SortableField?
    fun getShoppingListId(): String
    fun getNavigationFacets(): List<Facet>
    /**
     * Takes a value read from snapshot, so filter state can be saved and put back later.
     */
    fun restore(snapshot: FilterManagerSnapshot)
    val snapshot: FilterManagerSnapshot
    val productCount: Int
    val sortId: String?
    val facets: List<Facet>
    val sorts: List<SortableField>
    val categoryId: String?
}
