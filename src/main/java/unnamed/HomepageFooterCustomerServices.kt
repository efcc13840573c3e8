/*
 * Shows the homepage footer's two customer-service entries, FAQ and contact, each wired to its own
 * callback. When isLandscape is true they sit side by side with a vertical divider between them;
 * otherwise they stack in a column with a horizontal divider. The default for isLandscape is read
 * from a boolean resource, so layout follows the device configuration unless the caller passes a
 * value.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HomepageFooterCustomerServices(
    modifier: Modifier = Modifier,
    onFaqRequested: () -> Unit,
    onContactFormRequested: () -> Unit,
    maxServicesColumnSize: Dp,
    isLandscape: Boolean = booleanResource(R.bool.is_landscape),
    horizontalPadding: Dp,
) {
    if (isLandscape) {
        // Both services side by side, split by a divider as tall as the row
        Row(
            modifier = modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            LandscapeHomepageFooterCustomerServiceItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_faq,
                title = R.string.frequently_asked_questions,
                subtitle = R.string.accessibility_homepage_faq,
                buttonText = R.string.frequently_asked_questions_url,
                onActionRequested = onFaqRequested
            )
            Spacer(Modifier.width(12.dp))
            // Each 12.dp spacer keeps the divider away from the neighbouring item.
            VerticalDivider(Modifier.fillMaxHeight(), color = DividerColor)
            Spacer(Modifier.width(12.dp))
            LandscapeHomepageFooterCustomerServiceItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_contact_us,
                title = R.string.contact_us,
                subtitle = R.string.accessibility_homepage_contact_us,
                buttonText = R.string.contact_pvp_url,
                onActionRequested = onContactFormRequested,
            )
        }
    } else {
        // maxServicesColumnSize and horizontalPadding are applied only in this column branch.
        Column(
            modifier, horizontalAlignment = Alignment.Start
        ) {
            HomepageFooterCustomerServiceItem(
                modifier = Modifier
                    .widthIn(max = maxServicesColumnSize)
                    .padding(horizontal = horizontalPadding),
                icon = R.drawable.ic_faq,
                title = R.string.frequently_asked_questions,
                subtitle = R.string.accessibility_homepage_faq,
                buttonText = R.string.frequently_asked_questions_url,
                onActionRequested = onFaqRequested
            )
            // The 40.dp spacers on both sides give the horizontal divider equal space above and
            // below.
            Spacer(Modifier.height(40.dp))
            HorizontalDivider(color = DividerColor)
            Spacer(Modifier.height(40.dp))
            HomepageFooterCustomerServiceItem(
                modifier = Modifier
                    .widthIn(max = maxServicesColumnSize)
                    .padding(horizontal = horizontalPadding),
                icon = R.drawable.ic_contact_us,
                title = R.string.contact_us,
                subtitle = R.string.accessibility_homepage_contact_us,
                buttonText = R.string.contact_pvp_url,
                onActionRequested = onContactFormRequested
            )
        }
    }
}
