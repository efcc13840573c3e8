/*
 * Shows the store's contact form in a modal bottom sheet. Dismissing the sheet and the form's own
 * close request both run the same onDismiss callback.
 */
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

/** The contact form of the given store, in a bottom sheet over the homepage. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactFormBottomSheet(
    storeId: String?,
    onNoInternet: () -> Unit,
    onPostContactSuccess: () -> Unit,
    onPostContactError: () -> Unit,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded = true opens the sheet straight to full height with no half-height
    // stop, and dragHandle = null removes the handle bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        dragHandle = null,
    ) {
        // storeId is passed on unchanged as siteId, null included, and the three outcome callbacks
        // go straight through.
        ContactForm(
            onNoInternet = onNoInternet,
            onPostContactSuccess = onPostContactSuccess,
            onPostContactError = onPostContactError,
            onCloseRequested = onDismiss,
            siteId = storeId,
        )
    }
}
