/*
 * Shows a modal bottom sheet that asks for an email address and hands it back to the caller. The
 * public composable only hosts the sheet and forwards its arguments to the private content
 * composable, which keeps the typed text in remembered state. Sending is gated on
 * text.isValidEmail() in two places: the Send button is disabled while the check fails, and the
 * shared onSend lambda checks again, so the keyboard Done action follows the same rule. A
 * successful send calls onSendRequested and then onCloseRequested, while the header, the Cancel
 * button and dismissing the sheet call onCloseRequested alone.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendMailBottomSheet(
    modifier: Modifier = Modifier,
    email: String = "",
    onCloseRequested: () -> Unit,
    onSendRequested: (String, String) -> Unit
) {
    // Swiping the sheet away or tapping outside it also ends in onCloseRequested, the same as the
    // close controls.
    ModalBottomSheet(onDismissRequest = onCloseRequested) {
        // Arguments are passed by position in the private function's order, and the caller's
        // modifier styles the inner column, not the sheet itself.
        SendMailBottomSheetContent(
            onSendRequested,
            email,
            onCloseRequested,
            modifier
        )
    }
}

@Composable
private fun SendMailBottomSheetContent(
    onSendRequested: (String, String) -> Unit,
    email: String,
    onCloseRequested: () -> Unit,
    modifier: Modifier
) {
    // Starts empty each time the content enters composition and is kept across recompositions
    // only; it is separate from the email parameter, which is passed through unchanged.
    var text by remember { mutableStateOf("") }
    // Only sends (and closes the sheet) when the entered address is valid
    val onSend = {
        if (text.isValidEmail()) {
            // The typed address goes first and the email parameter second.
            onSendRequested(text, email)
            // The sheet is closed only after a successful send, so invalid input leaves it open
            // and does nothing.
            onCloseRequested()
        }
    }

    // The 16dp clip rounds the column's corners, and the bottom padding reuses the same dimension
    // as the horizontal padding of the rows below.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .padding(bottom = dimensionResource(R.dimen.ui_footnote)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This header closes the sheet without sending, and it is labelled with the close string.
        BottomSheetHeader(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = stringResource(R.string.go_ui_close),
            onClick = onCloseRequested
        )

        HorizontalDivider(
            color = ThemeColors.dividerColor()
        )

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.ui_footnote)),
            text = stringResource(R.string.go_ui_ecommerce_book_inspection_emailbottomsheet_title),
            style = heading3
        )

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.ui_footnote)),
            text = stringResource(R.string.go_ui_ecommerce_book_inspection_emailbottomsheet_subtitle),
            style = heading5,
            color = ThemeColors.subtitleColor()
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Each keystroke writes to text. This triggers a recomposition that re-evaluates the Send
        // button's enabled state, and Done on the keyboard runs the same validity-checked onSend.
        AppTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.ui_footnote)),
            value = text,
            onValueChanged = { text = it },
            placeholder = 2132018908,
            keyboardActions = KeyboardActions(
                onDone = { onSend() }
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            )
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The enabled flag is recomputed from text on every recomposition, and onClick still goes
        // through the check inside onSend.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.ui_footnote)),
            text = stringResource(R.string.go_ui_ecommerce_book_inspection_emailbottomsheet_send),
            onClick = onSend,
            enabled = text.isValidEmail()
        )

        Spacer(modifier = Modifier.height(20.dp))

        // align overrides the column's Start alignment to center only this button.
        TextButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onClick = onCloseRequested,
        ) {
            Text(text = stringResource(R.string.go_ui_cancel))
        }
    }
}
