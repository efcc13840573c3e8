/*
 * Shows one trophy image whose drawable depends on whether the prize has been won, with the
 * caller's modifier applied either way.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lanlevio.chronodrive.R

@Composable
fun HuntingGamePushListItemPrize(
    modifier: Modifier = Modifier,
    hasBeenWon: Boolean
) {

    // illustration
    when {
        // Null content description marks both images as decorative, so accessibility services skip
        // them.
        hasBeenWon == true -> {
            Image(
                painter = painterResource(id = R.drawable.trophy_gold_c),
                contentDescription = null,
                modifier = modifier,
            )
        }
        else -> {
            Image(
                painter = painterResource(id = R.drawable.trophy_gold_nb),
                contentDescription = null,
                modifier = modifier,
            )
        }
    }
}
