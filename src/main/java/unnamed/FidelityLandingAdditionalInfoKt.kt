/*
 * Renders a vertical list of landing-process info entries, each an optional 90 dp image beside a
 * title and a description taken from string resources. FidelityLandingAdditionalInfo walks the
 * list and lays out one FidelityLandingAdditionalInfoItem per entry. Neighbouring entries are
 * separated by a divider with 24 dp of space above and below.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.common.Ratio
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.landing.LandingProcess
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider

@Composable
fun FidelityLandingAdditionalInfo(
    modifier: Modifier = Modifier,
    additionalInfo: List<LandingProcess.AdditionalInfo>
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        additionalInfo.forEachIndexed { index, item ->
            FidelityLandingAdditionalInfoItem(
                modifier = Modifier.fillMaxWidth(),
                item = item
            )
            // Skips the separator after the last entry, so three entries get two dividers and an
            // empty list draws nothing.
            if (index != additionalInfo.lastIndex) {
                Spacer(modifier = Modifier.height(24.dp))
                HorizontalDivider(color = DividerColor)
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

@Composable
fun FidelityLandingAdditionalInfoItem(
    modifier: Modifier = Modifier,
    item: LandingProcess.AdditionalInfo
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Without an image URL neither the picture nor its 12 dp gap is drawn, so the text starts
        // at the row's left edge.
        item.imageUrl?.let {
            FidelityLoadPicture(
                modifier = Modifier
                    .size(90.dp),
                url = it,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                ratio = Ratio(90, 90),
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        // Centers the text column vertically against the image, overriding the row's top alignment
        // for this child only.
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // title and description are string resource IDs resolved at composition, so the text
            // follows the current configuration.
            Text(
                text = stringResource(item.title),
                style = title1,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(item.description),
                style = heading3,
                textAlign = TextAlign.Start
            )
        }
    }
}
