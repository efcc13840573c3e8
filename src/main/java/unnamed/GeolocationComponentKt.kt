/*
 * Runs the location permission flow of a Compose screen as a state machine over
 * GeolocationComponentStatus, which the handler holds and GeolocationComponent reads from uiState.
 * Each composition shows one piece for the current status: a requester that inspects the
 * permission, an effect that launches the system prompt, or one of two dialogs that open system or
 * app settings. Status changes go back through updateStatusRequested, which is handler::setStatus,
 * so the next composition picks the next step. Settings buttons set PermissionRequested, while
 * cancel and dismiss set Idle; a permission that is still denied on return from
 * PermissionRequested becomes PermissionDenied.
 */
package unnamed

import android.content.Context
import android.net.Uri

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.res.stringResource
import com.lanlevio.chronodrive.R

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Shown for GeolocationDisabled. The log call sits in the composable body, so it runs on every
 * recomposition, not once per display.
 */
@Composable
fun GeolocationLocationSettingsDialog(updateStatusRequested: (GeolocationComponentStatus) -> Unit) {
    Logger.log("should open settings to enabled location")
    val context = LocalContext.current.applicationContext
    AlertDialog(
        onDismissRequest = { dismissStatus(updateStatusRequested) },
        confirmButton = { LocationSettingsConfirmButton(context, updateStatusRequested) },
        dismissButton = { LocationSettingsCancelButton(updateStatusRequested) },
        text = { Text(text = stringResource(id = R.string.geolocation_location_settings_dialog_text)) }
    )
}

/**
 * Back press or tapping outside ends the same way as cancel: Idle removes the dialog from the
 * composition.
 */
private fun dismissStatus(updateStatusRequested: (GeolocationComponentStatus) -> Unit) {
    updateStatusRequested(GeolocationComponentStatus.Idle)
}

@Composable
private fun LocationSettingsConfirmButton(
    context: Context,
    updateStatusRequested: (GeolocationComponentStatus) -> Unit
) {
    val okString = stringResource(id = android.R.string.ok)
    DialogButton(text = okString, onClick = { openLocationSettings(context, updateStatusRequested) })
}

private fun openLocationSettings(
    context: Context,
    updateStatusRequested: (GeolocationComponentStatus) -> Unit
) {
    // The context is the application context, which has no task of its own, so startActivity needs
    // FLAG_ACTIVITY_NEW_TASK here.
    context.startActivity(android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        .apply { addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) })
    // Set right after leaving, so that on return GeolocationComponent can compare the permission
    // status against PermissionRequested.
    updateStatusRequested(GeolocationComponentStatus.PermissionRequested)
}

@Composable
private fun LocationSettingsCancelButton(updateStatusRequested: (GeolocationComponentStatus) -> Unit) {
    val cancelString = stringResource(id = android.R.string.cancel)
    DialogButton(text = cancelString, onClick = { cancelLocationSettings(updateStatusRequested) })
}

private fun cancelLocationSettings(updateStatusRequested: (GeolocationComponentStatus) -> Unit) {
    updateStatusRequested(GeolocationComponentStatus.Idle)
}

/**
 * Picks the next step while the status is PermissionRequired, using the permission status that
 * GeolocationComponent passes in.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GeolocationPermissionRequester(
    permissionStateStatus: PermissionStatus,
    updateStatusRequested: (GeolocationComponentStatus) -> Unit,
    hasAlreadySeenGeolocationPermissionDialog: () -> Boolean
) {
    // Re-runs only when the permission status changes, so a status update that keeps PermissionRequired
    // does not request twice.
    LaunchedEffect(permissionStateStatus) {
        when (permissionStateStatus) {
            is PermissionStatus.Denied -> {
                Logger.log(
                    "denied rationale? ${permissionStateStatus.shouldShowRationale} hasSeenPermissionDialog? ${
                        hasAlreadySeenGeolocationPermissionDialog().toString()
                    }"
                )
                // The app settings dialog is chosen only when no rationale is due and the dialog
                // has been seen before. With rationale false and not yet seen, or with rationale
                // true after one refusal, the flow goes to DialogShown.
                // hasAlreadySeenGeolocationPermissionDialog is called again here, after the log.
                if (!permissionStateStatus.shouldShowRationale && hasAlreadySeenGeolocationPermissionDialog()) {
                    Logger.log("change status to GeolocationSettingsDialogDisplayed")
                    updateStatusRequested(GeolocationComponentStatus.ApplicationSettingsRequired)
                } else {
                    updateStatusRequested(GeolocationComponentStatus.DialogShown)
                }
            }
            // Granted here ends the flow, as does Granted in GeolocationComponent's own effect.
            PermissionStatus.Granted -> {
                updateStatusRequested(GeolocationComponentStatus.Enabled)
            }
        }
    }
}

/**
 * Draws no dialog itself: its only content is the effect below, which runs when DialogShown is
 * composed.
 */
@Composable
fun GeolocationPreRequestDialog(
    launchPermissionStateRequested: () -> Unit,
    updateStatusRequested: (GeolocationComponentStatus) -> Unit,
    onGeolocationPreRequestDialogOkRequested: () -> Unit,
) {
    // Keyed on Unit, so the request fires once each time DialogShown enters the composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        Logger.log("Launching system permission request")
        // The request returns before the user answers; the answer arrives later as a change of
        // locationPermissionState.status, which GeolocationComponent's effect observes.
        launchPermissionStateRequested()
        // PermissionRequested marks "waiting for the user to come back", so that GeolocationComponent
        // turns a later Denied status into PermissionDenied.
        updateStatusRequested(GeolocationComponentStatus.PermissionRequested)
        // Called after the status change, in the same coroutine, so the caller's callback sees
        // PermissionRequested already requested.
        onGeolocationPreRequestDialogOkRequested()
    }
}

