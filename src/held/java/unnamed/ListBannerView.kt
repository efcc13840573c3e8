/*
 * Draws one banner as a single clickable, focusable box. A configured modifier chain sizes, clips
 * and colors it, and then the banner image, an optional header block and a footer are stacked
 * inside. Visibility is reported through onVisible, and both a tap on the box and the header's own
 * onClick call onRedirectRequested. The configured button alignment decides which header layout
 * appears.
 */
package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.lanlevio.chronodrive.model.banners.BannerData
import com.lanlevio.chronodrive.model.ui.banners.BannerUI

@Composable
fun ListBannerView(
    modifier: Modifier = Modifier,
    bannerData: BannerData,
    bannerConfiguration: BannerUI,
    onVisible: () -> Unit,
    onRedirectRequested: () -> Unit
) {
    // Keyed on Unit, the effect runs once when the banner enters composition and is not restarted
    // by recomposition, so onVisible fires once per appearance.
    LaunchedEffect(Unit) {
        onVisible()
    }
    // Chain order matters: padding comes first, so size, clip and background apply to the area
    // inside it, and the background follows the clip so it stays within the rounded corners.
    val clickableModifier = modifier
        .padding(bannerConfiguration.paddingValues)
        .applyIfNotNull(bannerConfiguration.requiredWidth) { requiredWidth(it) }
        .applyIfNotNull(bannerConfiguration.requiredHeight) { requiredHeight(it) }
        .applyIfNotNull(bannerConfiguration.cornerRadius) { clip(RoundedCornerShape(it)) }
        .applyIfNotNull(bannerConfiguration.sizeRatio) { aspectRatio(it) }
        .applyIfNotNull(bannerConfiguration.backgroundColor, BackgroundColorModifier)
        .semantics(mergeDescendants = true) {
            // Merging descendants makes screen readers announce the whole banner as one button
            // with this description, instead of reading its texts separately.
            contentDescription = bannerData.accessibilityDescription()
            role = Role.Button
        }
    val topStartAlign = Alignment.TopStart
    Box(
        modifier = clickableModifier.clickableAction { onRedirectRequested() }.focusable(),
        contentAlignment = topStartAlign
    ) {
        val isTablet = booleanResource(2131034123)
        val density = LocalDensity.current.density.toString()
        val bannerContentUrl = bannerData.url(isTablet)
        // The density-resolved URL is built for every banner, but only search banners use it.
        val resolvedUrl = ContentLinkResolver.buildUrl(bannerContentUrl, density, null, null)
        // Search banners use the URL resolved for the screen density
        val finalUrl = if (bannerConfiguration.bannerType != BannerType.SEARCH_BANNER) bannerContentUrl else resolvedUrl
        BannerContent(
            modifier = Modifier,
            bannerUrl = finalUrl,
            bannerConfiguration = bannerConfiguration,
            linkUrl = ""
        )
        val centerEndAlign = Alignment.CenterEnd
        val buttonAlign = bannerConfiguration.buttonAlignment
        // Only CenterEnd and BottomCenter draw a header. With any other alignment, such as
        // TopStart, the banner shows no header or button text. Both layouts are placed at the
        // box's top start.
        when (buttonAlign) {
            centerEndAlign -> BannerHeaderHorizontalContent(
                modifier = Modifier.align(topStartAlign),
                headerText = bannerData.headerText(),
                mainText = bannerData.mainText(),
                buttonText = bannerData.buttonText(),
                buttonNuance = bannerConfiguration.buttonNuance,
                nuance = bannerConfiguration.nuance,
                onClick = onRedirectRequested
            )
            Alignment.BottomCenter -> BannerHeaderVerticalContent(
                modifier = Modifier.align(topStartAlign),
                headerText = bannerData.headerText(),
                mainText = bannerData.mainText(),
                buttonText = bannerData.buttonText(),
                buttonNuance = bannerConfiguration.buttonNuance,
                nuance = bannerConfiguration.nuance,
                onClick = onRedirectRequested
            )
        }
        // The footer is declared last, so it is drawn over the image and header, pinned to the
        // bottom start.
        val footerAlign = Alignment.BottomStart
        BannerFooter(
            modifier = Modifier.align(footerAlign),
            footerText = bannerData.footerText(),
            nuance = bannerConfiguration.nuance,
            textAlignment = bannerConfiguration.footerAlignment
        )
    }
}
