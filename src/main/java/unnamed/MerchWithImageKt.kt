/*
 * Draws a full-width promotional card whose cropped 4:5 image fills the ConstraintLayout, with the
 * texts and an optional button laid over it. The header is pinned near the image's bottom and the
 * title stacks above it. A fixed-height footer sits at the top, and the button hangs below the
 * footer. Tapping the image or the button both call onButtonTapped, and every text color comes
 * from CmsNuance.colorCompose(nuance).
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import com.lanlevio.chronodrive.model.common.Ratio

@Composable
fun MerchWithImageContent(
    nuance: String,
    headerLabel: String,
    titleLabel: String,
    buttonLabel: String,
    footerLabel: String,
    imageUrl: String,
    onButtonTapped: () -> Unit
) {
    // The context is read during composition because ContentLinkResolver.resolve needs it to turn
    // imageUrl into the POPIN image URL.
    val context = LocalContext.current
    ConstraintLayout(Modifier.fillMaxWidth()) {
        val (image, header, title, button, footer) = createRefs()

        // The image is the only child tied to all four parent edges, and its width-based ratio
        // gives the card its height: a 320dp-wide layout gets a 400dp-tall image.
        GifCompatibleAsyncImageWithRatio(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    onButtonTapped()
                }
                .clip(RoundedCornerShape(16.dp))
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            url = ContentLinkResolver.resolve(context, imageUrl, ImageCategory.POPIN),
            ratio = Ratio(4, 5),
            contentDescription = "",
            contentScale = ContentScale.Crop
        )

        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(header) {
                    // The header's bottom sits 32dp above the card's bottom edge, so it appears
                    // over the lower part of the image.
                    bottom.linkTo(parent.bottom, 32.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                },
            text = headerLabel,
            style = bodySmall,
            color = CmsNuance.colorCompose(nuance),
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(title) {
                    // The title is anchored by its bottom to the header's top with a -4dp margin,
                    // so extra lines, up to three, grow upward over the image instead of pushing
                    // the header down.
                    bottom.linkTo(header.top, (-4).dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                },
            text = titleLabel.uppercase(),
            style = TitleStyles.popinTitle,
            color = CmsNuance.colorCompose(nuance),
            textAlign = TextAlign.Center,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )

        // A blank or whitespace-only label removes the button entirely, and the other elements
        // keep their places.
        if (buttonLabel.isNotBlank()) {
            MerchButton(
                modifier = Modifier.constrainAs(button) {
                    // The button is placed under the 36dp footer, near the top of the card rather
                    // than the bottom.
                    top.linkTo(footer.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                containerColor = if (nuance == "WHITE") ThemeColors.white else ThemeColors.textPrimary,
                contentColor = CmsNuance.colorCompose(nuance),
                buttonLabel = buttonLabel,
                onButtonTapped = onButtonTapped
            )
        }


        Box(
            modifier = Modifier.constrainAs(footer) {
                // Despite its name, the footer is tied to the card's top edge. It has a fixed 36dp
                // height and a width that wraps its text.
                top.linkTo(parent.top)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.wrapContent
                height = Dimension.value(36.dp)
            },
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(vertical = 4.dp),
                text = footerLabel,
                color = CmsNuance.colorCompose(nuance),
                style = TextStyle(
                    fontSize = 9.sp,
                    color = ThemeColors.white,
                ),
                textAlign = TextAlign.Center,
                maxLines = 3,
            )
        }
    }
}
