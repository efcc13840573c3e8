/*
 * Composable that shows a captioned delivery address box with a link that calls
 * onAddressEligibilityRequested. The caption sits above a bordered row that holds the address and
 * the link. The private semantics helpers give them traversal indexes 1, 2 and 3, so accessibility
 * services read caption, address, then link. They also mark the caption as a heading and the link
 * as a button.
 */
package unnamed

import com.lanlevio.chronodrive.R

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp

@Composable
fun DeliverySlotsAddress(
    modifier: Modifier = Modifier,
    address: String,
    onAddressEligibilityRequested: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(space = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TextWithStyle(
            modifier = Modifier.semantics { applyDefaultSemantics() },
            text = stringResource(id = R.string.lad_slotsscreen_deliveryaddress_caption),
            style = TypographyStyles.caption(),
        )

        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = ThemeColors.dividerColor,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the address all the width left after the spacer and the link, so a
            // long address cannot push the link off the row.
            TextWithStyle(
                modifier = Modifier
                    .weight(1f)
                    .semantics { applyHighlightSemantics() },
                text = address,
                style = TypographyStyles.overHeadSmall(),
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The clickable comes after fillMaxHeight, so the link's whole row-high strip reacts
            // to taps.
            TextWithStyle(
                modifier = Modifier
                    .fillMaxHeight()
                    .noRippleClickable(onAddressEligibilityRequested)
                    .semantics { applyErrorSemantics() },
                text = stringResource(id = R.string.lad_slots_address_change_1),
                style = TypographyStyles.link(),
                color = ThemeColors.ic_text_default(),
            )
        }
    }
}

/**
 * traversalIndex only orders elements within the same traversal group; lower values are visited
 * first.
 */
private fun SemanticsPropertyReceiver.applyDefaultSemantics() {
    heading()
    traversalIndex = 1.0f
}
private fun SemanticsPropertyReceiver.applyHighlightSemantics() {
    traversalIndex = 2.0f
}
private fun SemanticsPropertyReceiver.applyErrorSemantics() {
    role = Role.Button
    traversalIndex = 3.0f
}
