/*
 * Two stateless steps of the forgotten-password screen. The first takes the e-mail and asks for
 * the reset mail, and the second confirms the mail went to that address and offers a way back.
 * Each shows CMS texts when they are given and falls back to string resources when they are null.
 * Every edit and tap goes out through a callback, so the caller holds the e-mail and chooses which
 * step to show.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/**
 * First step of the forgotten-password screen: the CMS texts, the e-mail field (with the inline
 * error [messageRes] when not 0) and the button that asks for the reset mail, enabled for a valid
 * address.
 */
@Composable
fun EmailStep(
    email: String,
    primaryText: String?,
    secondaryText: String?,
    onEmailChanged: (String) -> Unit,
    onResetPassword: () -> Unit,
    messageRes: Int,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // A null primaryText falls back to the local title; an empty string is shown as it is.
        AppText(text = primaryText ?: stringResource(R.string.forgotten_password_title), style = heading2)
        Spacer(Modifier.height(8.dp))
        AppText(text = secondaryText ?: stringResource(R.string.forgotten_password_description), style = bodyMedium)
        Spacer(Modifier.height(16.dp))
        // messageRes 0 means no error, giving isError false and errorText null; any other value is
        // shown as the error's string resource.
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            value = email,
            onValueChanged = onEmailChanged,
            label = R.string.forgotten_password_email_label,
            isError = messageRes != 0,
            errorText = messageRes.takeIf { it != 0 },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        )
        Spacer(Modifier.height(24.dp))
        // The submit button is enabled only while isValidEmail() accepts the current e-mail,
        // checked again on each recomposition.
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.forgotten_password_submit),
            onClick = onResetPassword,
            enabled = email.isValidEmail(),
        )
    }
}

/** Second step: the reset mail was sent to [email]; the button goes back. */
@Composable
fun DoneStep(
    email: String,
    primaryText: String?,
    secondaryText: String?,
    onBackRequested: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        AppText(text = primaryText ?: stringResource(R.string.forgotten_password_sent_title), style = heading2)
        Spacer(Modifier.height(8.dp))
        // Only the fallback text has the e-mail formatted into it; a CMS secondaryText is shown
        // without it.
        AppText(text = secondaryText ?: stringResource(R.string.forgotten_password_sent_description, email), style = bodyMedium)
        Spacer(Modifier.height(24.dp))
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.forgotten_password_back),
            onClick = onBackRequested,
        )
    }
}
