/*
 * Lays out the non-eligible address popin as a centered column with 12dp between items. The image
 * URL is resolved for the popin image category before loading. What the two buttons do after a tap
 * is left to the caller's callbacks.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.common.Ratio

/**
 * The popin of an address that home delivery does not serve: the picture (left out when blank),
 * the [address], a button to change it and one to close.
 */
@Composable
fun LadAddressContent(
    imageUrl: String,
    address: String,
    onEditAddressClicked: () -> Unit,
    onDismissClicked: () -> Unit,
) {
    val context = LocalContext.current
    Column(
        Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A blank URL, including one made only of spaces, skips the image, so the title becomes
        // the first item.
        if (imageUrl.isNotBlank()) {
            // The modifier's aspect ratio and the Ratio passed in describe the same 360 by 272
            // shape, so an image 360dp wide is drawn 272dp tall.
            GifCompatibleAsyncImageWithRatio(
                modifier = Modifier.fillMaxWidth().aspectRatio(360f / 272f),
                url = ContentLinkResolver.resolve(context, imageUrl, ImageCategory.POPIN),
                ratio = Ratio(360, 272),
            )
        }
        AppText(text = stringResource(R.string.lad_non_eligible_address_title), style = TypographyStyles.title2, textAlign = TextAlign.Center)
        AppText(text = address, style = TypographyStyles.bodyMedium, textAlign = TextAlign.Center)
        // This button only calls onEditAddressClicked. Closing the popin afterward is up to the
        // caller.
        PrimaryButton(Modifier.fillMaxWidth(), text = stringResource(R.string.lad_non_eligible_address_edit), onClick = onEditAddressClicked)
        SecondaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.close), onClick = onDismissClicked)
    }
}
