/*
 * Renders the consent dialog's call-to-action buttons, reading dialog details from
 * ConsentDialogViewModel and choosing the set and order of buttons by screen orientation and by
 * whether the user is customizing. In landscape the buttons sit in a Row with 10dp spacing, and
 * weighted Spacers push groups apart; in portrait they are emitted directly into the caller's
 * layout. Each label comes from the nullable uiSettings chain, so a missing setting gives a null
 * text. Each click forwards to a view-model action.
 */
package unnamed

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun CTAs(customizing: Boolean) {
    val viewModel: ConsentDialogViewModel = viewModel()
    // A null value means the dialog details are not available yet, so a placeholder is shown
    // instead of any button.
    val dialogDetails = viewModel.dialogDetails.value
    if (dialogDetails == null) {
        Column {
            Text("No value")
        }
        // Returning early keeps every button below from running without details, and it lets
        // dialogDetails be used as non-null afterwards.
        return
    }

    if ((LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {

            if (customizing) {
                // The weighted Spacer takes all free width, which pushes the confirm and accept
                // buttons to the end of the row.
                Spacer(Modifier.weight(1f))
                run {
                    ConsentButton(
                        onClick = { viewModel.saveCustomChoices() },
                        details = dialogDetails,
                        text = dialogDetails.dialogSettings.uiSettings?.content?.buttons?.confirmMyChoices
                    )
                    ConsentButton(
                        onClick = { viewModel.acceptAll() },
                        details = dialogDetails,
                        text = dialogDetails.dialogSettings.uiSettings?.content?.buttons?.acceptAll
                    )

                }
            } else {
                println("CTAs: ${dialogDetails.dialogSettings.uiSettings?.content?.buttons?.configureSettings}")
                // The configure button stays at the start of the row; the Spacer after it
                // separates it from the reject and accept buttons on the right.
                ConsentButton(
                    onClick = { viewModel.openCustomize() },
                    details = dialogDetails,
                    text = dialogDetails.dialogSettings.uiSettings?.content?.buttons?.configureSettings,
                    showDivider = false
                )
                Spacer(Modifier.weight(1f))
                    ConsentButton(
                        onClick = { viewModel.rejectAll() },
                        details = dialogDetails,
                        text = dialogDetails.dialogSettings.uiSettings?.content?.buttons?.rejectAll
                    )
                    ConsentButton(
                        onClick = { viewModel.acceptAll() },
                        details = dialogDetails,
                        text = dialogDetails.dialogSettings.uiSettings?.content?.buttons?.acceptAll
                    )

            }

        }
    } else {
        // In portrait, accept comes first in both modes; when customizing, only accept and confirm
        // are shown, with no reject button.
        if (customizing) {
            ConsentButton(
                onClick = { viewModel.acceptAll() },
                details = dialogDetails,
                text = dialogDetails.dialogSettings.uiSettings?.content?.buttons?.acceptAll
            )
            ConsentButton(
                onClick = { viewModel.saveCustomChoices() },
                details = dialogDetails,
                text = dialogDetails.dialogSettings.uiSettings?.content?.buttons?.confirmMyChoices
            )
        } else {
            ConsentButton(
                onClick = { viewModel.acceptAll() },
                details = dialogDetails,
                text = dialogDetails.dialogSettings.uiSettings?.content?.buttons?.acceptAll
            )
            ConsentButton(
                onClick = { viewModel.rejectAll() },
                details = dialogDetails,
                text = dialogDetails.dialogSettings.uiSettings?.content?.buttons?.rejectAll
            )
            // The configure button is the only one that passes showDivider = false, in both
            // orientations; the others use ConsentButton's default.
            ConsentButton(
                onClick = { viewModel.openCustomize() },
                details = dialogDetails,
                text = dialogDetails.dialogSettings.uiSettings?.content?.buttons?.configureSettings,
                showDivider = false
            )
        }
    }


}