/**
 * Shown for ApplicationSettingsRequired, where the system prompt is no longer offered, so the user
 * must grant access from the app's details screen.
 */
@Composable
fun GeolocationApplicationSettingsDialog(updateStatusRequested: (GeolocationComponentStatus) -> Unit) {
    Logger.log("should open settings to authorize ExampleShop to access to position")
    val context = LocalContext.current.applicationContext
    androidx.compose.material3.AlertDialog(
        onDismissRequest = { dismissApplicationStatus(updateStatusRequested) },
        confirmButton = { ApplicationSettingsConfirmButton(context, updateStatusRequested) },
        dismissButton = { ApplicationSettingsCancelButton(updateStatusRequested) },
        text = { Text(text = stringResource(id = R.string.geolocation_application_settings_dialog_text)) }
    )
}

private fun dismissApplicationStatus(updateStatusRequested: (GeolocationComponentStatus) -> Unit) {
    updateStatusRequested(GeolocationComponentStatus.Idle)
}

@Composable
private fun ApplicationSettingsConfirmButton(
    context: Context,
    updateStatusRequested: (GeolocationComponentStatus) -> Unit
) {
    val okString = stringResource(id = android.R.string.ok)
    DialogButton(text = okString, onClick = { openApplicationSettings(context, updateStatusRequested) })
}

private fun openApplicationSettings(
    context: Context,
    updateStatusRequested: (GeolocationComponentStatus) -> Unit
) {
    context.startActivity(android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .apply {
            // The package Uri makes the settings screen open on this app's own details rather than
            // on a list.
            data = Uri.fromParts("package", context.packageName, null)
            addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    // Same follow-up as for location settings: a return without granting turns this into
    // PermissionDenied through the resume observer.
    updateStatusRequested(GeolocationComponentStatus.PermissionRequested)
}

@Composable
private fun ApplicationSettingsCancelButton(updateStatusRequested: (GeolocationComponentStatus) -> Unit) {
    val cancelString = stringResource(id = android.R.string.cancel)
    DialogButton(text = cancelString, onClick = { cancelApplicationSettings(updateStatusRequested) })
}

private fun cancelApplicationSettings(updateStatusRequested: (GeolocationComponentStatus) -> Unit) {
    updateStatusRequested(GeolocationComponentStatus.Idle)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GeolocationComponent(
    modifier: Modifier = Modifier,
    handler: GeolocationComponentHandler,
    uiState: GeolocationState,
    onPreRequestDialogOk: () -> Unit = {}
) {
    // Tracks ACCESS_FINE_LOCATION only; its status is state, so a granted or refused request
    // recomposes this component.
    val locationPermissionState = rememberPermissionState(android.Manifest.permission.ACCESS_FINE_LOCATION)
    // Keyed on the permission status, so it runs on first composition and on each change. Granted
    // moves any status to Enabled, including a grant made in the settings app.
    LaunchedEffect(locationPermissionState.status) {
        val permissionStatus = locationPermissionState.status
        when (permissionStatus) {
            PermissionStatus.Granted -> {
                handler.setStatus(GeolocationComponentStatus.Enabled)
            }
            is PermissionStatus.Denied -> {
                // Still denied after leaving for the settings screen or the system request
                if (uiState.status == GeolocationComponentStatus.PermissionRequested) {
                    handler.setStatus(GeolocationComponentStatus.PermissionDenied)
                }
            }
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer below is created once per lifecycle owner. Without rememberUpdatedState, it
    // would keep reading the status captured when it was created.
    val currentStatus = rememberUpdatedState(uiState.status)
    // The status key above does not change when the user comes back from settings still denied,
    // so the same check also runs on each resume.
    DisposableEffect(lifecycleOwner) {
        // Example: in ApplicationSettingsRequired the user taps OK, so the status becomes
        // PermissionRequested. They return without granting, so ON_RESUME finds Denied and sets
        // PermissionDenied.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME &&
                locationPermissionState.status is PermissionStatus.Denied &&
                currentStatus.value == GeolocationComponentStatus.PermissionRequested
            ) {
                handler.setStatus(GeolocationComponentStatus.PermissionDenied)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves stops it from calling the handler after
        // this component is gone.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Every status without a branch here, such as Idle, Enabled, PermissionRequested or
    // PermissionDenied, draws nothing. The effects above still run for those statuses.
    when (uiState.status) {
        GeolocationComponentStatus.PermissionRequired -> {
            GeolocationPermissionRequester(
                locationPermissionState.status,
                handler::setStatus,
                handler::hasSeenLocationDialog
            )
        }
        GeolocationComponentStatus.DialogShown -> {
            // The OK callback from the caller is passed through unchanged and runs once the
            // request has been launched.
            GeolocationPreRequestDialog(
                launchPermissionStateRequested = locationPermissionState::launchPermissionRequest,
                updateStatusRequested = handler::setStatus,
                onGeolocationPreRequestDialogOkRequested = onPreRequestDialogOk
            )
        }
        GeolocationComponentStatus.ApplicationSettingsRequired -> {
            GeolocationApplicationSettingsDialog(updateStatusRequested = handler::setStatus)
        }
        GeolocationComponentStatus.GeolocationDisabled -> {
            GeolocationLocationSettingsDialog(updateStatusRequested = handler::setStatus)
        }
        else -> {}
    }
}
