/*
 * Draws two parts of the notification center: a horizontally scrolling row of filter chips, and
 * one card per notification. Both composables hold no state of their own. The selected filter, the
 * seen flag and the texts come in as parameters, and taps go back out through callbacks, so the
 * caller must supply new values for anything on screen to change.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/** The notification types to show, one chip each; the selected one is checked. */
@Composable
fun NotificationFilterRow(
    filters: List<NotificationType>,
    selectedFilter: NotificationType,
    onSelectedFilterChanged: (NotificationType) -> Unit,
    hasParameters: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One chip per type; tapping reports that type, and the chip whose type equals
        // selectedFilter is drawn selected.
        filters.forEach { filter ->
            FilterChip(
                selected = filter == selectedFilter,
                onClick = { onSelectedFilterChanged(filter) },
                label = { Text(stringResource(R.string.notifications_filter_all)) },
            )
        }
        // When in-app messages are off, a disabled notice sits after the chips inside the same
        // scrolling row.
        if (!hasParameters) {
            AppText(text = stringResource(R.string.notifications_disabled), style = caption, color = ThemeColors.textSecondary())
        }
    }
}

/**
 * One notification: a dot while not seen, title, text, its age; a promo code is shown when there
 * is one. Tapping it opens it.
 */
@Composable
fun NotificationCard(
    modifier: Modifier = Modifier,
    promoCode: String?,
    hasBeenSeen: Boolean,
    title: String,
    content: String,
    date: String,
    onClick: () -> Unit,
    hasAction: Boolean,
) {
    // The whole row is the click target, with no ripple; padding comes after the click modifier,
    // so the padded area is tappable too.
    Row(modifier = modifier.fillMaxWidth().noRippleClickable(onClick).padding(vertical = 16.dp)) {
        // The dot keeps its 8dp slot even once seen, turning transparent, so titles line up
        // whether read or not.
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .size(8.dp)
                .background(if (hasBeenSeen) Color.Transparent else BadgeColor, CircleShape)
        )
        Spacer(Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            // Unseen titles use heading5 and seen ones use body1, which marks read state alongside
            // the dot.
            AppText(text = title, style = if (hasBeenSeen) body1 else heading5)
            Spacer(Modifier.height(4.dp))
            // The body is cut to three lines with an ellipsis, while the title has no line limit.
            Text(text = content, style = body2, maxLines = 3, overflow = TextOverflow.Ellipsis)
            if (promoCode != null) {
                AppText(text = stringResource(R.string.notifications_promo_code, promoCode), style = title3)
            }
            Spacer(Modifier.height(4.dp))
            AppText(text = date, style = caption, color = ThemeColors.textSecondary())
        }
        // A chevron appears on the right only when hasAction is true, centred on the card's
        // height.
        if (hasAction) {
            AppText(text = "›", style = heading2, modifier = Modifier.align(Alignment.CenterVertically))
        }
    }
}

