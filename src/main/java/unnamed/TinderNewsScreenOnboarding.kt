/*
 * Renders an onboarding column (image, title, looping Lottie animation, description and skip
 * button) and reports a background gradient to the caller. rememberOnboardingAnimation supplies
 * the composition and its progress. That progress drives the animation and also keys the
 * LaunchedEffect, so each new progress value restarts the effect, which gets colors from
 * ImageAnimator and passes them to onGradientChanged. isLoading only affects the skip button.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Locale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanlevio.chronodrive.R

@Composable
public fun TinderNewsOnboarding(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    onGradientChanged: (List<BrushColor>) -> Unit,
    onSkipOnboardingRequested: () -> Unit,
) {
    // The first value is the composition, which may be null while loading. The second changes
    // every frame, so reading it here recomposes this function on each frame.
    val (alignment, animatedProgress) = rememberOnboardingAnimation()

    // Recomputes the background gradient for each animation frame.
    LaunchedEffect(animatedProgress, alignment) {
        // Only the progress varies between runs; the four theme colors are read again on each run.
        val colors = ImageAnimator.colorsForFrame(
            animatedProgress = animatedProgress,
            leftGradientColor = ThemeColors.leftGradientColor(),
            rightGradientColor = ThemeColors.rightGradientColor(),
            firstBrushColor = ThemeColors.firstBrushColor(),
            secondBrushColor = ThemeColors.secondBrushColor(),
        )
        // The caller receives a new list on every frame, so it should apply the colors cheaply.
        onGradientChanged(colors)
    }

    Column(
        modifier = modifier.padding(top = 4.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Height follows width via the fixed ratio: a 360dp width gives about 79.5dp of height.
        Image(
            painter = painterResource(id = R.drawable.newspaper),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4.527027f),
        )

        Spacer(modifier = Modifier.height(16.dp))

        StyledText(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            stringResource(R.string.tinder_news_onboarding_title).uppercase(Locale.ROOT),
            heading2.copy(fontWeight = FontWeight.Bold),
            ThemeColors.contentColor(),
            TextAlign.Center,
        )

        // weight(1f) gives the animation the column's leftover height, and the aspect ratio then
        // keeps its shape within that space. The progress lambda reads the same value that keys
        // the effect above.
        LottieAnimation(
            composition = alignment,
            progress = { animatedProgress },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .then(
                    Modifier.aspectRatio(1.2945946f)
                ),
        )

        StyledText(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            stringResource(R.string.tinder_news_onboarding_description),
            bodyLarge.copy(fontWeight = FontWeight.Medium),
            ThemeColors.contentColor(),
            TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // While isLoading is true the button is disabled, so onSkipOnboardingRequested cannot fire
        // again during loading.
        ActionButton(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            stringResource(R.string.tinder_news_onboarding_skip),
            onSkipOnboardingRequested,
            ThemeColors.buttonColor(),
            ThemeColors.contentColor(),
            enabled = !isLoading,
            isLoading = isLoading,
        )
    }
}

@Composable
public fun rememberOnboardingAnimation(
): Pair<LottieComposition?, Float> {
    // The composition stays null until the raw resource has been parsed.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.dummy_gradient_data))
    // Integer.MAX_VALUE iterations keep the progress cycling between 0 and 1 for as long as this
    // stays composed.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = Integer.MAX_VALUE,
    )

    return Pair(composition, progress)
}
