package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Start destination of the Compose host: shown for no longer than it takes ComposeMainActivity to
 * navigate to the route it was opened with, so it draws nothing but the background.
 */
@Composable
fun MainScreen() {
    Box(Modifier.fillMaxSize())
}
