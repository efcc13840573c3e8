package unnamed

import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.category.filter.FacetValue
import com.lanlevio.chronodrive.model.category.filter.SortableField

// Facet and sort list helpers of the filter manager.

/** Each value knows the code of the facet it belongs to. */
fun List<Facet>.normalizeFacets(): List<Facet> =
    map { facet -> facet.copy(values = facet.values?.map { it.copy(parentCode = facet.code) }) }

/** Sorts without a code are dropped, and only the first active sort stays active. */
fun List<SortableField>.normalizeSorts(): List<SortableField> {
    val sorts = filter { it.code != null }
    val active = sorts.firstOrNull { it.active }
    return sorts.map { it.copy(active = it === active) }
}

/** The API's selected facets carry only the chosen values: every one of them counts as selected. */
fun List<Facet>.prepareSelection(): List<Facet> =
    map { facet -> facet.copy(values = facet.values?.map { it.copy(isSelected = true) }) }

/** The selected values only, facets without one dropped. */
fun List<Facet>.filterSelected(): List<Facet> =
    mapNotNull { facet ->
        facet.values?.filter { it.isSelected }?.takeIf { it.isNotEmpty() }?.let { facet.copy(values = it) }
    }

/** The number of selected values. */
fun List<Facet>.countActive(): Int = sumOf { facet -> facet.values?.count { it.isSelected } ?: 0 }

/** The filter parameter the API takes: "code:v1|v2;code2:v3", selected values only. */
fun List<Facet>.toQueryParameters(): String =
    filterSelected().joinToString(";") { facet -> "${facet.code}:" + facet.values.orEmpty().joinToString("|") { it.code.orEmpty() } }

/**
 * The active sort; the default sort (the first one) counts only when [countDefaultAsActive] is
 * true.
 */
fun List<SortableField>.findSelectedSort(countDefaultAsActive: Boolean): SortableField? {
    val active = firstOrNull { it.active } ?: return null
    return active.takeIf { countDefaultAsActive || it !== firstOrNull() }
}

/** The facet with [value] in place of its value of the same code; a single-choice facet keeps one selected value. */
fun Facet.withUpdatedValue(value: FacetValue): Facet =
    copy(values = values?.map { current ->
        when {
            current.code == value.code -> value
            multiSelect != true && value.isSelected -> current.copy(isSelected = false)
            else -> current
        }
    })
