/*
 * Draws a dropdown's closed state: a read-only outlined field that shows the selected item, with a
 * trailing arrow whose direction follows isExpanded.
 */
package unnamed

import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The read-only field that shows a dropdown's selected item and its arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownMenuTextField(
    modifier: Modifier,
    selectedItem: String,
    isExpanded: Boolean,
    enabled: Boolean,
) {
    // onValueChange does nothing because the field is read-only, so the shown text changes only
    // when the caller passes a new selectedItem. The width is fixed at 112 dp on top of whatever
    // modifier is given.
    OutlinedTextField(
        value = selectedItem,
        onValueChange = {},
        modifier = modifier.width(112.dp),
        enabled = enabled,
        readOnly = true,
        singleLine = true,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isExpanded) },
    )
}
