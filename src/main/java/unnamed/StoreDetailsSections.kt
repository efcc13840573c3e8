/*
 * Three sections of the store details screen: contact, weekly opening hours and the action
 * buttons. The hours and the actions both depend on isLoadingLocation. While it is true, no day
 * rows show, the notify-opening button shows and the choose-store button is hidden. Each button
 * only calls back to the caller, and each day's hours text comes from the caller's
 * getFormattedHours.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/** The store's e-mail and phone under their label, and the button that opens the contact form. */
@Composable
fun StoreDetailsContact(
    modifier: Modifier,
    onContactFormRequested: () -> Unit,
    storeEmail: String,
    storePhone: String,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        LabelTitle(text = stringResource(R.string.store_details_contact_label), style = TypographyStyles.title2)
        StyledText(text = storeEmail, style = TypographyStyles.heading3)
        StyledText(text = storePhone, style = TypographyStyles.heading3)
        // The button reuses the contact label string of the section title as its text.
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.store_details_contact_label),
            onClick = onContactFormRequested,
        )
    }
}

/** One line per week day with the hours [getFormattedHours] gives; none while the store is not open yet. */
@Composable
fun StoreDetailsOpeningHours(
    modifier: Modifier,
    isLoadingLocation: Boolean,
    getFormattedHours: (WeekDay) -> String?,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        LabelTitle(text = stringResource(R.string.store_details_opening_hours_label), style = TypographyStyles.title2)
        if (!isLoadingLocation) {
            // Rows follow WeekDay's declaration order.
            WeekDay.entries.forEach { day ->
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // valueOf needs each WeekDay entry to have the same name as a
                    // java.time.DayOfWeek entry, or it throws. The day name is then the French
                    // full name with a capital first letter, e.g. MONDAY gives "Lundi".
                    StyledText(text = DayOfWeek.valueOf(day.name).getDisplayName(TextStyle.FULL, Locale.FRANCE).replaceFirstChar { it.uppercase(Locale.FRANCE) }, style = TypographyStyles.heading3)
                    // A day without hours gets an empty string, so its row keeps the day name and
                    // leaves the right side blank.
                    StyledText(text = getFormattedHours(day) ?: "", style = TypographyStyles.heading3)
                }
            }
        }
    }
}

/** Choosing the store, or, for a store that opens soon, asking to be told of its opening. */
@Composable
fun StoreDetailsActions(
    modifier: Modifier = Modifier,
    isLoadingLocation: Boolean,
    showSecondary: Boolean,
    onOpeningContactFormRequested: () -> Unit,
    onChooseStoreRequested: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The notify button shows when either flag is set. While loading it is the only button,
        // because isLoadingLocation being true also hides the choose button below.
        if (isLoadingLocation || showSecondary) {
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.store_details_notify_opening),
                onClick = onOpeningContactFormRequested,
            )
        }
        if (!isLoadingLocation) {
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.store_details_choose_store),
                onClick = onChooseStoreRequested,
            )
        }
    }
}
