/*
 * Shows the empty state of a fidelity history screen. It stacks a header, a square picture, a
 * centered heading and a home button in a horizontally centered Column on the theme background.
 * The button calls onHomeRequested.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanlevio.chronodrive.model.common.Ratio
import com.lanlevio.chronodrive.R
import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.aspectRatio

@Composable
fun FidelityEmptyHistory(modifier: Modifier = Modifier, onHomeRequested: () -> Unit) {
    // One value for all three gaps keeps the spacing between the stacked items equal.
    val spacing = 16.dp
    // Read from resources by id, so the value can differ between resource configurations; it only
    // feeds the button's width choice below.
    val hasButOnePeriod = booleanResource(2131034123)

    Column(
        modifier = modifier.background(ThemeColors.background()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FidelityHistoryHeader()

        Spacer(modifier = Modifier.height(spacing))

        // The 240 by 240 ratio with a 240dp width keeps the image square; Crop fills that box and
        // trims any overflow. A null description leaves it out of accessibility services.
        // The picture (a CMS asset, loyalty-program-history-bag) is the app's own placeholder.
        Image(
            modifier = Modifier.width(240.dp).aspectRatio(1f),
            contentDescription = null,
            painter = painterResource(R.drawable.img_fidelity_history_bag),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.height(spacing))

        // TextAlign.Center centers each line within the text's own bounds, which shows when the
        // heading wraps onto several lines.
        Text(
            text = stringResource(R.string.action_the_fidelity_claim),
            style = heading2,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(spacing))

        // Whether fillMaxWidth is added depends, through addIf, on the negated resource flag. The
        // 48dp height applies in both cases.
        Button(
            modifier = Modifier
                .addIf(!hasButOnePeriod) { fillMaxWidth() }
                .height(48.dp),
            text = stringResource(R.string.action_home),
            onClick = onHomeRequested
        )
    }
}
