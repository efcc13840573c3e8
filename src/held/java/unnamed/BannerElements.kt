/*
 * Composables that build the parts of a banner: an image over the configured background colour, a
 * footer text, and two header layouts that place a header title, a main title and an optional
 * button. The caller supplies all strings, nuances and alignments, and these functions hold no
 * state of their own. Text colours come from `CmsNuance.colorCompose` applied to the `nuance`
 * string. The button's tap is passed straight to `onRedirectRequested`. The horizontal layout
 * places the main title and the button in one row. The vertical layout centres the titles at the
 * top and pins the button to the bottom.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import com.lanlevio.chronodrive.model.ui.banners.BannerUI

// Eléments réutilisables pour construire les éléments de bannière.

@Composable
fun BannerContent(
    modifier: Modifier = Modifier,
    imageUrl: String,
    bannerConfiguration: BannerUI,
    accessibilityDescription: String,
) {
    // The Box fills its space and paints `backgroundColor` behind the cropped image, so that
    // colour shows wherever the image does not paint. The image format comes from
    // `contentStackImageType` through `CmsImageFormat.fromType`.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = bannerConfiguration.backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // Image de la bannière
        RemoteImage(
            modifier = Modifier
                .fillMaxSize(),
            imageUrl = imageUrl,
            contentDescription = accessibilityDescription,
            contentScale = ContentScale.Crop,
            type = CmsImageFormat.fromType(
                type = bannerConfiguration.contentStackImageType,
            ),
            size = ImageSize.LARGE,
        )
    }
}

/**
 * The footer takes the full width with 16dp of space above it. Its content sits at the bottom
 * centre of the Box, and `footerAlignment` then sets where the text goes across that width.
 */
@Composable
fun BannerFooter(
    modifier: Modifier = Modifier,
    footerText: String,
    nuance: String,
    footerAlignment: Alignment.Horizontal,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // `fillMaxWidth` followed by `wrapContentWidth(footerAlignment)` lets the text measure at
        // its own width and then be placed inside the full row. For example, `Alignment.End`
        // pushes it to the right edge.
        BannerFooterText(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(footerAlignment)
                .semantics(mergeDescendants = false) {
                    // Only a truly empty string takes this branch, and then `ohe.s` is called on
                    // the semantics receiver. A blank string such as " " does not take it.
                    if (footerText.isEmpty()) {
                        ohe.s(this)
                    }
                },
            text = footerText,
            nuance = nuance,
        )
    }
}

/**
 * Header layout with the header title above, then one row holding the main title and an optional
 * button.
 */
@Composable
fun BannerHeaderHorizontalContent(
    modifier: Modifier = Modifier,
    headerTitle: String,
    mainTitle: String,
    buttonText: String,
    buttonNuance: String,
    nuance: String,
    onRedirectRequested: () -> Unit,
) {
    // The boolean resource is passed to `NuanceButton` as `buttonSize`, so its value can change
    // with the resource configuration.
    val buttonVerticalAlignment = booleanResource(2131034123)

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.e(),
        horizontalAlignment = Alignment.Start,
    ) {
        // A title made only of whitespace is skipped, so it takes no space and adds no 4dp bottom
        // padding.
        if (headerTitle.isNotBlank()) {
            TextWithStyle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp)
                    .padding(horizontal = 16.dp),
                text = headerTitle,
                style = TypographyStyles.getHeading6(),
                color = CmsNuance.colorCompose(nuance),
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.g(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `weight(1f)` gives the title the width that remains after the button is measured. A
            // long title therefore wraps instead of pushing the button out of the row. The title
            // is always laid out, even when it is blank.
            TextWithStyle(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .semantics {
                        if (mainTitle.isEmpty()) {
                            ohe.s(this)
                        }
                    },
                text = mainTitle,
                style = BannerTypography.getMainTitle(),
                color = CmsNuance.colorCompose(nuance),
                textAlign = TextAlign.Left,
            )

            // With a blank `buttonText`, no button is drawn and the weighted title takes the whole
            // row.
            if (buttonText.isNotBlank()) {
                NuanceButton(
                    text = buttonText,
                    nuance = buttonNuance,
                    buttonSize = buttonVerticalAlignment,
                    modifier = Modifier
                        .wrapContentSize(),
                    onClick = onRedirectRequested,
                )
            }
        }
    }
}

/**
 * Header layout with the titles centred at the top and the button pinned to the bottom of the same
 * Box.
 */
@Composable
fun BannerHeaderVerticalContent(
    modifier: Modifier = Modifier,
    headerTitle: String,
    mainTitle: String,
    buttonText: String,
    buttonNuance: String,
    nuance: String,
    onRedirectRequested: () -> Unit,
) {
    val buttonVerticalAlignment = booleanResource(2131034123)

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The titles start 16dp below the top, and the button sits 32dp above the bottom. Both are
        // children of one Box, so tall titles can overlap the button.
        Column(
            modifier = Modifier
                .align(
                    alignment = Alignment.TopCenter,
                )
                .padding(
                    top = 16.dp,
                ),
            verticalArrangement = Arrangement.j(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (headerTitle.isNotBlank()) {
                TextWithStyle(
                    modifier = Modifier
                        .padding(
                            bottom = 4.dp,
                        )
                        .padding(
                            horizontal = 16.dp,
                        ),
                    text = headerTitle,
                    style = TypographyStyles.getHeading6(),
                    color = CmsNuance.colorCompose(nuance),
                    textAlign = TextAlign.Center,
                )
            }

            // Unlike the horizontal layout, this one skips a blank main title completely.
            if (mainTitle.isNotBlank()) {
                TextWithStyle(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    text = mainTitle,
                    style = BannerTypography.getMainTitle(),
                    color = CmsNuance.colorCompose(nuance),
                    textAlign = TextAlign.Center,
                )
            }
        }

        // The button is aligned on its own within the Box, so its position does not depend on how
        // many titles are shown.
        if (buttonText.isNotBlank()) {
            NuanceButton(
                text = buttonText,
                nuance = buttonNuance,
                buttonSize = buttonVerticalAlignment,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = 32.dp,
                    ),
                onClick = onRedirectRequested,
            )
        }
    }
}
