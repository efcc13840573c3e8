package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether a permission request of [RequestPermissionHelper] is under way. */
class PermissionRequestState {
    var isRequesting by mutableStateOf(false)
}

/** Asks the system for one permission; the answer goes to the callback it was made with. */
fun interface PermissionLauncher {
    fun launch(permission: String)
}

/** A [PermissionLauncher] on the system's permission request, answering [onResult] with the grant. */
@Composable
fun rememberPermissionLauncher(state: PermissionRequestState, onResult: (Boolean) -> Unit): PermissionLauncher {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        state.isRequesting = false
        onResult(isGranted)
    }
    return PermissionLauncher { permission ->
        state.isRequesting = true
        launcher.launch(permission)
    }
}
