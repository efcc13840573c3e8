package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/** A screen's top bar: its title and a close button. */
@Composable
fun CloseableTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onCloseRequested: () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        AppText(
            text = title,
            style = heading4,
            color = ThemeColors.darkGrey,
            modifier = Modifier.weight(1f).padding(start = 16.dp),
        )
        IconButton(onClick = onCloseRequested) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.webview_close))
        }
    }
}
