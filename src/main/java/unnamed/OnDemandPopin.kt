/*
 * Shows a dialog with a title, a highlighted block whose description embeds a reformatted
 * promotion date, a checkbox row and an OK button. The date is reformatted first, and nothing is
 * composed when that fails. The checkbox state lives only in this composition. Each toggle is
 * reported through onShouldShowAgainCheckboxClicked, and the value at that moment is passed to
 * onCloseRequested when OK is pressed.
 */
package unnamed

import androidx.compose.material3.Checkbox
import androidx.compose.ui.text.font.FontWeight
import com.lanlevio.chronodrive.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun OnDemandPopin(
    modifier: Modifier = Modifier,
    promotionDate: String? = null,
    onCloseRequested: (Boolean) -> Unit,
    onShouldShowAgainCheckboxClicked: (Boolean) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Nothing is shown when the date cannot be reformatted.
    val formattedDate = DateUtils.reformatDate(
        inFormat = "yyyy-MM-dd'T'HH:mm:ssZ",
        outFormat = "d MMMM \u00e0 HH'h'mm",
        input = promotionDate
    )
        ?.replace("h00", "h")
        ?: return

    // Starts unchecked each time the popin enters composition; remember keeps it across
    // recompositions but not across configuration changes. Because the early return above comes
    // first, this state does not exist while the date is invalid.
    var isChecked by remember { mutableStateOf(false) }

    // Dismissing the dialog only calls onDismissRequest, so the checkbox value is not reported on
    // this path, unlike with the OK button.
    PopinDialog(
        onDismissRequest = onDismissRequest,
    ) {

        // The caller's modifier is applied to this content column, not to the dialog.
        Column(
            modifier = modifier
                .padding(
                    start = 20.dp,
                    top = 30.dp,
                    end = 20.dp,
                    bottom = 20.dp
                ),
        ) {

            LabelTitle(
                text = stringResource(R.string.msg_featured_cam_list_popin_title),
                style = TitleStyles.title,
                color = ThemeColors.titleText(),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Normal
            )

            Spacer(modifier = Modifier.height(24.dp))

            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(
                        color = ThemeColors.highlightBackground(),
                        shape = RoundedCornerShape(8.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Spacer(modifier = Modifier.height(8.dp))

                TextWithStyle(
                    text = stringResource(id = R.string.msg_ondemand_video_list_popin_subtitle),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    textStyle = TypographyStyles.body,
                    color = ThemeColors.bodyText(),
                )

                // formattedDate fills the string's format argument. For example, a time of 14:00
                // comes out as 14h after the h00 replacement, while 14:30 stays 14h30.
                TextWithStyle(
                    text = stringResource(
                        id = R.string.msg_ondemand_video_list_popin_description,
                        formattedDate
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    textStyle = TypographyStyles.description,
                    color = ThemeColors.bodyText(),
                    fontWeight = FontWeight.Normal,
                )

                Spacer(modifier = Modifier.height(8.dp))
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The whole row is the tap target, because the Checkbox below has a null
            // onCheckedChange and so does not handle taps itself.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .clickableArea {
                        // The value is flipped before reporting so the callback receives the new
                        // value.
                        isChecked = !isChecked
                        onShouldShowAgainCheckboxClicked(isChecked)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {

                Checkbox(
                    checked = isChecked,
                    onCheckedChange = null
                )

                Spacer(modifier = Modifier.width(8.dp))

                TextWithStyle(
                    text = stringResource(id = R.string.str_popup_reject_warn_message),
                    textStyle = TypographyStyles.body,
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Passes the current checkbox value; the caller has already seen each toggle, so this
            // is the final state at close.
            Button(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.str_popup_radio_ok),
                onClick = {
                    onCloseRequested(isChecked)
                }
            )
        }
    }
}
