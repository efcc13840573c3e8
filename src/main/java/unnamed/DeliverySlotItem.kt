/*
 * Draws one slot from its data. Availability greys the time and price texts and the background;
 * selection thickens the border. The struck-through base price appears only when the slot's price
 * is cut against the price of its type.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.Metadata
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.Slot

/**
 * One delivery slot of the list: its time range and its price; the base price of its price type
 * (from [metadata]) is shown struck through when the slot's price is cut. An unavailable slot is greyed.
 */
@Composable
fun DeliverySlotItem(modifier: Modifier = Modifier, isSelected: Boolean, slot: Slot, metadata: Metadata?) {
    val shape = RoundedCornerShape(8.dp)
    // Unavailable greys the time and the slot's price only; the struck base price keeps the
    // secondary colour.
    val textColor = if (slot.isUnavailable) ThemeColors.disabledText else ThemeColors.textPrimary
    // This is null when metadata is null or the slot has no price.
    val basePrice = metadata?.getPrice(slot.price?.type)
    // The border comes after the background and before the padding, so it is drawn on the outer
    // edge and the content sits inside. A selected slot gets a 2 dp border in the selected colour,
    // others a 1 dp divider.
    Row(
        modifier = modifier
            .background(if (slot.isUnavailable) ThemeColors.disabledBackground else ThemeColors.surface, shape)
            .border(if (isSelected) 2.dp else 1.dp, if (isSelected) ThemeColors.selectedBorder else ThemeColors.divider, shape)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .semantics { selected = isSelected },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(text = slot.time(), style = TypographyStyles.bodyMedium, color = textColor)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The !! below requires isPriceCut to be true only when basePrice is non-null.
            if (slot.isPriceCut(basePrice)) {
                AppText(
                    text = basePrice!!.formattedPrice(),
                    style = TypographyStyles.bodySmall.copy(textDecoration = TextDecoration.LineThrough),
                    color = ThemeColors.textSecondary
                )
            }
            AppText(text = slot.price(), style = TypographyStyles.bodyMedium, color = textColor)
        }
    }
}
