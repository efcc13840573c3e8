/*
 * Wraps a Material outlined text field for passwords. The caller owns the text through value and
 * onValueChange, and the field itself owns only whether the text is shown. A trailing text button
 * flips that flag, which switches the visual transformation between masked and plain.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/** A password field: the text is masked until the user asks to show it. */
@Composable
fun PasswordTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    @StringRes labelRes: Int,
    @DrawableRes leadingIconRes: Int? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // rememberSaveable keeps the shown or hidden choice across recomposition and activity
    // recreation; it starts hidden.
    var visible by rememberSaveable { mutableStateOf(false) }
    // singleLine stops Enter from inserting a newline, so keyboardActions receives the IME action
    // instead.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { AppText(text = stringResource(labelRes), style = heading3) },
        leadingIcon = leadingIconRes?.let {
            { Icon(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(24.dp)) }
        },
        trailingIcon = {
            TextButton(onClick = { visible = !visible }) {
                // The label names what a tap will do next: "hide" while the text is shown, "show"
                // while it is masked.
                Text(stringResource(if (visible) R.string.password_hide else R.string.password_show))
            }
        },
        isError = isError,
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
    )
}
