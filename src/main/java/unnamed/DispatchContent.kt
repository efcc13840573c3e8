/*
 * Draws a full-screen entry screen with a diagonal gradient background, a logo and title at the
 * top, a central illustration with an optional rating, and a bottom stack of three action buttons.
 * Layout switches between a Row in landscape and an overlaid Box in portrait, driven by the
 * current configuration orientation and two boolean resources. All user actions are handed back
 * through the lambda parameters, so the function keeps no state of its own. When an error or
 * warning flag is set, the caller-supplied toast is drawn last, on top of everything else.
 */
package unnamed

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.BuildConfig
import com.lanlevio.chronodrive.globals.Environment
import com.lanlevio.chronodrive.model.customer_evaluations.CustomerEvaluations

/**
 * pagerState may be null, in which case the illustration stays still; pageIndex is only read when
 * pagerState is non-null. imageRes is the logo drawable, tinted with ForegroundColor whatever its
 * own colours are.
 */
@Composable
fun DispatchContent(
    modifier: Modifier = Modifier,
    environmentName: String,
    isErrorVisible: Boolean,
    isWarningVisible: Boolean,
    pagerState: PagerState?,
    pageIndex: Int,
    imageRes: Int,
    evaluations: CustomerEvaluations?,
    onLoginAction: () -> Unit,
    onCreateAccountAction: () -> Unit,
    onStoreLocatorAction: () -> Unit,
    onEnvironmentSelectAction: () -> Unit,
    errorToastComponent: @Composable () -> Unit,
) {
    // Both flags come from boolean resources, so they are resolved per device configuration rather
    // than computed here.
    val isTablet = booleanResource(2131034123)
    val isWideScreen = booleanResource(2131034121)

    // Read through LocalConfiguration so the layout recomposes when the device rotates.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    val logoWidth = if (isTablet) 170.dp else 140.dp
    val titleRes = if (isLandscape) 2132017782 else 2132017781

    // Compose resolves Float.POSITIVE_INFINITY in a linear gradient to the drawn bounds, so this
    // gradient runs from the bottom-left corner to the top-right corner at any size.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    colors = listOf(GradientStartColor, GradientEndColor),
                    start = Offset(0f, Float.POSITIVE_INFINITY),
                    end = Offset(Float.POSITIVE_INFINITY, 0f),
                ),
            )
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        // The environment picker is shown only in builds whose ENVIRONMENT is not PRODUCTION, so
        // production users never see it.
        if (BuildConfig.ENVIRONMENT != Environment.PRODUCTION) {
            SecondaryButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(20.dp)
                    .height(30.dp),
                text = environmentName,
                onClick = onEnvironmentSelectAction,
                contentColor = EnvironmentButtonContentColor,
                containerColor = EnvironmentButtonBackgroundColor,
                leadingIconRes = 2131231287,
                borderColor = EnvironmentButtonContentColor,
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
            )
        }

        Box(modifier = Modifier.align(Alignment.TopCenter).padding(top = 60.dp)) {
            Column(
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = stringResource(2132017349),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(logoWidth)
                        .semantics { heading() },
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(ForegroundColor),
                )
                AppText(
                    text = stringResource(titleRes),
                    style = heading1,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    color = ForegroundColor,
                )
            }
        }

        // The illustration is wrapped in a lambda so the same code can be placed inside either the
        // landscape Row or the portrait Box below. The horizontal padding is added only on
        // non-tablet devices.
        val backgroundImage: @Composable () -> Unit = {
            val imageModifier = Modifier
                .align(Alignment.Center)
                .addIf(!isTablet) { padding(horizontal = 20.dp) }
            if (LocalInspectionMode.current) {
                // Preview and inspection tools cannot run Coil's async loading, so in inspection
                // mode a plain painterResource Image stands in for the AsyncImage.
                Image(
                    painter = painterResource(2131231057),
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = if (isLandscape) ContentScale.FillHeight else ContentScale.FillWidth,
                )
            } else {
                AsyncImage(
                    model = 2131231057,
                    contentDescription = null,
                    // Shifts the image horizontally as the pager scrolls
                    modifier = imageModifier.graphicsLayer {
                        if (pagerState != null) {
                            val pageOffset = getPageOffsetValue(pagerState, pageIndex)
                            // Worked example: with a 400 px wide image and a page offset of 0.5,
                            // translationX = -(400 × 0.3) = -120 px, so the image moves at 60% of
                            // the offset's proportion of its width.
                            translationX = -(size.width * (pageOffset * 0.6f))
                        }
                    },
                    contentScale = if (isLandscape) ContentScale.FillHeight else ContentScale.FillWidth,
                )
            }
        }

        // If evaluations is null this draws nothing. In landscape the 20.dp Spacer is still placed
        // even when no rating is drawn.
        val evaluationsContent: @Composable (Modifier) -> Unit = { contentModifier ->
            evaluations?.let {
                AppRatingComponent(
                    modifier = contentModifier,
                    customerEvaluations = it,
                )
            }
        }

        if (isLandscape) {
            // The 200.dp height cap bounds the image, which uses FillHeight in landscape, so the
            // illustration cannot grow taller than this.
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .heightIn(max = 200.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                backgroundImage()
                Spacer(modifier = Modifier.width(20.dp))
                evaluationsContent(Modifier)
            }
        } else {
            // In portrait the rating overlays the bottom of the illustration and is pushed 16.dp
            // below its bottom edge.
            Box(modifier = Modifier.align(Alignment.Center)) {
                backgroundImage()
                evaluationsContent(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = 16.dp),
                )
            }
        }

        // The two addIf conditions are opposites, so wide or landscape layouts get a 530.dp width
        // cap while other layouts stretch to the full width.
        Column(
            modifier = Modifier
                .addIf(isWideScreen || isLandscape) { widthIn(max = 530.dp) }
                .addIf(!isWideScreen && !isLandscape) { fillMaxWidth() }
                .align(Alignment.BottomCenter)
                .padding(horizontal = dimensionResource(2131165267)),
        ) {
            // All three buttons share one modifier and one padding value, so they keep identical
            // size and inner spacing.
            val buttonModifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
            val buttonPadding = PaddingValues(vertical = 12.dp)

            PrimaryButton(
                modifier = buttonModifier,
                text = stringResource(2132017348),
                onClick = onLoginAction,
                contentPadding = buttonPadding,
            )
            Spacer(modifier = Modifier.height(16.dp))
            PrimaryButton(
                modifier = buttonModifier,
                text = stringResource(2132017346),
                onClick = onCreateAccountAction,
                contentPadding = buttonPadding,
            )
            Spacer(modifier = Modifier.height(16.dp))
            SecondaryButton(
                modifier = buttonModifier,
                text = stringResource(2132017347),
                onClick = onStoreLocatorAction,
                contentColor = ForegroundColor,
                contentPadding = buttonPadding,
            )
            // The trailing 32.dp gap keeps the last button clear of the bottom system-bar inset
            // edge.
            Spacer(modifier = Modifier.height(32.dp))
        }

        // The toast is drawn after the button column in the same Box, so it sits above the buttons
        // at the bottom centre rather than pushing them aside.
        if (isErrorVisible || isWarningVisible) {
            Row(modifier = Modifier.align(Alignment.BottomCenter)) {
                errorToastComponent()
            }
        }
    }
}
