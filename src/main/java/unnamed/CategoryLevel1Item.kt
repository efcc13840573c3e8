/*
 * Draws one fixed-height category row: a remote image on the left, a title in the middle with an
 * optional badge, and a chevron on the right. Click handling comes only from the caller's
 * modifier. The semantics merge makes the row read as a single button.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.R

@Suppress("SEMANTICS_IN_COMPOSABLE")
@Composable
fun CategoryLevel1Item(
    modifier: Modifier,
    imageUrl: String,
    titleLabel: String,
    showDivider: Boolean,
)
{
    // The row is 80dp tall and fills the width. Merging descendants puts the title text and the
    // Button role on the whole row rather than on each child.
    Row(
      modifier = modifier.background(ThemeColors.surface)
        .height(80.dp)
        .fillMaxWidth()
        .semantics(mergeDescendants = true) { role = Role.Button }
    )
    {
        // An 80dp square slot, with the 40dp image centred in it while it loads, on error, or once
        // loaded.
        Box(Modifier
          .fillMaxHeight()
          .width(80.dp)) {
            // placeholder and error drawables
            AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.size(40.dp).align(Alignment.Center),
              placeholder = painterResource(2131231435), error = painterResource(2131231437))
        }

        // This weighted inner row takes all width left after the 80dp image slot and the 24dp
        // chevron.
        Row(Modifier.fillMaxHeight().weight(1f), horizontalArrangement = Arrangement.Start) {
            // With weight(1f, fill = false), the text takes only the width it needs, up to the
            // space left. A short title keeps the badge right next to it, while a long one wraps
            // to two lines and then ends with an ellipsis.
            Text(text = titleLabel, style = TypographyStyles.bodyMedium,
              maxLines = 2, overflow = TextOverflow.Ellipsis,
              modifier = Modifier.align(Alignment.CenterVertically).padding(end = 12.dp).weight(1f, fill = false))
            if (showDivider){
               BadgeIndicator( Modifier.align(Alignment.CenterVertically).padding(end = 12.dp))
            }
        }
        // The chevron is purely decorative, so it has no content description.
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically).size(24.dp),
        )
    }
}
