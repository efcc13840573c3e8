/*
 * Renders a filter picker with a sort panel followed by a list of facets, all inside one
 * vertically scrolling column. Selection state is never changed here: every tap is reported
 * through onSortSelected or onFacetSelected, and the caller must supply updated lists for the
 * checks to change. The only local state is whether the sort panel is expanded. Facet panels get
 * their expansion from each facet's isOpen flag, and they ask the caller to change it through
 * onUpdateFacetPanelCollapseRequested.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacet
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacetValue
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerSortableField

@Composable
fun FacetsAndSortsSelectableView(
    modifier: Modifier = Modifier,
    facets: List<FiltersPickerFacet>,
    sortableFields: List<FiltersPickerSortableField>,
    onFacetSelected: (FiltersPickerFacetValue) -> Unit,
    onSortSelected: (FiltersPickerSortableField) -> Unit,
    onUpdateFacetPanelCollapseRequested: (FiltersPickerFacet) -> Unit
) {
    // Remembered locally and starts expanded, so the sort panel's toggle lives only in this
    // composition and is not tracked by the caller the way facet panels are.
    var isSortsPanelExpanded by remember {
        mutableStateOf(true)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(state = rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Caps the inner content at 560dp while the outer column provides the scrolling.
        Column(
            modifier = Modifier.heightIn(max = 560.dp)
        ) {

            // ---------------------------------------------
            // Sort panel
            // ---------------------------------------------

            Spacer(modifier = Modifier.height(20.dp))

            // The summary text is the label of the first selected sortable field, or null when
            // none is selected; the last lambda flips the local expanded flag.
            FiltersPickerCollapsiblePanel(
                Modifier.background(color = FiltersPanelBackgroundColor, shape = RoundedCornerShape(8.dp)),
                isSortsPanelExpanded,
                stringResource(id = 2132017965),
                selectedSortableFieldsCount(sortableFields, false),
                sortableFields.firstOrNull { it.isSelected }?.label,
                { isSortsPanelExpanded = !isSortsPanelExpanded }
            ) {

                // Sort values

                sortableFields.forEach {
                    // Tapping reports the field to onSortSelected without touching isSelected, so
                    // the check mark follows whatever list the caller passes back.
                    SortItem(
                        checked = it.isSelected,
                        label = it.label,
                        onClick = { onSortSelected(it) }
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
            }

            // ---------------------------------------------
            // Facets panels
            // ---------------------------------------------

            if (facets.isNotEmpty()) {

                // The whole facets section, including its title and spacing, is emitted only when
                // at least one facet exists.
                Spacer(modifier = Modifier.height(30.dp))

                Text(
                    text = stringResource(id = 2132017936),
                    modifier = Modifier.padding(start = 12.dp),
                    color = FiltersSectionTitleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = FiltersSectionTitleTextStyle
                )

                Spacer(modifier = Modifier.height(16.dp))

                Column(
                    modifier = Modifier.background(color = FiltersPanelBackgroundColor, shape = RoundedCornerShape(8.dp))
                ) {

                    facets.forEachIndexed { index, facet ->
                        val isLastItem = index >= (facets.size - 1)
                        if (!facet.isMultiSelect()) {
                            // Facets that are not multi-select are drawn as a single checkable row
                            // instead of a panel; a null imageUrl is passed as an empty string.
                            FilterMonoSelectItem(
                                modifier = Modifier,
                                imageUrl = facet.imageUrl ?: "",
                                name = facet.label,
                                checked = facet.areAllValuesSelected(),
                                onChecked = {
                                    facet.monoSelectValue()
                                        ?.let { onFacetSelected(it) }
                                })
                        } else {
                            // Expansion is read as the negation of facet.isOpen, and toggling is
                            // delegated to the caller with the facet itself.
                            FiltersPickerCollapsiblePanel(
                                Modifier,
                                !facet.isOpen,
                                facet.label,
                                facet.selectedValuesCount(),
                                facet.selectedValuesLabel(),
                                { onUpdateFacetPanelCollapseRequested(facet) }
                            ) {
                                // Selected values first: perform in a new var to avoid changing it's original order.

                                val orderedFacetValues = facet.values
                                    .sortedWith(compareBy { !it.isSelected })

                                // Because sortedWith is stable and false orders before true,
                                // values keep their relative order within each group; for example,
                                // [A unselected, B selected, C selected] becomes [B, C, A].
                                orderedFacetValues.forEach { facetValue ->
                                    FilterValueItem(
                                        label = facetValue.label,
                                        resultCount = facetValue.resultCount,
                                        checked = facetValue.isSelected,
                                        onClick = { onFacetSelected(facetValue) }
                                    )
                                }
                            }
                        }
                        if (!isLastItem) {
                            // Runs for every facet except the last, whichever row type was drawn
                            // above it.
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                color = FiltersDividerColor
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
