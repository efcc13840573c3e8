/*
 * Shows a dialog about the date passed as dlcFrom, choosing between a "tomorrow" message and a
 * message carrying that date in French day-month form. The date handling runs in the composable
 * body before any UI, and it sets two locals that pick the texts. The composable emits nothing
 * only when the date is in the future but its formatting fails. A remembered checkbox state is
 * toggled by tapping its row, reported through onShouldShowAgainCheckboxClicked on each toggle,
 * and handed to onCloseRequested when Close is pressed.
 */
package unnamed

import androidx.compose.material3.Checkbox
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun DlcPopin(
    modifier: Modifier = Modifier,
    dlcFrom: String? = null,
    onCloseRequested: (Boolean) -> Unit,
    onShouldShowAgainCheckboxClicked: (Boolean) -> Unit,
    onDismissRequest: () -> Unit
) {
    // showPopin = true selects the tomorrow texts; it turns false only for a date after today,
    // which switches to the formatted-date texts.
    var showPopin = true
    var formattedDate: String? = null

    // A null dlcFrom parses an empty string, which throws ParseException, so the popin falls back
    // to the tomorrow texts.
    try {
        val locale = Locale.FRANCE
        val fromFormat = SimpleDateFormat("yyyy-MM-dd", locale)
        val inputDate = fromFormat.parse(dlcFrom ?: "")

        // Formatting today and parsing it back gives midnight today, so after() is true only for a
        // later calendar day; a date equal to today keeps the tomorrow texts.
        if (inputDate != null && inputDate.after(fromFormat.parse(fromFormat.format(Date())))) {
            showPopin = false
            // "d MMMM" with the French locale gives the day without a leading zero and the full
            // month name, later passed into order_dlc_formateddate_message.
            val toFormat = SimpleDateFormat("d MMMM", locale)
            try {
                formattedDate = toFormat.format(inputDate)
            } catch (e: Exception) {
                // Without a formatted date the popin is not shown
            }
        }
    } catch (e: ParseException) {
        // An unparsable date keeps the default message
    }

    // This is reached only when a later date could not be formatted; the composable then emits
    // nothing, and the remember below is skipped.
    if (!showPopin && formattedDate == null) return

    // Starts unchecked each time the popin enters composition. It is the single source for the
    // checkbox, the toggle callback and the value passed on Close.
    var checked by remember { mutableStateOf(false) }

    Popin(onDismissRequest = onDismissRequest) {
        Column(
            modifier = modifier.padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LabelTitle(
                text = stringResource(R.string.order_dlc_popin_title),
                style = TitleStyles.popinTitle,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = AppColors.primaryText
            )
            Spacer(modifier = Modifier.height(24.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.boxBackground, RoundedCornerShape(8.dp)),
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                AppText(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.order_dlc_title),
                    style = TypographyStyles.heading3,
                    color = AppColors.primaryText,
                )
                Spacer(modifier = Modifier.height(2.dp))
                // Both branches share the same box; only the message text differs.
                if (showPopin) {
                    AppText(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.order_dlc_tomorrow_message),
                        style = TypographyStyles.title1,
                        color = AppColors.primaryText,
                        textAlign = TextAlign.Center
                    )
                } else {
                    formattedDate?.let { date ->
                        AppText(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            text = stringResource(R.string.order_dlc_formateddate_message, date),
                            style = TypographyStyles.title1,
                            color = AppColors.primaryText,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The title follows the same showPopin choice, while the description is the same in
            // both cases.
            DlcTextPair(
                title = stringResource(if (showPopin) R.string.order_dlc_tomorrow_title else R.string.order_dlc_formateddate_title),
                description = stringResource(R.string.order_dlc_all_order_description),
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(bottom = 10.dp),
                titleStyle = TypographyStyles.heading3,
                descriptionStyle = TypographyStyles.caption,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable {
                        // The new value is reported on each tap, before any Close, so the caller
                        // sees every toggle.
                        checked = !checked
                        onShouldShowAgainCheckboxClicked(checked)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onCheckedChange is null, so the checkbox only shows state, and taps are handled
                // by the surrounding Row.
                Checkbox(
                    checked = checked,
                    onCheckedChange = null,
                )

                Spacer(modifier = Modifier.width(8.dp))

                AppText(
                    text = stringResource(R.string.Dont_show_again),
                    style = TypographyStyles.heading3
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Passes the current checked value; dismissal through Popin's onDismissRequest carries
            // no checkbox value.
            Button2(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.Close),
                onClick = {
                    onCloseRequested(checked)
                },

            )
        }
    }
}
