/*
 * On first composition, runs grantedAction at once if the permission is already held, and
 * otherwise launches a request whose result goes to grantedAction or onFail.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * 基于 Compose 的权限申请方式，传入对应的回调函数，当权限申请成功时执行 [grantedAction]，如果不成功则执行 [onFail]
 */
@Composable
fun RequestPermissionHelper(
    grantedAction: () -> Unit,
    onFail: () -> Unit = ::doNothing,
    permission: String
) {
    val context = LocalContext.current
    val permissionRequestState = PermissionRequestState()
    val requestCallback = rememberPermissionLauncher(permissionRequestState) { isGranted ->
        onPermissionResult(grantedAction, onFail, isGranted)
    }

    // Keyed on Unit, the check runs once while this composable stays in the composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        requestPermission(context, permission, requestCallback, grantedAction)
    }
}

private fun doNothing() = Unit

private fun onPermissionResult(
    grantedAction: () -> Unit,
    onFail: () -> Unit,
    isGranted: Boolean
) {
    if (isGranted) {
        grantedAction()
    } else {
        onFail()
    }
}

fun requestPermission(
    context: Context,
    permission: String,
    launcher: PermissionLauncher,
    grantedAction: () -> Unit
) {
    if (
        ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        grantedAction()
    } else {
        // Only a request through this launcher can end in onFail; the already-granted path never
        // calls it.
        launcher.launch(permission)
    }
}
