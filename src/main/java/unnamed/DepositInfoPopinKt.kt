/*
 * Compose popin that explains a deposit in three rows, each a remote image beside a label. Below
 * them come a reminder box, a "do not display" checkbox row and a send-photo button. The checkbox
 * state lives only in local remembered state. Tapping the row flips it and reports the new value,
 * and the button reports the current value through onCloseRequested. Dismissing the popin calls
 * onDismissRequest with no value. Two private helpers supply the fixed 24dp gaps and the
 * image-and-label rows.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.material3.Checkbox
import coil.compose.AsyncImage
import androidx.compose.ui.res.painterResource
import com.lanlevio.chronodrive.R
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun DepositInfoPopin(
    modifier: Modifier = Modifier,
    onCloseRequested: (shouldShowAgain: Boolean) -> Unit,
    onShouldShowAgainCheckboxClicked: (shouldShowAgain: Boolean) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Starts unticked each time the popin enters composition and lasts through recompositions.
    // Nothing here seeds it from the callers.
    var isChecked by remember { mutableStateOf(false) }

    Popin(
        onDismissRequest = onDismissRequest
    ) {
        val scrollState = rememberScrollState()
        // The caller's modifier is applied to this inner column, not to the popin. Because padding
        // comes before verticalScroll, the padding stays fixed outside the scrolling area.
        Column(
            modifier = modifier
                .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 20.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleLabel(
                text = stringResource(R.string.common_deposit_modal_title),
                style = TitleStyles.popinTitle,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = ThemeColors.primaryText,
            )

            DepositSpacer()

            NumberTextRow(
                labelRes = R.string.common_deposit_step_1,
                imageUrl = "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/ASSET_UID_1/consigne-1",
            )

            DepositSpacer()

            NumberTextRow(
                labelRes = R.string.common_deposit_step_2,
                imageUrl = "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/ASSET_UID_2/consigne-2",
            )

            DepositSpacer()

            // Only this row gets 2dp start and 6dp end padding, so it sits slightly inset compared
            // with the first two.
            NumberTextRow(
                modifier = Modifier.padding(start = 2.dp, end = 6.dp),
                labelRes = R.string.common_deposit_step_3,
                imageUrl = "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/ASSET_UID_3/consigne-3",
            )

            DepositSpacer()

            Box(
                modifier = Modifier
                    .background(ThemeColors.infoBackground, RoundedCornerShape(8.dp))
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(R.string.common_deposit_reminder),
                    style = TypographyStyles.bodySmall,
                    color = ThemeColors.primaryText,
                )
            }

            DepositSpacer()

            // The checkbox below has onCheckedChange = null, so this row's no-ripple click is the
            // only way to toggle it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable {
                        // The state is flipped before the callback, so the callback gets the new
                        // value: unticked to ticked passes true.
                        isChecked = !isChecked
                        onShouldShowAgainCheckboxClicked(isChecked)
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(checked = isChecked, onCheckedChange = null)
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.common_deposit_do_not_display),
                    style = TypographyStyles.heading3,
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Only calls onCloseRequested with the current tick state. Closing the popin is left
            // to the caller.
            Button2(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.common_deposit_send_photo),
                onClick = {
                    onCloseRequested(isChecked)
                },
            )
        }
    }
}

@Composable
private fun DepositSpacer() {
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Lays out a 60dp image and a label side by side, 8dp apart and centered vertically. The caller's
 * modifier goes on the row.
 */
@Composable
private fun NumberTextRow(
    modifier: Modifier = Modifier,
    @StringRes labelRes: Int,
    imageUrl: String?,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Coil draws the error painter when loading fails and the fallback painter when imageUrl
        // is null. FillWidth scales the image to the box width.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.size(60.dp),
            contentScale = ContentScale.FillWidth,
            error = painterResource(2131231435),
            fallback = painterResource(2131231437),
        )

        Text(
            text = stringResource(labelRes),
            style = TypographyStyles.heading3,
        )
    }
}
