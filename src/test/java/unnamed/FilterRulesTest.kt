/*
 * Checks how FilterManagerImpl builds the filter query from picked facet values. The facets are
 * loaded with update first, then each toggleSelection adds or removes one value, and
 * selectedFacetsQuery is compared with the expected text.
 */
package unnamed

import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.category.filter.FacetValue
import org.junit.Assert.assertEquals
import org.junit.Test

/** The filter parameter a list asks the API for, from the values picked in its facets. */
class FilterRulesTest {

    @Test
    fun pickedValuesMakeTheQueryAndASingleChoiceFacetKeepsOne() {
        val manager = FilterManagerImpl()
        val brand = Facet("brand", "Marque", listOf(FacetValue("A", "A"), FacetValue("B", "B")), multiSelect = true)
        val label = Facet("label", "Label", listOf(FacetValue("bio", "Bio"), FacetValue("aop", "AOP")), multiSelect = false)
        manager.update(listOf(brand, label), emptyList(), emptyList(), 10, emptyList())

        manager.toggleSelection(FacetValue("A", "A", "brand", isSelected = true))
        manager.toggleSelection(FacetValue("B", "B", "brand", isSelected = true))
        manager.toggleSelection(FacetValue("bio", "Bio", "label", isSelected = true))
        manager.toggleSelection(FacetValue("aop", "AOP", "label", isSelected = true))
        // Facets are joined by ';' and written as code:values, with values joined by '|'. The
        // single-choice label facet keeps only its last pick, aop, while the multi-select brand
        // keeps both A and B.
        assertEquals("brand:A|B;label:aop", manager.selectedFacetsQuery())

        manager.toggleSelection(FacetValue("A", "A", "brand", isSelected = false))
        assertEquals("brand:B;label:aop", manager.selectedFacetsQuery())
        // Once A is unpicked, B and aop remain, and the active filter count is 2.
        assertEquals(2, manager.countActiveFilters(false))
    }
}
