package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanlevio.chronodrive.R

/**
 * Explains why [permission] is needed, then asks the system for it: [onGranted] when it is given,
 * [onDenied] when it is refused or the explanation is dismissed.
 */
@Composable
fun PermissionRequestDialog(onGranted: () -> Unit, onDenied: () -> Unit, permission: String) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) onGranted() else onDenied()
    }
    AlertDialog(
        onDismissRequest = onDenied,
        text = { AppText(text = stringResource(R.string.camera_permission_message), style = TypographyStyles.body2) },
        confirmButton = {
            TextButton(onClick = { launcher.launch(permission) }) {
                AppText(text = stringResource(R.string.camera_permission_allow), style = LabelTextStyle)
            }
        },
        dismissButton = {
            TextButton(onClick = onDenied) { AppText(text = stringResource(R.string.common_cancel), style = LabelTextStyle) }
        },
    )
}

/** The permission was refused for good: [onOpenSettings] opens the app's settings, [onCancel] closes. */
@Composable
fun PermissionSettingsDialog(onOpenSettings: () -> Unit, onCancel: () -> Unit) {
    AlertDialog(
        onDismissRequest = onCancel,
        text = { AppText(text = stringResource(R.string.camera_permission_settings_message), style = TypographyStyles.body2) },
        confirmButton = {
            TextButton(onClick = onOpenSettings) {
                AppText(text = stringResource(R.string.camera_permission_open_settings), style = LabelTextStyle)
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) { AppText(text = stringResource(R.string.common_cancel), style = LabelTextStyle) }
        },
    )
}
