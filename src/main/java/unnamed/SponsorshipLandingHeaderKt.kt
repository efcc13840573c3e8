/*
 * Draws a sponsorship landing header, a Box with a fixed height of 408dp that holds a full-width
 * picture loaded from headerImageUrl.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.common.Ratio

@Composable
fun SponsorshipLandingHeader(
    modifier: Modifier = Modifier,
    headerImageUrl: String,
) {
    Box(
        modifier = modifier
            .height(408.dp)
    ) {
        // ContentScale.Fit keeps the whole image visible, and the 375 by 408 Ratio matches the
        // box's height.
        FidelityLoadPicture(
            Modifier.fillMaxWidth(),
            headerImageUrl,
            null,
            contentScale = ContentScale.Fit,
            ratio = Ratio(375, 408)
        )
    }


}
