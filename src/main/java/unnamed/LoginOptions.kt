/*
 * A popin offering a visitor two ways in, signing in or creating an account. Each button calls its
 * own callback. Both the dialog's own dismissal and the header's close icon call [onDismiss].
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/** A popin that asks a visitor to sign in or create an account; closing it calls [onDismiss]. */
@Composable
fun LoginOptions(onLogin: () -> Unit, onCreateAccount: () -> Unit, onDismiss: () -> Unit) {
    // A dismissal from the dialog and a tap on the header's close icon both end in the same
    // [onDismiss].
    PopinDialog(onDismissRequest = onDismiss) {
        // The header title reuses the sign-in button's text resource.
        PopinHeader(title = stringResource(R.string.app_entry_login), color = ThemeColors.popinHeaderColor, onCloseClicked = onDismiss)
        // 16dp padding on all sides, with 12dp between the two buttons.
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The filled primary button leads to sign-in, so it stands above account creation.
            PrimaryButton(Modifier.fillMaxWidth(), stringResource(R.string.app_entry_login), onLogin)
            // Opening account creation does not close the popin; the caller decides that.
            SecondaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.app_entry_create_account), onClick = onCreateAccount)
        }
    }
}
