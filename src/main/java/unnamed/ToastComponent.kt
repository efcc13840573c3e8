package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import kotlinx.coroutines.delay

/**
 * Shows the toast [state] holds (red for an error, green for a success) until closed; a temporary
 * one hides itself after a few seconds.
 */
@Composable
fun ToastComponent(
    modifier: Modifier = Modifier,
    snackbar: ToastManager,
    state: ToastComponentUiState,
) {
    if (!state.isVisible) return
    if (state.isTemporaryMessageEnabled) {
        LaunchedEffect(state) {
            delay(5000)
            snackbar.hide()
        }
    }
    val text = state.message ?: state.messageRes?.let { stringResource(it) }.orEmpty()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (state.type == SnackType.SUCCESS) Color(0xFF1E7B34) else Color(0xFFC8102E), RoundedCornerShape(8.dp))
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(text = text, style = body2, color = ThemeColors.white, modifier = Modifier.weight(1f))
        IconButton(onClick = { snackbar.hide() }) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.webview_close), tint = ThemeColors.white)
        }
    }
}
