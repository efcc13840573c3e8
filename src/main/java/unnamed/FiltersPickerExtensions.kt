package unnamed

import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacet
import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.category.filter.FacetValue
import com.lanlevio.chronodrive.model.category.filter.SortableField

// Facet and sort list helpers of the filters picker.

/** Copies of the facets, each with its own list of values. */
fun List<Facet>.copyFacets(): List<Facet> = map { it.deepCopy() }

/** Copies of the facets, each with its own list of values. */
fun List<Facet>.deepCopyFacets(): List<Facet> = map { it.deepCopy() }

/** The facets' selected values as the API's filter parameter ("code:v1|v2;code2:v3"). */
fun List<Facet>.facetsToString(): String = toQueryParameters()

/** The selected values and the values count of each facet, for the logs. */
fun List<Facet>.facetsDebug(): String =
    joinToString { facet -> "${facet.code}(${facet.values?.count { it.isSelected } ?: 0}/${facet.values?.size ?: 0})" }

/** Whether a value of one of the facets is selected. */
fun List<Facet>.hasActiveFacets(): Boolean = countActive() > 0

/** The facets with [value] in place of their value of the same code, under its parent facet. */
fun List<Facet>.replaceFacetValue(value: FacetValue): List<Facet> =
    map { facet -> if (facet.code == value.parentCode) facet.withUpdatedValue(value) else facet }

/** The selected values only, facets without one dropped. */
fun List<Facet>.flattenFacets(): List<Facet> = filterSelected()

/** The facets with a code, each value knowing its facet. */
fun List<Facet>.cleanFacets(): List<Facet> = filter { it.code != null }.normalizeFacets()

/** The facets with no value selected. */
fun List<Facet>.clearFacetSelection(): List<Facet> =
    map { facet -> facet.copy(values = facet.values?.map { it.copy(isSelected = false) }) }

/** Copies of the sorts. */
fun List<SortableField>.copySortableFields(): List<SortableField> = map { it.copy() }

/** The active sort's code ("" when none): sorted by code when [sort], for comparisons. */
fun List<SortableField>.sortsToString(sort: Boolean): String =
    filter { it.active }.map { it.code.orEmpty() }.let { if (sort) it.sorted() else it }.joinToString(",")

/** The sorts with the active one marked (ordered by code when [sort]), for the logs. */
fun List<SortableField>.sortsDebug(sort: Boolean): String =
    (if (sort) sortedBy { it.code.orEmpty() } else this).joinToString { (if (it.active) "*" else "") + it.code }

/** Whether a sort other than the default is active (the default too when [countDefaultAsActive]). */
fun List<SortableField>.isSortActive(countDefaultAsActive: Boolean): Boolean = findSelectedSort(countDefaultAsActive) != null

/** [field] becomes the one active sort when it is applied; unapplied, it is only unmarked. */
fun List<SortableField>.replaceSortableField(field: SortableField): List<SortableField> =
    map { current ->
        when {
            current.code == field.code -> current.copy(active = field.active)
            field.active -> current.copy(active = false)
            else -> current
        }
    }

/** The picker's facets keeping the opened or closed state the user gave them in [previous]. */
fun List<FiltersPickerFacet>.mergeFacetStates(previous: List<FiltersPickerFacet>): List<FiltersPickerFacet> =
    map { facet -> previous.firstOrNull { it.code == facet.code }?.let { facet.copy(isOpen = it.isOpen) } ?: facet }
