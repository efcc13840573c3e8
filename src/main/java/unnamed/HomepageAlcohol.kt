/*
 * Renders a home-page row for an alcohol product, with a remote image on the left and a title,
 * subtitle and price to its right inside a ConstraintLayout. The image link is resolved from the
 * raw url first, then sizes and text styles are picked from a tablet flag before the layout uses
 * them. Null texts are shown as empty strings.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

@Composable
fun HomepageAlcohol(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String?,
    price: String?,
    url: String,
    contentDescription: String?,
    contentType: String,
) {
    val context = LocalContext.current

    val isTablet = booleanResource(R.bool.is_tablet)
    // The resolver gets the HOME_FOOTER category and the contentType along with the url, and its
    // result goes straight to RemoteImage.
    val imageUrl = ContentLinkResolver.resolve(context, url, ImageCategory.HOME_FOOTER, contentType)

    // These are the phone values. They are vars so the tablet branch can overwrite them, which
    // takes the image from 68x40 to 132x78.
    var alcoholBottleImageWidth =  68.dp
    var alcoholBottleImageHeight =  40.dp
    var alcoholTitleStyle =  TypographyStyles.footnote.copy(lineHeight = 15.sp)
    var alcoholSubtitleStyle = TypographyStyles.bodyMini.copy(letterSpacing = 0.2.sp, lineHeight = 13.sp)
    var alcoholPriceStyle =  TypographyStyles.bodySmall.copy(letterSpacing = 0.2.sp, lineHeight = 11.sp)

    if (isTablet) {
        alcoholBottleImageWidth =  132.dp
        alcoholBottleImageHeight =  78.dp
        alcoholTitleStyle = TypographyStyles.heading3.copy(lineHeight = 21.sp)
        alcoholSubtitleStyle = TypographyStyles.heading4.copy(lineHeight = 16.sp)
        alcoholPriceStyle = TypographyStyles.title1.copy(lineHeight = 14.sp)
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        val (imageRef, titleRef, subtitleRef, priceRef) = createRefs()

        RemoteImage(
            Modifier
                .constrainAs(imageRef) {
                    start.linkTo(parent.start)
                    // The image is centred vertically in the parent, so a tall block of text
                    // leaves it midway down the row.
                    centerVerticallyTo(parent)
                }
                .size(alcoholBottleImageWidth, alcoholBottleImageHeight),
            imageUrl,
            contentDescription,
            ContentScale.Fit,
            // Drawables shown while loading and on failure
            placeholder = 2131231435,
            error = 2131231437,
        )

        TextWithStyle(
            Modifier
                .semantics { heading() }
                .constrainAs(titleRef) {
                    // The title has no top constraint, so it sits at the parent's top.
                    // fillToConstraints lets it wrap in the space between the image and the
                    // parent's end.
                    start.linkTo(imageRef.end, margin = 16.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            title ?: "",
            alcoholTitleStyle,
        )

        TextWithStyle(
            Modifier.constrainAs(subtitleRef) {
                top.linkTo(titleRef.bottom, margin = 8.dp)
                // The subtitle takes the title's start, so their left edges stay aligned.
                start.linkTo(titleRef.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            subtitle ?: "",
            alcoholSubtitleStyle,
        )

        TextWithStyle(
            Modifier.constrainAs(priceRef) {
                // The price starts 32dp after the image, 16dp further in than the title. Its text
                // is end-aligned, so it lines up at the right edge.
                start.linkTo(imageRef.end, margin = 32.dp)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                if (isTablet) {
                    // On tablets the price sticks to the bottom of the layout
                    linkTo(top = subtitleRef.bottom, bottom = parent.bottom, topMargin = 4.dp, bias = 1f)
                } else {
                    // On phones the price follows 4dp below the subtitle, with no bottom
                    // constraint.
                    top.linkTo(subtitleRef.bottom, margin = 4.dp)
                }
            },
            price ?: "",
            alcoholPriceStyle,
            textAlign = TextAlign.End,
        )
    }

}
