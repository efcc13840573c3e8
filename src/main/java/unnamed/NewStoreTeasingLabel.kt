/*
 * Draws an optional one-line label: a small dot, an 8 dp gap and the text, then 10 dp of space
 * below.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun NewStoreTeasingLabel(text: String? = null) {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Null text skips the row and the bottom spacer, so the Column has no content and takes no
        // height.
        text?.let {
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dot and the text both use the accent colour, so they always match.
                Box(modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(ThemeColors.accent))
                Spacer(modifier = Modifier.width(8.dp))
                // Long text stays on a single line and ends in an ellipsis instead of wrapping.
                Text(text = it, color = ThemeColors.accent, style = bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // This gap is inside the let block, so it only appears together with the label.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
