/*
 * Builds reusable pieces of the contact form: a title row with a close button, a read-only field
 * that picks from a list, and a plain multi-line text field. None of them keeps form data. The
 * value shown comes from the caller and each change goes back through a callback, so the caller
 * owns the state. Only the dropdown keeps local UI state: whether its menu is open, and whether it
 * has been opened at least once.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/** A title with a close button at its end. */
@Composable
fun CloseableTitle(text: String, onClose: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title the width left over after the close button, so a long title
        // wraps instead of pushing the button off the row.
        AppText(text = text, style = heading3, modifier = Modifier.weight(1f))
        IconButton(onClick = onClose) { Icon(Icons.Filled.Close, stringResource(R.string.toast_close)) }
    }
}

/**
 * A field choosing one of [options]; a required one says so in its label ("*") and, once the user
 * opened it and left it empty, in red.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownField(
    modifier: Modifier,
    value: String,
    onValueChanged: (String) -> Unit,
    options: List<String>,
    labelRes: Int,
    isRequired: Boolean = false,
) {
    // Both flags are remembered per composition, so they reset only when the field leaves the
    // composition. Nothing here ever sets touched back to false.
    var expanded by remember { mutableStateOf(false) }
    var touched by remember { mutableStateOf(false) }
    val label = stringResource(labelRes) + if (isRequired) " *" else ""
    // Any change of the expanded state, opening or closing, marks the field touched. So the
    // required-field error can only appear after the menu has been opened once.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it; touched = true }, modifier = modifier) {
        // The field only displays the chosen value, and onValueChange ignores typing because
        // choices come from the menu. The error needs all four conditions. For example, a required
        // field opened and then dismissed without a choice turns red and shows the required-field
        // text. While its menu is open, it shows no error.
        OutlinedTextField(
            value = value,
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            isError = isRequired && touched && !expanded && value.isEmpty(),
            supportingText = if (isRequired && touched && !expanded && value.isEmpty()) {
                { Text(stringResource(R.string.contact_form_required_field)) }
            } else null,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Picking an option reports it and closes the menu. With an empty options list, the
            // menu opens with no items.
            options.forEach { option ->
                DropdownMenuItem(text = { Text(option) }, onClick = {
                    onValueChanged(option)
                    expanded = false
                })
            }
        }
    }
}

/** A text field of several lines ([minLines] to [maxLines]). */
@Composable
fun MultilineTextField(
    modifier: Modifier,
    value: String,
    onValueChanged: (String) -> Unit,
    labelRes: Int,
    minLines: Int,
    maxLines: Int,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
) {
    // Every edit goes straight to onValueChanged. The field starts at minLines and grows up to
    // maxLines before its text scrolls.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChanged,
        modifier = modifier,
        label = { Text(stringResource(labelRes)) },
        textStyle = textStyle,
        minLines = minLines,
        maxLines = maxLines,
        keyboardOptions = keyboardOptions,
    )
}
