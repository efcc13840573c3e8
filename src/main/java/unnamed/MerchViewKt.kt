/*
 * Renders a merchandising popin from CmsPopinContent. When the content has a video it shows the
 * video layout; otherwise it shows an image layout with header, title, footer and a 20 dp spacer.
 * Both cases end with a centered caption that requests closing. The call-to-action button in
 * either layout passes the whole content to handleRedirection.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

import com.lanlevio.chronodrive.model.api.cms.homepage.popin.CmsPopinContent

/**
 * A thin wrapper that forwards its arguments to Button2.
 */
@Composable
fun MerchButton(
    modifier: Modifier,
    containerColor: Color,
    contentColor: Color,
    buttonLabel: String,
    onButtonTapped: () -> Unit,
) {
    Button2(
        modifier = modifier,
        text = buttonLabel,
        onClick = onButtonTapped,
        containerColor = containerColor,
        contentColor = contentColor,
    )
}

@Composable
fun MerchView(
    modifier: Modifier = Modifier,
    merchData: CmsPopinContent,
    handleRedirection: (CmsPopinContent) -> Unit,
    onCloseRequested: () -> Unit,
) {
    // Both layouts share this one callback, which captures merchData.
    val onButtonTapped: () -> Unit = { handleRedirection(merchData) }

    Column(
        modifier = modifier,
    ) {

        merchData.video?.let { media ->
            val nuance: String = merchData.nuance() ?: "BLACK"
            val label: String = merchData.buttonLabel() ?: ""

            MerchWithVideoContent(
                nuance = nuance,
                buttonLabel = label,
                videoUrl = media.url(),
                onButtonTapped = onButtonTapped,
            )
        }

        // Together with the let above, this selects the image layout when there is no video.
        if (merchData.video == null) {
            val mainImageNuance: String = merchData.nuance() ?: "BLACK"
            val headerText: String = merchData.headerText()
            val titleText: String = merchData.mainTitle?.text() ?: ""
            val buttonLabel: String = merchData.buttonLabel() ?: ""
            val footerText: String = merchData.footerText()
            val image: String = merchData.url()

            MerchWithImageContent(
                nuance = mainImageNuance,
                headerLabel = headerText,
                titleLabel = titleText,
                buttonLabel = buttonLabel,
                footerLabel = footerText,
                imageUrl = image,
                onButtonTapped = onButtonTapped,
            )

            Spacer(modifier = Modifier.height(20.dp))
        }

        val onClick = { onCloseRequested() }

        // The caption acts as the close control without a ripple. The click modifier comes before
        // the padding, so the padded area is clickable too, and the bottom gets 17 + 8 = 25 dp.
        TextWithStyle(
            modifier = Modifier
                .noRippleClickable(onClick)
                .padding(17.dp)
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.merch_exclusion_message),
            textStyle = TypographyStyles.caption,
            textAlign = TextAlign.Center,
        )
    }
}
