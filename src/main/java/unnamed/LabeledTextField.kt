/*
 * Wraps the Material 3 outlined text field as a single-line field whose label and error text both
 * come from string resources.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** A one-line text field with its label; while [isError] it shows [errorMessage] under it. */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    @StringRes label: Int,
    isError: Boolean = false,
    @StringRes errorMessage: Int? = null,
) {
    // The error line appears only when isError is true and an errorMessage id is also given.
    // isError alone marks the field as an error but shows no text under it.
    OutlinedTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = { Text(text = stringResource(label)) },
        isError = isError,
        singleLine = true,
        supportingText = if (isError && errorMessage != null) {
            { Text(text = stringResource(errorMessage)) }
        } else {
            null
        },
    )
}
