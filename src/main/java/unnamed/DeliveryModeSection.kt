/*
 * Draws the account tab's block from its parameters. isHome alone picks the bold tab, the lines
 * shown and whether the slot button exists. Mode changes arrive only through the callbacks, and
 * isLoading only adds a spinner, so the buttons stay tappable while it turns.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/**
 * The account tab's delivery mode block: the drive (store, next slot) and the home delivery
 * (address, booked slot) tabs, the one in force highlighted; tapping the other switches to it.
 * Home delivery is offered only when [isDeliveryEnabled]; its slots are chosen in home delivery only
 * (the slots screen closes in drive).
 */
@Composable
fun DeliveryModeSection(
    modifier: Modifier,
    driveSiteName: String,
    siteNextSlotLabel: String,
    deliveryModeType: DeliveryMode,
    deliveryAddress: String?,
    deliverySlotLabel: String?,
    onStoreDetailRequested: () -> Unit,
    onSwitchToDeliveryRequested: () -> Unit,
    onSwitchToDriveRequested: () -> Unit,
    onNavigateToSlotsRequested: () -> Unit,
    isLoading: Boolean,
    isDeliveryEnabled: Boolean,
) {
    // For example, with HOME_DELIVERY the home tab is in heading5, the address lines show and the
    // slot button appears.
    val isHome = deliveryModeType.isDeliveryHome()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, ThemeColors.outline(), RoundedCornerShape(8.dp))
            .background(ThemeColors.white, RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Tapping the tab already in force does nothing; this one acts only from home
            // delivery.
            TextButton(onClick = { if (isHome) onSwitchToDriveRequested() }) {
                AppText(text = stringResource(R.string.account_mode_drive), style = if (!isHome) heading5 else body1)
            }
            // With delivery disabled, only the drive tab remains, even when the mode is home
            // delivery.
            if (isDeliveryEnabled) {
                Spacer(Modifier.width(8.dp))
                TextButton(onClick = { if (!isHome) onSwitchToDeliveryRequested() }) {
                    AppText(text = stringResource(R.string.account_mode_home), style = if (isHome) heading5 else body1)
                }
            }
            // The spinner sits at the end of the tab row.
            if (isLoading) CircularProgressIndicator()
        }
        Spacer(Modifier.height(8.dp))
        if (isHome) {
            // Both a null and an empty address show the no-address text.
            AppText(text = deliveryAddress.orEmpty().ifEmpty { stringResource(R.string.account_no_address) }, style = body1)
            // The null check lets deliverySlotLabel be used as a non-null String here.
            if (!deliverySlotLabel.isNullOrEmpty()) AppText(text = deliverySlotLabel, style = bodySmall)
        } else {
            // The store name opens the store details without a ripple.
            AppText(text = driveSiteName, style = body1, modifier = Modifier.noRippleClickable(onStoreDetailRequested))
            if (siteNextSlotLabel.isNotEmpty()) AppText(text = siteNextSlotLabel, style = bodySmall)
        }
        // The slot button exists only in home delivery.
        if (isHome) {
            TextButton(onClick = onNavigateToSlotsRequested) {
                AppText(text = stringResource(R.string.account_choose_slot), style = title3)
            }
        }
    }
}
