package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanlevio.chronodrive.R

object KioskLessLocationErrorPopinHost {
    @JvmStatic
    @Composable
    fun KioskLessLocationErrorPopin(
        showAlternateText: Boolean,
        onGeolocationErrorAccepted: () -> Unit,
        onSeeInformationRequested: () -> Unit,
        onDismissRequest: () -> Unit
    ) {
        // Only the action label depends on showAlternateText. The title, message and dismiss
        // label stay fixed; the dismiss button shows the information about the service.
        AlertDialog(
            title = { Text(stringResource(R.string.kioskless_location_error_title)) },
            text = { Text(stringResource(R.string.kioskless_location_error_message)) },
            confirmButton = {
                TextButton(onClick = onGeolocationErrorAccepted) {
                    Text(
                        stringResource(
                            if (showAlternateText) R.string.kioskless_location_error_action_alternate
                            else R.string.kioskless_location_error_action
                        )
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = onSeeInformationRequested) {
                    Text(stringResource(R.string.kioskless_location_error_information))
                }
            },
            onDismissRequest = onDismissRequest
        )
    }
}
