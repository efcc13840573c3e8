/*
 * Draws one filter row with a 20 dp remote icon, a name cut to one ellipsized line, and a
 * checkbox. Tapping the row or the checkbox both call onChecked, which receives no new state, so
 * the caller must flip checked itself.
 */
package unnamed

import androidx.compose.material3.Checkbox
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun FilterMonoSelectItem(
    modifier: Modifier = Modifier,
    imageUrl: String,
    name: String,
    checked: Boolean,
    onChecked: () -> Unit,
) {
    // The clickable comes before the padding, so the padded area of the row is tappable too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable(onChecked)
            .padding(start = 20.dp, end = 4.dp)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // placeholder and error are drawable resource ids
        RemoteImage(
            modifier = Modifier.size(20.dp),
            url = imageUrl,
            placeholder = 2131231435,
            error = 2131231437,
        )
        Spacer(Modifier.width(6.dp))

        // weight(1f) gives the name whatever width the icon, spacers and checkbox leave, so long
        // names get cut and the checkbox stays visible.
        Text(
            modifier = Modifier.weight(1f),
            text = name,
            color = FilterNameColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = FilterNameTextStyle
        )
        Spacer(Modifier.width(10.dp))
        // Keyed on onChecked, the same lambda is reused across recompositions, and the Boolean it
        // receives is ignored.
        Checkbox(
            checked = checked,
            onCheckedChange = remember(onChecked) {
                { _: Boolean -> onChecked() }
            }
        )
    }
}
