/*
 * Renders a dismissible promotional banner card with Jetpack Compose. The outer composable stops
 * early unless the state is visible and the state returned by isTalkBackEnabledAsState is false.
 * It then passes the state's texts, nuance and image url to the content composable, and wires the
 * handler's onClick and onClose as callbacks. The content composable sizes the card from two
 * boolean resources and the current orientation. It draws a 100dp strip behind the card and, in a
 * ConstraintLayout, stacks the header, title and footer over an asynchronously loaded image, with
 * a close button at the bottom end.
 */
package unnamed

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.R
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance

@Composable
fun MonetizationBannerComponent(
    modifier: Modifier,
    uiState: BannerUiState,
    handler: BannerHandler
) {

    val context = LocalContext.current
    // Returning before anything is emitted means that, once visibility turns false, the next
    // recomposition removes the whole banner, including its background strip.
    if (!uiState.isVisible) return
    if (isTalkBackEnabledAsState().value) return


    // The bound references send a tap anywhere on the card to handler.onClick and a tap on the
    // round cross to handler.onClose.
    MonetizationBannerComponentContent(
        modifier = modifier,
        headerLabel = uiState.headerText,
        footerLabel = uiState.footerText,
        titleLabel = uiState.mainText,
        nuance = uiState.nuance,
        imageUrl = uiState.url,
        onRedirectionRequested = handler::onClick,
        onCloseRequested = handler::onClose
    )
}


@Composable
fun MonetizationBannerComponentContent(
    modifier: Modifier,
    headerLabel: String,
    titleLabel: String,
    footerLabel: String,
    nuance: String,
    imageUrl: String,

    onRedirectionRequested: () -> Unit,
    onCloseRequested: () -> Unit
) {

    val context = LocalContext.current

    // is_landscape is a resource flag, separate from the live orientation read below. The width
    // chosen depends on both.
    val isTablet = booleanResource(R.bool.is_tablet)
    val isLandscape = booleanResource(R.bool.is_landscape)
    val currentOrientation = LocalConfiguration.current.orientation
    val isOrientationEqual = currentOrientation == Configuration.ORIENTATION_LANDSCAPE

    // Fraction of the available width taken by the card: full width unless one of the resource flags is set
    val widthFraction = when {
        // Example: a tablet held in landscape inside a parent 800dp wide gets a 320dp card. In
        // portrait it gets 480dp. The 16dp padding lies outside that width.
        isTablet -> if (isOrientationEqual) 0.4f else 0.6f
        isLandscape -> if (isOrientationEqual) 0.4f else 0.6f
        else -> 1f
    }

    // 16sp is used only when the landscape flag is set without the tablet flag. Every other case
    // uses 12sp.
    val labelSize = when {
        isTablet -> 12.sp
        isLandscape -> 16.sp
        else -> 12.sp
    }

    // Children of this box stack in order, so the Spacer is drawn first, under the card. The box
    // takes the height of its tallest child, and the card is centred vertically against it.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Spacer(
            modifier = Modifier
                .height(100.dp)
                .fillMaxWidth()
                .background(
                    color = ThemeColors.background
                )
        )

        ElevatedCard(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(16.dp)
                .width(maxWidth * widthFraction)
                .noRippleClickable(onRedirectionRequested),
            shape = RoundedCornerShape(16.dp),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 12.dp)
        ) {
            ConstraintLayout {
                // The image gets no reference and no constraints, so ConstraintLayout places it at
                // the top start, and the texts are laid over it.
                val (header, title, footer, close) = createRefs()
                // This local value shadows the modifier parameter. The image receives only
                // fillMaxWidth and none of the caller's modifiers.
                val modifier = Modifier.fillMaxWidth()

                AsyncImage(
                    modifier = modifier,
                    model = ContentLinkResolver.resolve(context, imageUrl, EligibilityResultSource.MONETISATION),
                    contentDescription = null,
                )

                // The colour from the CMS nuance string is computed once and given to all three
                // texts.
                val defaultNuance = CmsNuance.colorCompose(nuance)

                StyledText(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(0.7f)
                        .constrainAs(ref = header){
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        },
                    text = headerLabel,
                    style = TextStyle(
                        color = ThemeColors.onSurface,
                        fontSize = labelSize,
                        fontFamily = headerFontFamily,
                        lineHeight = (labelSize.value + 6f).sp,
                        platformStyle = defaultPlatformTextStyle,
                        lineHeightStyle = defaultLineHeightStyle
                    ),
                    color = defaultNuance,
                    maxLines = 2
                )

                StyledText(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(0.7f)
                        .constrainAs(ref = title){
                            top.linkTo(header.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    text = titleLabel,
                    style = titleTextStyle,
                    color = defaultNuance,
                    maxLines = 3
                )

                StyledText(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 4.dp)
                        .fillMaxWidth(0.7f)
                        .constrainAs(footer){
                            top.linkTo(title.bottom)
                            start.linkTo(parent.start)
                        },
                    text = footerLabel,
                    style = TextStyle(
                        color = ThemeColors.onSurface,
                        fontSize = 9.sp,
                        fontFamily = footerFontFamily,
                        platformStyle = defaultPlatformTextStyle,
                        lineHeightStyle = defaultLineHeightStyle
                    ),
                    color = defaultNuance,
                    maxLines = 3
                )

                // The padding comes before size, so the 32dp circle is both the drawn background
                // and the tappable area, with 4dp of space around it.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(32.dp)
                        .background(
                            color = ThemeColors.surface,
                            CircleShape
                        )
                        .noRippleClickable(onCloseRequested)
                        .constrainAs(ref = close){
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                ){
                    Image(
                        painter = painterResource(id = R.drawable.ic_cross),
                        contentDescription = stringResource(R.string.rc_accessibility_notification_close),
                        modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.CenterStart),
                        colorFilter = ColorFilter.tint(ThemeColors.onSurface)
                    )
                }
            }
        }
    }
}

// The banner's texts: the header and footer in the body and caption families, the title as a title.
private val headerFontFamily = TypographyStyles.body2.fontFamily
private val footerFontFamily = TypographyStyles.caption.fontFamily
/**
 * With includeFontPadding off, the lineHeight and lineHeightStyle values control the vertical
 * spacing around each line of text.
 */
private val defaultPlatformTextStyle = PlatformTextStyle(includeFontPadding = false)
