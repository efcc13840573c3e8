/*
 * Shows a generic error message centred on the screen with a retry button; the button only calls
 * onRetryClick, so the caller decides what starting the load again means.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/** Full-screen error of a load that failed, with a button that starts it again. */
@Composable
fun ErrorScreen(onRetryClick: () -> Unit) {
    // Content is centred both ways in the full screen with 24 dp padding, keeping the message and
    // button together in the middle.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Centred text alignment keeps a message that wraps over several lines centred as well.
        Text(text = stringResource(R.string.generic_error), textAlign = TextAlign.Center)
        Spacer(Modifier.height(16.dp))
        Button(onClick = onRetryClick) {
            Text(text = stringResource(R.string.retry))
        }
    }
}
