/*
 * Defines the contract for an object holding a product listing's facets, navigation facets, sort
 * options, product count and current selections. These are refreshed from search results through
 * update or its shopping-list variant, and user choices change through toggleSelection. The state
 * can be saved and brought back through snapshot and restore, and the selection can be turned into
 * a query string for the next request.
 */
package unnamed

import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.category.filter.Selectable
import com.lanlevio.chronodrive.model.category.filter.SortableField
import com.lanlevio.chronodrive.model.filters.FilterManagerSnapshot

interface FilterManager {
    fun getFacets(): List<Facet>
    fun getSelectedFacets(): List<Facet>
    fun getSelectedSortCode(): String?
    fun toggleSelection(item: Selectable)
    fun update(
        facets: List<Facet>,
        navigationFacets: List<Facet>,
        sorts: List<SortableField>,
        numberOfProductThatCanBeFound: Int,
        selectedFacets: List<Facet>
    )

    /**
     * Takes the same arguments as update plus a nullable shopping list id, which the interface
     * also exposes as the mutable shoppingListId property.
     */
    fun updateWithShoppingList(
        facets: List<Facet>,
        navigationFacets: List<Facet>,
        sorts: List<SortableField>,
        numberOfProductThatCanBeFound: Int,
        selectedFacets: List<Facet>,
        shoppingListId: String?
    )

    /** The selected facets as the API's filter parameter ("code:v1|v2;code2:v3"). */
    fun selectedFacetsQuery(): String
    fun countActiveFilters(countDefaultAsActive: Boolean = false): Int
    fun getSelectedSort(countDefaultAsActive: Boolean = false): SortableField?
    fun restore(snapshot: FilterManagerSnapshot)
    fun snapshot(): FilterManagerSnapshot
    val navigationFacets: List<Facet>
    val sorts: List<SortableField>
    var numberOfProducts: Int
    var shoppingListId: String?
}
