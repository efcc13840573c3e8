/*
 * Draws the promotion header: a gradient box holding a full-width banner image, with a badge label
 * and a heading stacked on top of it. Three boolean resources pick the layout. When isBigTablet
 * and isTablet are both true, the header uses the DSK banner, drops the top padding and centers
 * the text column and heading. In every other case it uses the MOB banner, adds 30dp of top
 * padding and places the text at the top start. ContentScale is chosen separately from the same
 * flags.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.R

/**
 * Header of the promotion screen: a banner image with a badge and a text on top of it.
 */
@Composable
fun WithoutKioskPromotionHeader(modifier: Modifier = Modifier) {
    // These booleans come from resources, so their values follow the configuration qualifiers of
    // the resource files and can change with the device or its rotation.
    val isBigTablet: Boolean = booleanResource(R.bool.shouldDisplayBigLayout)
    val isTablet: Boolean = booleanResource(R.bool.isTablet)
    val isLandscape = booleanResource(R.bool.isLandscape)

    // The padding comes after the background, so the gradient also fills the 30dp top band and the
    // image begins below it.
    Box(
        modifier =
            modifier
                .background(
                    brush = Brush.linearGradient(listOf(ThemeColors.headerGradientStart(), ThemeColors.headerGradientEnd())),
                )
                .padding(
                    top = if (isBigTablet && isTablet) 0.dp else 30.dp,
                ),
    ) {
        // The image is the Box's first child, so the Column drawn after it lies on top of it.
        // cmsImageUrl receives one of two fixed asset paths, chosen by the same big-tablet test.
        AsyncImage(
            modifier = Modifier.fillMaxWidth(),
            model = cmsImageUrl(
                if (isBigTablet && isTablet) {
                    "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt8ae0fee35ef7b1ff/kioskless-header-DSK"
                } else {
                    "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt4b293db4d79dfd52/kioskless-header-MOB"
                }),
            contentDescription = null,
            contentScale =
                when {
                    // Order matters here. A landscape tablet gets FillHeight even when isBigTablet
                    // is true, a big tablet in portrait gets FillWidth, and any device with
                    // isTablet false gets Crop.
                    isLandscape && isTablet -> ContentScale.FillHeight
                    isBigTablet && isTablet -> ContentScale.FillWidth
                    else -> ContentScale.Crop
                },
        )
        // The Column wraps its height, so on big tablets it is centered vertically by the Box
        // alignment. The Column's own vertical arrangement leaves it no spare space to center in.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .align(if (isBigTablet && isTablet) Alignment.Center else Alignment.TopStart),
            verticalArrangement = if (isBigTablet && isTablet) Arrangement.Center else Arrangement.Top,
            horizontalAlignment = if (isBigTablet && isTablet) Alignment.CenterHorizontally else Alignment.Start,
        ) {
            // The first padding sits outside the background, so the badge is inset 20dp from the
            // edge. The inner 8dp by 2dp padding lies inside the rounded surface, and
            // wrapContentWidth keeps the badge only as wide as its text.
            AppText(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 20.dp)
                    .background(ThemeColors.surface(), RoundedCornerShape(4.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
                color = ThemeColors.highlight(),
                style = label,
                text = stringResource(R.string.WITHOUT_KIOSKLESS_COMPLIANCY_PROMOTION_BODY2),
            )
            // Leaves a 12dp gap between the badge and the heading.
            Spacer(Modifier.height(12.dp))
            // The heading fills the width, so textAlign decides where its lines sit: centered on
            // big tablets and at the start otherwise.
            AppText(
                text = stringResource(R.string.WITHOUT_KIOSKLESS_COMPLIANCY_PROMOTION_BODY1),
                style = heading3,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                textAlign = if (isBigTablet && isTablet) TextAlign.Center else TextAlign.Start,
                color = ThemeColors.white,
            )
        }
    }
}
