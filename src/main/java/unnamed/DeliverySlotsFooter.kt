/*
 * Shows a fixed string resource as a caption in the secondary colour; where it sits is set by the
 * caller's modifier.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlevio.chronodrive.R

/** The note under the delivery slots. */
@Composable
fun DeliverySlotsFooter(modifier: Modifier = Modifier) {
    AppText(
        modifier = modifier,
        text = stringResource(R.string.delivery_slots_footer),
        style = TypographyStyles.caption,
        color = ThemeColors.textSecondary
    )
}
