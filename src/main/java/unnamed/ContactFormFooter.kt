/*
 * Decides from the form's field values whether the contact form may be sent, and draws a footer
 * with a send button, a labelled divider and two shortcuts to email or call the store.
 * ContactFormFooter computes the enabled flag and binds the shortcuts to the current Android
 * context. It then passes everything to ContactFormFooterContent, which only lays out the buttons
 * and forwards their clicks. Neither function holds state; every value comes in as a parameter.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.util.enumclass.CivilityEnum

@Composable
fun ContactFormFooter(
    modifier: Modifier = Modifier,
    isPhoneOnly: Boolean,
    civility: CivilityEnum,
    firstName: String,
    email: String,
    subject: String,
    message: String,
    storeEmail: String,
    storePhone: String,
    onPostContactFormRequested: () -> Unit
) {
    // The context is read during composition but used only later, inside the click lambdas that
    // open mail or the dialer.
    val context = LocalContext.current

    // In phone-only mode only subject and message must be non-empty. Otherwise firstName must be
    // non-empty, email must pass isValidEmail and civility must not be NONE. Example: isPhoneOnly
    // false with every text filled but civility NONE gives a disabled send button.
    val formIsEnabled = if (isPhoneOnly) {
        subject.isNotEmpty() && message.isNotEmpty()
    } else {
        subject.isNotEmpty() &&
            message.isNotEmpty() &&
            firstName.isNotEmpty() &&
            email.isValidEmail() &&
            civility != CivilityEnum.NONE
    }

    // The email and phone lambdas capture storeEmail and storePhone, so the shortcuts work whether
    // or not the form is valid.
    ContactFormFooterContent(
        modifier = modifier,
        enabled = formIsEnabled,
        onSendClick = onPostContactFormRequested,
        onEmailClick = { Utils.sendMail(context, storeEmail) },
        onPhoneClick = { Utils.callPhone(context, storePhone) }
    )
}

@Composable
fun ContactFormFooterContent(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onSendClick: () -> Unit,
    onEmailClick: () -> Unit,
    onPhoneClick: () -> Unit
) {
    // fillMaxWidth comes before background, so the footer colour covers the whole width.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(FooterBackgroundColor)
    ) {
        // Only this button depends on form validity; the two secondary buttons below are always
        // clickable.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.drive_user_contact_form_action_send),
            onClick = onSendClick,
            enabled = enabled
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Separator line with a label between the send button and the contact shortcuts
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both dividers have weight 1f, so they split the width left after the label equally
            // and keep the label centred.
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                color = DividerColor
            )
            AppText(
                text = stringResource(R.string.drive_user_contact_form_separator),
                style = caption,
                textAlign = TextAlign.Center
            )
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                color = DividerColor
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Equal 0.5f weights give each shortcut half of the row width that remains after the
            // 16dp spacer.
            SecondaryButton(
                modifier = Modifier.weight(0.5f),
                text = stringResource(R.string.drive_user_contact_form_action_send_email),
                onClick = onEmailClick,
                leadingIconRes = R.drawable.ic_mail
            )
            Spacer(modifier = Modifier.width(16.dp))
            SecondaryButton(
                modifier = Modifier.weight(0.5f),
                text = stringResource(R.string.drive_user_contact_form_action_call),
                onClick = onPhoneClick,
                leadingIconRes = R.drawable.ic_phone
            )
        }
        // Bottom padding below the shortcut row, larger than the 16dp gaps above it.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
