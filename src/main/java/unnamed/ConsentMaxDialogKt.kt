/*
 * Shows the consent dialog as a Compose Dialog that only its own content can steer. It sizes the
 * container from an explicit width fraction or from the screen orientation. It then passes the
 * shared view model and the configured privacy page down to DialogContent. It also defines two
 * navigation helpers on the view model.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun ConsentMaxDialog(
    width: Float?
) {
    val viewModel: ConsentDialogViewModel = viewModel()
    val dialogDetails    = viewModel.dialogDetails.value
    val privacyPage      = dialogDetails?.dialogSettings?.uiSettings?.content?.privacyPage

    val orientation      = LocalConfiguration.current.orientation
    // A non-null width wins. Otherwise portrait uses 0.9 and any other orientation uses 0.65, so a
    // 1000 px wide landscape area gives a 650 px container.
    val containerPercent =
        width ?: if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            0.9f
        } else {
            0.65f
        }

    val containerPadding = 24.dp

    MaterialTheme(typography = Typography()) {
        // Back presses and outside taps are ignored and onDismissRequest does nothing, so the
        // dialog stays shown while it is composed. The platform default width is turned off so the
        // width fraction takes effect.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress      = false,
                dismissOnClickOutside   = false,
                usePlatformDefaultWidth = false
            )
        ) {
            DialogContent(
                containerPadding  = containerPadding,
                containerPercent  = containerPercent,
                viewModel         = viewModel,
                privacyPage       = privacyPage
            )
        }
    }
}

/**
 * Changing currentPage recomposes DialogContent into the partners list.
 */
internal fun ConsentDialogViewModel.showPartners() {
    currentPage.value = ConsentPage.PARTNERS
}

/**
 * This does not close the dialog; it returns to the intro page.
 */
internal fun ConsentDialogViewModel.onDismiss() {
    showIntro()
}
