/*
 * Composable host that shows AddressAlertDialog.dialog, loading the title, message and labels with
 * stringResource. It passes the three callbacks on unchanged as the confirm, see-information and
 * dismiss handlers.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object KioskLessLocationErrorPopinHost {
    @JvmStatic
    @Composable
    fun KioskLessLocationErrorPopin(
        showAlternateText: Boolean,
        onGeolocationErrorAccepted: () -> Unit,
        onSeeInformationRequested: () -> Unit,
        onDismissRequest: () -> Unit
    ) {
        // showAlternateText only switches the action label between two resource ids; the title,
        // message and dismiss label are the same in both cases.
        AddressAlertDialog.dialog(
            title = stringResource(2132019004),
            message = stringResource(2132019002),
            actionLabel = stringResource(
                if (showAlternateText) 2132019001 else 2132019000
            ),
            dismissLabel = stringResource(2132019003),
            onConfirm = onGeolocationErrorAccepted,
            onSeeInformation = onSeeInformationRequested,
            onDismissRequest = onDismissRequest
        )
    }
}
