package unnamed

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlevio.chronodrive.R

/**
 * The Widgets Onboarding screen.
 *
 * @param onCloseRequested The event that occurs when the close button is tapped.
 */
@Composable
fun WidgetsOnboardingScreen(onCloseRequested: () -> Unit) {
    // Only `topBar` is filled and the content is empty, so the screen shows just the header.
    // `systemBarsPadding` keeps that header clear of the system bars.
    Scaffold(
        modifier = Modifier
            .systemBarsPadding(),
        topBar = {
            widgetsOnboardingContent(onCloseRequested)
        },
        content = { }
    )
}

@Composable
private fun widgetsOnboardingContent(onCloseRequested: () -> Unit) {
    // The header's close action calls `onCloseRequested` directly, and this screen keeps no state
    // of its own.
    CloseableTitle(text = stringResource(R.string.widgets_onboarding_dialog_title), onClose = onCloseRequested)
}
