/*
 * Dialog composables shown over the account tab, plus a helper that ties a lifecycle observer to
 * the composition. The contact popin wraps the contact form in a full-width dialog, and both the
 * dialog's dismiss request and the form's close request end in the same onDismiss. The two alert
 * popins take their texts from string resources; the kiosk one sends a tracking event before
 * running either button's action.
 */
package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.popin.PopinPanelType

/** Registers [observer] on [lifecycle] while in composition. */
@Composable
fun ObserveLifecycle(observer: LifecycleObserver, lifecycle: Lifecycle) {
    // Keyed on both arguments: when either one changes, onDispose removes the old observer from
    // the old lifecycle before the new pair is registered. Leaving composition removes it as well.
    DisposableEffect(observer, lifecycle) {
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}

/** The contact form over the account tab. */
@Composable
fun ContactFormPopin(
    onNoInternet: () -> Unit,
    onSuccess: () -> Unit,
    onError: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Turning off the platform default width lets the form take the full width. A back press or an
    // outside tap calls onDismiss, just as the form's own close does.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        ContactForm(
            onNoInternet = onNoInternet,
            onPostContactSuccess = onSuccess,
            onPostContactError = onError,
            onCloseRequested = onDismiss,
        )
    }
}

/** Offers the home-screen widgets' presentation. */
@Composable
fun WidgetsOnboardingPopin(onOpenOnboarding: () -> Unit, onDismiss: () -> Unit) {
    // The confirm button only calls onOpenOnboarding and does not dismiss. Closing the dialog
    // after it is left to whoever holds its visibility.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.account_widgets_popin_title)) },
        text = { Text(stringResource(R.string.account_widgets_popin_text)) },
        confirmButton = { TextButton(onClick = onOpenOnboarding) { Text(stringResource(R.string.account_widgets_popin_cta)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.toast_close)) } },
    )
}

/** Presents the pickup without kiosk; its buttons are tracked as the popin's CTAs. */
@Composable
fun WithoutKioskPromotionPopin(analyticsTracker: AnalyticsTracker, onNavigate: () -> Unit, onDismiss: () -> Unit) {
    // Each button tracks before it runs its callback. A dismissal by back press or outside tap
    // goes straight to onDismiss with no tracking call.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.without_kiosk_popin_title)) },
        text = { Text(stringResource(R.string.without_kiosk_popin_description)) },
        confirmButton = {
            TextButton(onClick = {
                analyticsTracker.trackPopinCta(PopinPanelType.WITHOUT_KIOSK_INFORMATION_POPIN, "decouvrir")
                onNavigate()
            }) { Text(stringResource(R.string.without_kiosk_popin_positive_cta)) }
        },
        dismissButton = {
            TextButton(onClick = {
                analyticsTracker.trackPopinCta(PopinPanelType.WITHOUT_KIOSK_INFORMATION_POPIN, "fermer")
                onDismiss()
            }) { Text(stringResource(R.string.without_kiosk_popin_negative_cta)) }
        },
    )
}
