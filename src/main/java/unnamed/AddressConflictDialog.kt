/*
 * Shows a Material 3 alert with the account's address above the tested one, each on two lines, and
 * reports a single choice through onConfirm. The only state is a remembered flag that the checkbox
 * toggles. The confirm button combines it with showCheckbox. The dismiss request is an empty
 * lambda, so back presses and outside taps do nothing and confirm is the only action.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/**
 * Asked after signing in when the address tested before signing in differs from the account's:
 * shows both; the checkbox (offered only when the tested address is eligible) chooses the tested
 * one. [onConfirm] gets true for the tested address, false for the account's.
 */
@Composable
fun AddressConflictDialog(
    currentFirstLine: String,
    currentSecondLine: String,
    testedFirstLine: String,
    testedSecondLine: String,
    showCheckbox: Boolean,
    onConfirm: (Boolean) -> Unit,
) {
    // Starts unchecked, so confirming untouched picks the account's address. remember has no keys,
    // so new address texts keep the current choice; leaving composition resets it.
    var useTested by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.login_address_conflict_title)) },
        text = {
            Column {
                Text(stringResource(R.string.login_address_conflict_account))
                Text(currentFirstLine)
                Text(currentSecondLine)
                Spacer(Modifier.height(12.dp))
                Text(stringResource(R.string.login_address_conflict_tested))
                Text(testedFirstLine)
                Text(testedSecondLine)
                // Hiding the checkbox after it was ticked does not leak the choice, because the
                // confirm handler ANDs the flag with showCheckbox.
                if (showCheckbox) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = useTested, onCheckedChange = { useTested = it })
                        Text(stringResource(R.string.login_address_conflict_use_tested))
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(showCheckbox && useTested) }) {
                Text(stringResource(R.string.login_address_conflict_confirm))
            }
        },
    )
}
