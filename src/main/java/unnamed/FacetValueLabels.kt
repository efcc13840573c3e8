package unnamed

import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacetValue

/** The labels shown for a facet's values in the filters picker. */
object FacetValueLabels {
    /** The selected values' labels, in order, separated by commas. */
    fun selectedValuesLabel(values: List<FiltersPickerFacetValue>): String =
        values.filter { it.isSelected }.joinToString(", ") { it.label }
}
