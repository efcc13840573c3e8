/*
 * Compose parts of the filters picker, plus the colours and text styles they share. Every
 * composable here is stateless: the caller passes in what to show (active filters, product count,
 * checked flags, counts) and gets each tap back through a lambda, so the picker's state lives
 * outside these functions. The sort count helper turns the sorts' selection into the nullable
 * number a badge needs.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerSortableField

// The filters picker's bars, rows and dialog.

/** The picker's panels' background. */
val FiltersPanelBackgroundColor = ThemeColors.surface

/** The lines between the picker's facets. */
val FiltersDividerColor = ThemeColors.divider

/** The picker's section titles. */
val FiltersSectionTitleColor = ThemeColors.textPrimary
val FiltersSectionTitleTextStyle = TypographyStyles.heading4

/** A facet's name on its row. */
val FilterNameColor = ThemeColors.textPrimary
val FilterNameTextStyle = TypographyStyles.body2

/** The number of sorts chosen: the default sort (the first) counts only when [countDefault]. */
fun selectedSortableFieldsCount(sortableFields: List<FiltersPickerSortableField>, countDefault: Boolean): Int? {
    // indexOfFirst gives -1 when no sort is selected and 0 when the first (default) sort is.
    val selected = sortableFields.indexOfFirst { it.isSelected }
    // Example: the selected sort at index 0 with countDefault false gives null, so nothing is
    // counted. The same sort with countDefault true gives 1, and a selected sort at index 2 gives
    // 1 either way.
    if (selected < 0 || (selected == 0 && !countDefault)) return null
    // Only the first selected sort is looked at, so the result is 1 whatever the number selected;
    // null, not 0, stands for none.
    return 1
}

/** The picker's bar: close, the title, and the reset of all filters while some are active. */
@Composable
fun FiltersPickerTopBar(
    modifier: Modifier,
    hasActiveFilters: Boolean,
    onResetClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    // The title's weight(1f) takes the width the icon and the reset text leave, so reset stays at
    // the end and the title fills the gap while reset is hidden.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding after size and clickable keeps the 40 dp touch target while the icon draws in
        // the inner 24 dp (40 minus 2 × 8).
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
                .size(40.dp)
                .clickable(onClick = onCloseClicked)
                .padding(8.dp),
        )
        AppText(
            text = stringResource(R.string.filters_title),
            style = TypographyStyles.title2,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
        )
        // Reset is composed only while hasActiveFilters is true, so onResetClicked cannot be
        // reached otherwise.
        if (hasActiveFilters) {
            AppText(
                text = stringResource(R.string.filters_reset),
                style = LabelTextStyle,
                color = ThemeColors.link,
                modifier = Modifier
                    .clickable(onClick = onResetClicked)
                    .padding(8.dp),
            )
        }
    }
}

/** The picker's validate button, with the number of products the filters find. */
@Composable
fun FiltersPickerBottomBar(modifier: Modifier, numberOfProducts: Int, onValidateClicked: () -> Unit) {
    // The 20 dp padding is inside the full width, so the button spans the width minus 40 dp.
    Box(modifier = modifier.fillMaxWidth().padding(20.dp)) {
        // numberOfProducts is passed twice: once to pick the plural form, once as the format
        // argument. The test tag lets UI tests find the button.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("filters_validate"),
            text = pluralStringResource(R.plurals.filters_show_products, numberOfProducts, numberOfProducts),
            onClick = onValidateClicked,
        )
    }
}

/** Asks whether to apply the filters edited before leaving the picker. */
@Composable
fun FacetAndSortBackPressedAlertDialog(onDismissRequest: () -> Unit, onDismissAndLeaveRequest: () -> Unit) {
    // A tap outside the dialog and the apply button both call onDismissRequest, so they act alike;
    // only the leave button calls onDismissAndLeaveRequest.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { AppText(text = stringResource(R.string.filters_leave_message), style = TypographyStyles.body2) },
        confirmButton = {
            TextButton(onClick = onDismissRequest) { AppText(text = stringResource(R.string.filters_apply), style = LabelTextStyle) }
        },
        dismissButton = {
            TextButton(onClick = onDismissAndLeaveRequest) { AppText(text = stringResource(R.string.filters_leave), style = LabelTextStyle) }
        },
    )
}

/** A sort of the picker: its label, marked when chosen. */
@Composable
fun SortItem(checked: Boolean, label: String, onClick: () -> Unit) {
    // The whole row is clickable, not only the radio button, and both run the same onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(text = label, style = FilterNameTextStyle, modifier = Modifier.weight(1f))
        // The radio button takes onClick too, so a tap on it does the same as a tap on the row.
        RadioButton(selected = checked, onClick = onClick)
    }
}

/** A facet's value: its label, the number of products it finds, and its box. */
@Composable
fun FilterValueItem(label: String, resultCount: Int, checked: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AppText(text = label, style = FilterNameTextStyle, modifier = Modifier.weight(1f))
        // The count shows in parentheses: resultCount 12 gives "(12)".
        AppText(text = "($resultCount)", style = TypographyStyles.caption, color = ThemeColors.textSecondary)
        // The new checked value is ignored. The caller decides the new state in onClick, and
        // checked comes back in on the next composition.
        Checkbox(checked = checked, onCheckedChange = { onClick() })
    }
}

/** The number of a panel's chosen values, in a round badge. */
@Composable
fun CountBadge(count: Int, color: Color) {
    // The 20 dp circle centres the count, and its colour comes from the caller.
    Box(
        modifier = Modifier
            .size(20.dp)
            .background(color, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The count is always drawn, so a count of 0 shows "0"; the badge does not hide itself.
        AppText(text = count.toString(), style = TypographyStyles.caption, color = ThemeColors.white)
    }
}
