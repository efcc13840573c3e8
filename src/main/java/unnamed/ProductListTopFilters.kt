/*
 * Draws a horizontally scrolling row of pill-shaped filter chips, one for each value across all
 * given facets, with selected values moved to the front. ProductListTopFilters flattens and orders
 * the values and resets the scroll position when the facet list changes. It renders each value
 * through ProductListFilterItem, where a click hands the value to the caller's callback, and a
 * chip shows its selection only through its border.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import com.lanlevio.chronodrive.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacet
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacetValue

@Composable
internal fun ProductListFilterItem(
    modifier: Modifier = Modifier,
    value: FiltersPickerFacetValue,
) {
    val selected = value.isSelected

    val label = value.label

    // Null when the value has no label. In that case the semantics block below sets no content
    // description, and the visible text falls back to an empty string.
    val labelSemantics = label?.let { stringResource(id = R.string.product_list_filter_label, it) }

    val shape = RoundedCornerShape(50.dp)

    // Modifier order matters: background and border cover the outer bounds, then padding insets
    // the text. A selected chip gets a 2dp primary border, and an unselected one gets a 1dp
    // outline border.
    Box(
        modifier = modifier.background(color = ThemeColors.backgroundColor(), shape = shape).border(
            width = if (selected) 2.dp else 1.dp,
            color = if (selected) ThemeColors.primaryColor() else ThemeColors.outlineColor(),
            shape = shape
        ).padding(
            horizontal = 12.dp, vertical = 8.dp
        ).semantics(mergeDescendants = true) {
            labelSemantics?.let { label ->
                contentDescription = label
            }
        },
        contentAlignment = Alignment.Center,
    ) {
        TextWithStyle(
            modifier = Modifier,
            text = value.label ?: "",
            style = TypographyStyles.labelStyle(),
            color = ThemeColors.primaryColor(),
            maxLines = 1,
        )
    }
}

@Composable
internal fun ProductListTopFilters(
    modifier: Modifier = Modifier,
    contentPaddingValues: PaddingValues,
    facets: List<FiltersPickerFacet>,
    onSelectedFilterRequested: (FiltersPickerFacetValue) -> Unit,
) {
    val state = rememberScrollState()

    // Values from every facet are merged into one list, so a chip no longer knows which facet it
    // came from. sortedWith is stable and false sorts before true, so values A (off), B (on), C
    // (off) come out as B, A, C.
    val values = buildList {
        facets.forEach {
            addAll(it.values)
        }
    }.sortedWith { thisFacet, thatFacet ->
        // Force order (selected values first)
        compareValues(
            a = !thisFacet.isSelected,
            b = !thatFacet.isSelected,
        )
    }

    // Scroll back to the start whenever the facets change
    LaunchedEffect(facets) {
        state.scrollTo(0)
    }

    Row(
        modifier = modifier.horizontalScroll(state).padding(paddingValues = contentPaddingValues).semantics {
            isTraversalGroup = true
        },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clickable modifier is applied before the chip's own background and padding, so the
        // touch area covers the whole chip.
        values.forEach { facetValue ->
            ProductListFilterItem(
                modifier = Modifier.clickable {
                    onSelectedFilterRequested(facetValue)
                },
                value = facetValue,
            )
        }
    }
}
