/*
 * Renders an editable contact form: a radio group choosing between two civility values, then
 * first-name, last-name, email and phone text fields. The composable keeps no state of its own.
 * Every value arrives as a parameter and every edit goes out through its matching callback, so the
 * caller must store the new value and recompose for the change to show.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlin.Unit
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.util.enumclass.CivilityEnum
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text

/**
 * The modifier applies only to the outer Column, while the inner rows and fields each build their
 * own modifiers.
 */
@Composable
fun ContactFormDiscoveryContent(
    modifier: Modifier = Modifier,
    isReadOnly: Boolean,
    civility: CivilityEnum,
    onCivilityChanged: (CivilityEnum) -> Unit,
    firstName: String,
    onFirstNameChanged: (String) -> Unit,
    lastName: String,
    onLastNameChanged: (String) -> Unit,
    email: String,
    onEmailChanged: (String) -> Unit,
    phone: String,
    onPhoneChanged: (String) -> Unit
) {
    // Returning early emits no UI at all in read-only mode rather than a disabled form, so none of
    // the callbacks can fire then.
    if (isReadOnly) return

    // Labels are resolved from string resources on each composition, and mapOf keeps insertion
    // order, so MADAM is drawn before SIR.
    val civilityMap = mapOf(
        CivilityEnum.MADAM to stringResource(R.string.civility_madam),
        CivilityEnum.SIR to stringResource(R.string.civility_sir)
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // selectableGroup marks this row as one radio group for accessibility, and its horizontal
        // padding uses the same dimension resource as the fields below, so their edges line up.
        Row(
            modifier = Modifier
                .selectableGroup()
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = 2131165309)
                )
        ) {

            // Each option row is one selectable target with Role.RadioButton, so tapping the label
            // or the button reports that option. For example, tapping SIR while civility is MADAM
            // calls onCivilityChanged(SIR), and the selection moves only once the caller passes
            // SIR back in.
            civilityMap.forEach { (option, label) ->
                Row(
                    Modifier
                        .selectable(
                            selected = (option == civility),
                            role = Role.RadioButton,
                            onClick = { onCivilityChanged(option) }
                        )
                        .padding(end = 24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null onClick keeps the RadioButton from being a second click target,
                    // leaving clicks to the enclosing selectable row.
                    RadioButton(
                        selected = (option == civility),
                        onClick = null
                    )
                    Text(
                        text = label,
                        style = bodyLarge,
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Keyboard types differ per field (Text, Email, Phone), so the soft keyboard layout
        // matches the expected input.
        AppTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = 2131165309)),
            value = firstName,
            onValueChanged = onFirstNameChanged,
            label = R.string.profile_edit_firstname_hint,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
        )

        Spacer(modifier = Modifier.height(16.dp))

        AppTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = 2131165309)),
            value = lastName,
            onValueChanged = onLastNameChanged,
            label = R.string.profile_edit_lastname_hint,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
        )

        Spacer(modifier = Modifier.height(16.dp))

        AppTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = 2131165309)),
            value = email,
            onValueChanged = onEmailChanged,
            label = R.string.common_email_hint,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
        )

        Spacer(modifier = Modifier.height(16.dp))

        AppTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = 2131165309)),
            value = phone,
            onValueChanged = onPhoneChanged,
            label = R.string.common_phone_hint,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next)
        )

        // The trailing spacer leaves the same 16dp gap below the last field as between fields.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
