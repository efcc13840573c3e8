package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import kotlinx.coroutines.delay

/** Shows the toast of [manager] while [uiState] says so; an auto-dismissed toast hides after 4 s. */
@Composable
fun ToastHost(
    modifier: Modifier = Modifier,
    manager: ToastManager,
    uiState: ToastComponentUiState,
) {
    if (!uiState.isVisible) return
    LaunchedEffect(uiState) {
        if (uiState.autoDismiss) {
            delay(4000)
            manager.dismiss()
        }
    }
    Row(modifier = modifier) {
        Snackbar(
            action = if (uiState.autoDismiss) null else {
                { TextButton(onClick = { manager.dismiss() }) { Text(stringResource(R.string.toast_close)) } }
            },
        ) {
            Text(text = uiState.message, modifier = Modifier.padding(vertical = 4.dp))
        }
    }
}
