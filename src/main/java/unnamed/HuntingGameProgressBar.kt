/*
 * Shows progress as a row of five ghost icons: HuntingGamePushListItemProgressBar decides which
 * slots are checked, and GhostItem draws the checked or unchecked drawable for each slot.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lanlevio.chronodrive.R
import androidx.compose.ui.unit.dp

@Composable
fun HuntingGamePushListItemProgressBar(
    modifier: Modifier = Modifier,
    value: Int,
) {
    Row(
        modifier = modifier.height(26.dp),
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Value 3 checks slots 0 to 2; zero or a negative value checks none, and five or more
        // checks all.
        repeat(5) { index ->
            val isChecked = index < value
            GhostItem(state = isChecked)
        }
    }
}

@Composable
fun GhostItem(state: Boolean) {
    Image(
        painter = painterResource(if (state) R.drawable.ic_ghost_checked else R.drawable.ic_ghost_unchecked),
        contentDescription = null
    )
}
