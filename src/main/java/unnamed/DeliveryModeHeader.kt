/*
 * A stateless header. Every label and mode comes from the parameters, and each tap only calls back
 * to the caller, which must pass in the new mode for the view to change. The private
 * DeliveryModeTab draws both sides of the switch, so their look and tap rule are defined once.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/**
 * The delivery mode at the top of the homepage: a Drive / home delivery switch (only where the
 * store delivers), then, in drive, the store's name (a tap opens its details) and its next slot;
 * in home delivery, the address and the booked slot (a tap opens the slots).
 */
@Composable
fun DeliveryModeHeader(
    driveSiteName: String,
    siteNextSlotLabel: String,
    deliveryModeType: DeliveryMode,
    deliveryAddress: String?,
    deliverySlotLabel: String?,
    onStoreDetailRequested: () -> Unit,
    onSwitchToDeliveryRequested: () -> Unit,
    onSwitchToDriveRequested: () -> Unit,
    onNavigateToSlotsRequested: () -> Unit,
    isOnHomepage: Boolean,
    isDriveEligibleToDelivery: Boolean,
) {
    // On the homepage the header adds its own side margins; elsewhere it takes the full width the
    // caller gives it.
    val horizontalPadding = if (isOnHomepage) 16.dp else 0.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
    ) {
        // Without delivery eligibility there is no switch here at all; only the current mode's
        // block is drawn.
        if (isDriveEligibleToDelivery) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, ThemeColors.border, RoundedCornerShape(24.dp))
                    .padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Each tab gets weight 1, so the two tabs split the width evenly.
                DeliveryModeTab(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.header_drive_label),
                    isSelected = deliveryModeType.isDeliveryDrive(),
                    onClick = onSwitchToDriveRequested,
                )
                DeliveryModeTab(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.homepage_delivery_mode_home),
                    isSelected = deliveryModeType.isDeliveryHome(),
                    onClick = onSwitchToDeliveryRequested,
                )
            }
            // The gap below the switch exists only when the switch does.
            Spacer(Modifier.height(12.dp))
        }
        // DeliveryMode has two entries, so the else branch is home delivery.
        if (deliveryModeType.isDeliveryDrive()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.icn_24_drive),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f) lets the name take the remaining width and maxLines 1 cuts long store
                // names. Role.Button makes accessibility services announce the name as a button,
                // since it opens the store details.
                TextWithStyle(
                    modifier = Modifier
                        .weight(1f)
                        .clickableItem(onStoreDetailRequested)
                        .semantics { role = Role.Button },
                    text = driveSiteName,
                    style = TypographyStyles.title3,
                    color = ThemeColors.link,
                    maxLines = 1,
                )
            }
            // A blank label, such as "" or only spaces, hides the whole row, icon and spacer
            // included.
            if (siteNextSlotLabel.isNotBlank()) {
                Spacer(Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.icn_16_slot),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                    Spacer(Modifier.width(8.dp))
                    TextWithStyle(
                        text = siteNextSlotLabel,
                        style = TypographyStyles.bodySmall,
                        color = ThemeColors.textSecondary,
                    )
                }
            }
        } else {
            // Only a null address shows the fallback text; a non-null empty address is shown as
            // is.
            TextWithStyle(
                text = deliveryAddress ?: stringResource(R.string.homepage_no_delivery_address),
                style = TypographyStyles.title3,
                maxLines = 2,
            )
            Spacer(Modifier.height(4.dp))
            // A null label shows the prompt to choose a slot. The text is tappable in both cases
            // and leads to the slots.
            TextWithStyle(
                modifier = Modifier
                    .clickableItem(onNavigateToSlotsRequested)
                    .semantics { role = Role.Button },
                text = deliverySlotLabel ?: stringResource(R.string.homepage_choose_slot),
                style = TypographyStyles.bodySmall,
                color = ThemeColors.link,
            )
        }
    }
}

/** One side of the delivery mode switch, filled while [isSelected]. */
@Composable
private fun DeliveryModeTab(modifier: Modifier, text: String, isSelected: Boolean, onClick: () -> Unit) {
    // The background comes before padding so the fill covers the padded area. A tap on the
    // selected tab is dropped, so the callbacks only ever ask for the other mode.
    TextWithStyle(
        modifier = modifier
            .background(if (isSelected) ThemeColors.primary else Color.Transparent, RoundedCornerShape(20.dp))
            .clickableItem { if (!isSelected) onClick() }
            .padding(vertical = 8.dp)
            .semantics {
                // The Tab role with its selected state lets accessibility services read the switch
                // as a tab row and announce which mode is on.
                role = Role.Tab
                selected = isSelected
            },
        text = text,
        style = TypographyStyles.bodyMedium,
        color = if (isSelected) ThemeColors.white else ThemeColors.textPrimary,
        textAlign = TextAlign.Center,
    )
}
