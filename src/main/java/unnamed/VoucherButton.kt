/*
 * Builds a 32dp-high secondary button for a voucher, choosing its label, icons, enabled state and
 * accessibility text from the nullable status. A click hands the voucher code to the caller, or an
 * empty string when the code is null.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.fidelity.VoucherStatus

@Composable
fun VoucherButton(
    modifier: Modifier = Modifier,
    voucherCode: String?,
    status: VoucherStatus?,
    onCopyVoucherCodeRequested: (String) -> Unit
) {
    // Only the VALID branch can give null, when voucherCode is null, and orEmpty turns that into
    // an empty label. EXPIRED and a null status show the locked text.
    val buttonText = when (status) {
        VoucherStatus.VALID -> voucherCode
        VoucherStatus.USED -> stringResource(R.string.loyalty_voucher_status_used)
        else -> stringResource(R.string.loyalty_voucher_status_locked)
    }.orEmpty()

    // EXPIRED gets the error icon yet keeps the locked label and description. VALID and a null
    // status have no leading icon.
    val buttonIcon = when (status) {
        VoucherStatus.USED -> R.drawable.ic_voucher_used
        VoucherStatus.EXPIRED -> R.drawable.ic_error
        else -> null
    }

    val copyIcon = if (status == VoucherStatus.VALID) R.drawable.ic_icon_copy else null

    val isEnabled = status == VoucherStatus.VALID

    val contentDescription = when (status) {
        VoucherStatus.VALID -> stringResource(R.string.accessibility_loyalty_copy_voucher_button)
        VoucherStatus.USED -> stringResource(R.string.accessibility_loyalty_copy_used_voucher_button)
        else -> stringResource(R.string.accessibility_loyalty_copy_locked_voucher_button)
    }

    val padding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)

    SecondaryButton(
        modifier = modifier
            .height(32.dp)
            .semantics(mergeDescendants = false) {
                // The right-hand side is the local string chosen above, assigned to the semantics
                // property of the same name.
                this.contentDescription = contentDescription
            },
        text = buttonText,
        onClick = { onCopyVoucherCodeRequested(voucherCode.orEmpty()) },
        enabled = isEnabled,
        leadingIconRes = buttonIcon,
        trailingIconRes = copyIcon,
        contentPadding = padding
    )
}
