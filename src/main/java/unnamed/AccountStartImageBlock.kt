/*
 * Draws one full-width row on a white background: an image taken from a resource id, then a column
 * with the title and a secondary-coloured subtitle, then a right-arrow icon.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/** A help row (FAQ, contact): image at the start, title and subtitle, chevron. */
@Composable
fun AccountStartImageBlock(modifier: Modifier, iconRes: Int, title: String, subtitle: String) {
    // The row has no click handling of its own; any tap behaviour has to come in through the
    // passed modifier.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.white)
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both images have a null content description, so accessibility services read only the
        // title and subtitle texts.
        Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(40.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left between the two images. Long text
        // therefore wraps instead of pushing the arrow off the row.
        Column(modifier = Modifier.weight(1f)) {
            AppText(text = title, style = heading5)
            AppText(text = subtitle, style = bodySmall, color = ThemeColors.textSecondary())
        }
        Image(painter = painterResource(R.drawable.dwh_ic_arrow_right), contentDescription = null, modifier = Modifier.size(24.dp))
    }
}
