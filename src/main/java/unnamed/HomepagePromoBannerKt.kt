/*
 * Renders a tappable promo banner: an image, resolved from the url and content type, with header,
 * title, optional subtitle and footer text laid over it. The inner box is capped at 718dp wide and
 * acts as one accessibility button that reads only acessibilityDescription, so every inner element
 * has its semantics cleared. Tapping the box, or the subtitle when it is shown, calls
 * onPromoRedirectRequested. The overlay's onVisible modifier calls trackViewImpressionPromoBanner,
 * and all texts share one tint built from the color string.
 */
package unnamed

import androidx.compose.material3.Text
import com.lanlevio.chronodrive.R
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance

@Composable
fun HomepagePromoBanner(
    modifier: Modifier = Modifier,
    acessibilityDescription: String,
    url: String,
    contentType: String,
    headerText: String,
    mainText: String,
    footerText: String,
    subtitle: String? = null,
    color: String? = null,
    onPromoRedirectRequested: () -> Unit,
    trackViewImpressionPromoBanner: () -> Unit,
) {
    // isXs controls three things: the banner height, the image ratio and whether the subtitle is
    // composed at all.
    val isXs = booleanResource(R.bool.is_xs)
    val context: Context = LocalContext.current
    // The resolved link, not the raw url, is what the image loads. It is not wrapped in remember,
    // so it is resolved again on every recomposition.
    val contentIdHomePromo: String =
        ContentLinkResolver.resolve(
            context,
            url,
            ImageCategory.HOME_PROMO_BANNER,
            contentType
        )

    // The outer height is fixed, for example 128dp on xs screens, and the image and overlay are
    // centered within it.
    val heightImage = if (isXs) 128.dp else 100.dp
    Box(
        modifier = modifier
            .height(heightImage)
    ) {
        // Capping the width at 718dp and centering the box keeps the banner from stretching across
        // wide screens. Passing null for indication removes the press ripple. The remembered
        // interaction source stays the same across recompositions.
        Box(
            modifier = Modifier
                .widthIn(0.dp, 718.dp)
                .align(Alignment.Center)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onPromoRedirectRequested
                )
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the children's semantics, so a screen reader
                    // announces only this description, as a button.
                    contentDescription = acessibilityDescription
                    role = Role.Button
                }
        ) {
            // contentDescription is null because the enclosing box already supplies the spoken
            // description.
            GifCompatibleAsyncImageWithRatio(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp)),
                url = contentIdHomePromo,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                ratio = ContentLinkResolver.getImageRatio(ImageCategory.HOME_PROMO_BANNER, isXs),
                size = ImageSize.SMALL
            )

            // The overlay spans the image's width and is centered on it. Its semantics are cleared
            // so it adds nothing to the button's announcement.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .onVisible { trackViewImpressionPromoBanner() }
                    .clearAndSetSemantics { }
            ) {
                // The subtitleText reference always exists, but it is only constrained when the
                // subtitle is composed.
                val (subtitleText, title, header, footer) = createRefs()
                Text(
                    text = headerText,
                    modifier = Modifier
                        .constrainAs(header) {
                            // The header sits directly above the title and takes the title's
                            // horizontal bounds, so the two stay left-aligned together.
                            bottom.linkTo(title.top)
                            end.linkTo(title.end)
                            start.linkTo(title.start)
                            width = Dimension.fillToConstraints
                        }
                        .clearAndSetSemantics { },
                    style = TypographyStyles.caption,
                    color = CmsNuance.colorCompose(color),
                )

                LabelTitle(
                    modifier = Modifier
                        .constrainAs(title) {
                            start.linkTo(parent.start, 16.dp)
                            // The title's width runs up to the subtitle's start, or to the parent's
                            // end when no subtitle is shown. The subtitle
                            // itself is only composed on xs screens when it is non-empty.
                            end.linkTo(if (!subtitle.isNullOrEmpty() && isXs) subtitleText.start else parent.end, 16.dp)
                            // Because the title is centered vertically, the header stacks upward
                            // from the middle of the banner.
                            centerVerticallyTo(parent)
                            width = Dimension.fillToConstraints
                        }
                        .clearAndSetSemantics { }, text = mainText,
                    style = TypographyStyles.title2.copy(color = CmsNuance.colorCompose(color))
                )

                // This condition must match the one in the title's end link. Otherwise the title
                // would be linked to a subtitle that is never placed.
                if (!subtitle.isNullOrEmpty() && isXs) {
                    // The subtitle triggers the same redirect as the banner, but its own semantics
                    // are cleared.
                    SubtitleText(
                        text = subtitle,
                        color = color,
                        isMaxLines = true,
                        modifier = Modifier
                            .constrainAs(subtitleText) {
                                centerVerticallyTo(parent)
                                // With no start link, the subtitle keeps its natural width at the
                                // right edge, and the title fills the space left of it.
                                end.linkTo(parent.end, 16.dp)
                            }
                            .clearAndSetSemantics { },
                        onClick = onPromoRedirectRequested
                    )
                }

                Text(
                    text = footerText,
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .constrainAs(footer) {
                            // The footer starts where the title starts and sits at the bottom of
                            // the overlay. Its padding is applied before the constraint, so the
                            // 4dp spacing lies inside the constrained area.
                            start.linkTo(title.start)
                            end.linkTo(parent.end, 16.dp)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        }
                        .clearAndSetSemantics { },
                    style = TypographyStyles.footnote,
                    color = CmsNuance.colorCompose(color)
                )
            }
        }
    }
}
