/*
 * Shows a store's address as a left-aligned column: a title label, the address text, and a
 * full-width button that calls onNavigateToMapRequested when tapped.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
internal fun StoreDetailsAddress(
    modifier: Modifier = Modifier,
    address: String,
    onNavigateToMapRequested: () -> Unit,
) {
    // Items are 16dp apart. The caller's modifier applies to this column only, while the button
    // builds its own fillMaxWidth modifier starting from Modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        LabelTitle(
            text = stringResource(id = R.string.store_details_address_text_label),
            style = TypographyStyles.title2,
        )
        StyledText(
            text = address,
            style = TypographyStyles.heading3,
        )
        // The click goes straight to the caller, so opening the map is handled outside this
        // composable.
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.store_details_see_on_maps_button),
            onClick = onNavigateToMapRequested,
            leadingIconRes = R.drawable.ic_map,
            leadingIconSize = 24.dp,
            contentPadding = PaddingValues(12.dp),
        )
    }
}
