/*
 * Small Compose popins for the product list, each a padded column of AppText, spacers and buttons
 * wrapped in Popin, which hands its dismiss callback and content straight to PopinDialog. Texts
 * come from string resources, except the values the caller passes in. No popin keeps state of its
 * own; every choice leaves only through a lambda. The lambda given as the dismiss request is set
 * separately in each Popin call, so it is not always the one a button calls.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.category.ClientFeedbackType
import com.lanlevio.chronodrive.model.category.kamino.KaminoDsa

// The product list's popins: a rounded dialog and the messages it carries.

/** The popin ([PopinDialog]) under the name some screens give it. */
@Composable
fun Popin(onDismissRequest: () -> Unit, content: @Composable () -> Unit) = PopinDialog(onDismissRequest, content)

/** A title and its description, one under the other. */
@Composable
fun DlcTextPair(
    title: String,
    description: String,
    modifier: Modifier,
    titleStyle: TextStyle,
    descriptionStyle: TextStyle,
    textAlign: TextAlign,
) {
    // The caller's modifier sizes and places the pair, and both texts share one alignment, so a
    // centred title always comes with a centred description.
    Column(modifier = modifier) {
        AppText(text = title, style = titleStyle, textAlign = textAlign)
        // The 4dp gap is fixed here and does not come from the caller's modifier.
        Spacer(Modifier.height(4.dp))
        AppText(text = description, style = descriptionStyle, textAlign = textAlign)
    }
}

/** Asks for the consent of the hunting game. */
@Composable
fun HandlerDialog(modifier: Modifier, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The dialog's dismiss request and the Cancel button both call onDismiss, so any way of
    // leaving other than Confirm reaches the caller as a refusal.
    Popin(onDismissRequest = onDismiss) {
        // Unlike the other popins, this one takes the caller's modifier; the caller's modifier
        // comes first in the chain and the 20dp padding is added after it.
        Column(modifier = modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            AppText(text = stringResource(R.string.hunting_game_consent_message), style = TypographyStyles.body2, textAlign = TextAlign.Center)
            Spacer(Modifier.height(16.dp))
            // Cancel comes first in the row and Confirm second, with 12dp between them.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                SecondaryButton(text = stringResource(R.string.common_cancel), onClick = onDismiss)
                PrimaryButton(text = stringResource(R.string.common_confirm), onClick = onConfirm)
            }
        }
    }
}

/** Who pays for a sponsored product's place ([product]'s DSA), with the way to the consent choices. */
@Composable
fun SponsoredInformationPopin(product: KaminoDsa, onCta: () -> Unit, onDismissWithActivity: () -> Unit, onClose: () -> Unit) {
    // Dismissing the dialog calls onClose, the bottom button calls onCta and the consent line
    // calls onDismissWithActivity, so the caller can tell all three apart.
    Popin(onDismissRequest = onClose) {
        Column(modifier = Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            AppText(text = stringResource(R.string.sponsored_popin_title), style = TitleStyles.popinTitle, textAlign = TextAlign.Center)
            Spacer(Modifier.height(16.dp))
            // The brand is formatted into the message; a null brand becomes an empty string, so
            // the message still renders, only with an empty slot.
            AppText(
                text = stringResource(R.string.sponsored_popin_message, product.brand.orEmpty()),
                style = TypographyStyles.body2,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(8.dp))
            // The consent line is drawn in the link colour and is clickable without a ripple.
            AppText(
                text = stringResource(R.string.sponsored_popin_consent),
                style = LabelTextStyle,
                color = ThemeColors.link,
                modifier = Modifier.noRippleClickable(onDismissWithActivity),
            )
            Spacer(Modifier.height(16.dp))
            PrimaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.Close), onClick = onCta)
        }
    }
}

/** The home delivery's limit reached for a kind of product ([productName]), with the limit's message. */
@Composable
fun MaxQuantityLadPopin(productName: ProductType, maxQuantity: String, onInfo: () -> Unit, onClose: () -> Unit) {
    // The limit message arrives already formatted in maxQuantity and is shown as given. The
    // dismiss request calls onClose, while the button calls onInfo.
    Popin(onDismissRequest = onClose) {
        Column(modifier = Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            AppText(text = stringResource(R.string.max_quantity_lad_title), style = TitleStyles.popinTitle, textAlign = TextAlign.Center)
            Spacer(Modifier.height(16.dp))
            AppText(text = maxQuantity, style = TypographyStyles.body2, textAlign = TextAlign.Center)
            Spacer(Modifier.height(16.dp))
            PrimaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.max_quantity_lad_understood), onClick = onInfo)
        }
    }
}

/** Asks why the search's results did not suit ([type]); the choice is submitted. */
@Composable
fun ClientFeedbackPopin(type: ClientFeedbackType, onDismiss: () -> Unit, onSubmit: (String) -> Unit) {
    // The labels are resolved during composition, and onSubmit receives the label text itself
    // rather than an index. For example, tapping the third row passes the localized string of
    // client_feedback_choice_other.
    val choices = listOf(
        stringResource(R.string.client_feedback_choice_missing),
        stringResource(R.string.client_feedback_choice_irrelevant),
        stringResource(R.string.client_feedback_choice_other),
    )
    Popin(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(20.dp)) {
            AppText(text = stringResource(R.string.client_feedback_title), style = TitleStyles.popinTitle)
            Spacer(Modifier.height(12.dp))
            // Each label fills the width, and its 12dp vertical padding comes after the click
            // modifier, so the padding lies inside the tappable area.
            choices.forEach { choice ->
                AppText(
                    text = choice,
                    style = TypographyStyles.body2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable { onSubmit(choice) }
                        .padding(vertical = 12.dp),
                )
            }
            // Cancel and the dialog's dismiss request both call onDismiss, so without a choice
            // nothing is submitted.
            SecondaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.common_cancel), onClick = onDismiss)
        }
    }
}

/** Offers to turn on the notifications (the settings open), or to close. */
@Composable
fun FeedbackClosePopin(onDismiss: () -> Unit, onClose: () -> Unit) {
    // The dismiss request and the "no thanks" button call onClose, while the activate button calls
    // onDismiss.
    Popin(onDismissRequest = onClose) {
        Column(modifier = Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            AppText(text = stringResource(R.string.notification_consent_message), style = TypographyStyles.body2, textAlign = TextAlign.Center)
            Spacer(Modifier.height(16.dp))
            PrimaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.notification_consent_activate), onClick = onDismiss)
            SecondaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.common_no_thanks), onClick = onClose)
        }
    }
}
