/*
 * Renders the CMS homepage banner in Compose: HomepageBanner composes nothing when the content has
 * no banner, and otherwise delegates to HomepageBannerContent. That layout stacks an optional
 * image, a header, body text and a button inside a rounded, clipped ConstraintLayout. It sizes the
 * image by an aspect ratio chosen from the screen orientation and two boolean resources. Taps on
 * the whole banner, when a redirect exists, and taps on the button both go through invokeRedirect,
 * which hands the redirect string to onClickBanner.
 */
package unnamed

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageContent
import com.lanlevio.chronodrive.model.common.Ratio.Companion.toRatio

@Composable
fun HomepageBanner(
    modifier: Modifier = Modifier,
    cmsHomepageContent: CmsHomepageContent,
    onClickBanner: (redirect: String) -> Unit,
) {
    // Returning early leaves no padding or empty box behind when there is no banner.
    if (!cmsHomepageContent.hasBanner()) {
        return
    }

    HomepageBannerContent(
        modifier = modifier,
        cmsHomepageContent = cmsHomepageContent,
        onClickBanner = onClickBanner,
    )
}

@Composable
fun HomepageBannerContent(
    modifier: Modifier = Modifier,
    cmsHomepageContent: CmsHomepageContent,
    onClickBanner: (redirect: String) -> Unit,
) {

    // These flags come from R.bool, so their values can differ by resource configuration; together
    // with orientation they pick the ratio below.
    val use480 = booleanResource(id = R.bool.use_480)
    val useHigh = booleanResource(id = R.bool.use_high)

    // Banner aspect ratio depends on orientation and screen size
    var ratio = "320:440"
    // use480 is checked before useHigh, so it wins when both are true. For example, landscape with
    // use480 gives "872:440", portrait with neither flag keeps "320:440", and portrait with only
    // useHigh gives "632:440".
    when (LocalConfiguration.current.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> {
            if (use480) ratio = "872:440"
            else if(useHigh) ratio = "1140:440"
        }
        else -> {
            if (use480) ratio = "560:440"
            else if(useHigh) ratio = "632:440"
        }
    }
    // One value serves as the top padding, the corner radius and the horizontal inset of every
    // text and the button.
    val margin = 16f
    Box(
        modifier = modifier
            .padding(top = margin.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(margin.dp))
                .background(BannerBackground)
                .addIf(cmsHomepageContent.manifestRedirect() != null) {
                    addRedirectClick(cmsHomepageContent, onClickBanner, this)
                },
        ) {
            val (
                bannerImage,
                headerText,
                mainText,
                cta,
            ) = createRefs()
            // Whether url is null also decides the header's top offset and whether the button is
            // tied to the bottom.
            val url = cmsHomepageContent.manifestUrl()
            url?.let { imageUrl ->
                GifCompatibleAsyncImageWithRatio(
                    modifier = Modifier.constrainAs(bannerImage) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        // Width fills the parent and height follows the ratio. With "320:440", a
                        // 320dp width gives a 440dp image height.
                        height = Dimension.ratio(ratio)
                    },
                    url = imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    ratio = ratio.toRatio(),
                )
            }
            TitleText(
                modifier = Modifier
                    .constrainAs(headerText) {
                        // Text is linked to the parent top, not to the image: it starts 120dp down
                        // when an image is shown, and 48dp down when there is none.
                        top.linkTo(parent.top, (if (url != null) 120 else 48).dp)
                        start.linkTo(parent.start, margin.dp)
                        end.linkTo(parent.end, margin.dp)
                        width = Dimension.fillToConstraints
                    },
                text = cmsHomepageContent.manifestHeaderText(),
                style = TitleTextStyle,
                textAlign = TextAlign.Center,
                color = CmsNuance.colorCompose(cmsHomepageContent.manifestNuance()),
            )
            BodyText(
                modifier = Modifier
                    .constrainAs(mainText) {
                        top.linkTo(headerText.bottom, 16.dp)
                        start.linkTo(parent.start, margin.dp)
                        end.linkTo(parent.end, margin.dp)
                        width = Dimension.fillToConstraints
                    },
                text = cmsHomepageContent.manifestMainText(),
                style = BodyTextStyle,
                color = CmsNuance.colorCompose(cmsHomepageContent.manifestNuance()),
                textAlign = TextAlign.Center,
            )
            SecondaryButton(
                modifier = Modifier.constrainAs(cta) {
                    top.linkTo(mainText.bottom, 16.dp)
                    start.linkTo(parent.start, margin.dp)
                    end.linkTo(parent.end, margin.dp)
                    // Only without an image does the button get a bottom link, which leaves 48dp
                    // below it inside the banner.
                    if (url == null) {
                        bottom.linkTo(parent.bottom, 48.dp)
                    }
                },
                text = cmsHomepageContent.manifestButtonLabel(),
                onClick = { invokeRedirect(cmsHomepageContent, onClickBanner) },
                contentColor = CmsNuance.colorCompose(cmsHomepageContent.manifestButtonNuance()),
                containerColor = Color.Transparent,
            )
        }
    }
}

/**
 * Wraps the given modifier with noRippleClickable and routes taps to invokeRedirect.
 */
@Composable
private fun addRedirectClick(
    content: CmsHomepageContent,
    onClickBanner: (redirect: String) -> Unit,
    modifier: Modifier,
) = modifier.noRippleClickable { invokeRedirect(content, onClickBanner) }

private fun invokeRedirect(
    content: CmsHomepageContent,
    onClickBanner: (redirect: String) -> Unit
) {
    // The redirect is read again when the tap happens, and onClickBanner is called only when it is
    // non-null.
    content.manifestRedirect()?.let {
        onClickBanner(it)
    }
}
