package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/** The alerts of the address screen: title, text and the label of the button that goes on. */
enum class AddressAlertType(@StringRes val title: Int, @StringRes val content: Int, @StringRes val confirm: Int) {
    EDIT_ADDRESS_SLOT_ALERT(R.string.lad_address_slot_alert_title, R.string.lad_address_slot_alert_content, R.string.lad_address_slot_alert_confirm),
    CONFIRM_NON_ELIGIBLE_ADDRESS(R.string.lad_address_non_eligible_alert_title, R.string.lad_address_non_eligible_alert_content, R.string.lad_address_non_eligible_alert_confirm),
}

/** An alert of the address screen by its type. */
@Composable
fun AddressAlertDialog(
    alertType: AddressAlertType,
    onConfirmClicked: () -> Unit,
    onDismissClicked: () -> Unit,
    onCloseRequested: () -> Unit,
) = AddressAlertDialog(
    title = stringResource(alertType.title),
    content = stringResource(alertType.content),
    confirmLabel = stringResource(alertType.confirm),
    onConfirmClicked = onConfirmClicked,
    onDismissClicked = onDismissClicked,
    onCloseRequested = onCloseRequested,
)

/** A popin with [title], [content], a button labelled [confirmLabel] that confirms and one labelled [dismissLabel] (cancel by default). */
@Composable
fun AddressAlertDialog(
    title: String,
    content: String,
    confirmLabel: String,
    onConfirmClicked: () -> Unit,
    onDismissClicked: () -> Unit,
    onCloseRequested: () -> Unit,
    dismissLabel: String = stringResource(R.string.lad_alert_cancel),
) {
    PopinDialog(onDismissRequest = onCloseRequested) {
        PopinHeader(title = title, onCloseClicked = onCloseRequested)
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            AppText(text = content, style = TypographyStyles.bodyMedium)
            PrimaryButton(Modifier.fillMaxWidth(), confirmLabel, onConfirmClicked)
            SecondaryButton(modifier = Modifier.fillMaxWidth(), text = dismissLabel, onClick = onDismissClicked)
        }
    }
}

/** The popin that asks to switch between drive and home delivery, worded from the current mode. */
@Composable
fun LadAlertDialog(
    isDriveMode: Boolean,
    onConfirmClicked: () -> Unit,
    onDismissClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) = AddressAlertDialog(
    title = stringResource(if (isDriveMode) R.string.lad_switch_to_delivery_title else R.string.lad_switch_to_drive_title),
    content = stringResource(R.string.lad_switch_cart_content),
    confirmLabel = stringResource(if (isDriveMode) R.string.lad_switch_to_delivery_confirm else R.string.lad_switch_to_drive_confirm),
    onConfirmClicked = onConfirmClicked,
    onDismissClicked = onDismissClicked,
    onCloseRequested = onCloseClicked,
)

/** The address alerts called with their texts given. */
object AddressAlertDialog {
    /** A popin with [title], [message], a button labelled [actionLabel] that confirms and one labelled [dismissLabel] that shows the information. */
    @Composable
    fun dialog(
        title: String,
        message: String,
        actionLabel: String,
        dismissLabel: String,
        onConfirm: () -> Unit,
        onSeeInformation: () -> Unit,
        onDismissRequest: () -> Unit,
    ) = AddressAlertDialog(
        title = title,
        content = message,
        confirmLabel = actionLabel,
        onConfirmClicked = onConfirm,
        onDismissClicked = onSeeInformation,
        onCloseRequested = onDismissRequest,
        dismissLabel = dismissLabel,
    )
}
