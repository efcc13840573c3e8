/*
 * Shows the homepage message as a dark rounded banner with a close icon, or nothing while the
 * state holds no message. Closing goes through the handler's hide() rather than local state, so
 * the banner stays until a new uiState arrives without a message.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/** The homepage's message over the bottom of its content, while [uiState] holds one; closing it hides it. */
@Composable
fun HomepageMessage(modifier: Modifier = Modifier, handler: InAppUiEvenPublisher, uiState: HomepageMessageUiState) {
    // The early return makes a null message compose nothing, so the banner takes no space.
    val message = uiState.message ?: return
    // The polite live region lets screen readers announce the message when it appears or changes,
    // without cutting off what they are reading.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.textPrimary, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .semantics { liveRegion = LiveRegionMode.Polite },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextWithStyle(
            modifier = Modifier.weight(1f),
            text = message,
            style = TypographyStyles.bodySmall,
            color = ThemeColors.white,
        )
        // The close icon has no ripple. A tap calls handler.hide(), and the banner goes only once
        // uiState is updated.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.close),
            tint = ThemeColors.white,
            modifier = Modifier.size(24.dp).noRippleClickable { handler.hide() },
        )
    }
}
