/*
 * Draws the launch screen in Compose, either as a small looping Lottie loader or as a fuller
 * screen driven by the loading asset. The full version reads three boolean resources to pick
 * paddings, logo size and animation size. A non-null overrideText switches the gradient and title
 * to the asset's own values and replaces the phrase. The column stacks logo, title, phrase,
 * looping animation and a footer, with two weighted spacers sharing the leftover height.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.loading.LoadingAsset
import java.util.Calendar

@Composable
fun LaunchScreen(
    loadingAsset: LoadingAsset,
    overrideText: String? = null,
    useMiniLoader: Boolean
) {
    if (useMiniLoader) {
        MiniLoaderLaunchContent()
    } else {
        SeasonalLaunchContent(loadingAsset = loadingAsset, overrideText = overrideText)
    }
}

@Composable
fun MiniLoaderLaunchContent(
    modifier: Modifier = Modifier
) {
    // Fills the screen with the content colour and centres the 40dp animation inside the
    // safe-drawing insets.
    Column(
        modifier = modifier.fillMaxSize().background(launchScreenContentColor).windowInsetsPadding(WindowInsets.safeDrawing),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.mini_loader))
        // Int.MAX_VALUE iterations keep the animation looping for as long as it is shown.
        LottieAnimation(
            composition,
            Modifier.size(40.dp),
            iterations = Int.MAX_VALUE
        )
    }
}

@Composable
fun SeasonalLaunchContent(
    modifier: Modifier = Modifier,
    loadingAsset: LoadingAsset,
    overrideText: String? = null
) {
    val isTablet = booleanResource(R.bool.isTablet)
    val remindersClarificationEnabled = booleanResource(R.bool.reminders_clarification_enabled)
    val hideTimescapeLogoLaunchScreen = booleanResource(R.bool.hide_timescape_logo_launch_screen)
    // Used as top padding: 60dp on tablets and 50dp on phones.
    val phoneVerticalSpacing = (if (isTablet) 60 else 50).dp
    // Applied as both start and end padding, not vertical padding. Only a tablet with the
    // reminders flag gets 128dp; every other case gets 20dp.
    val verticalSpacing =
        (if (isTablet && remindersClarificationEnabled) 128 else 20).dp
    val defaultGradientColors = listOf(
        gradientStartColor,
        gradientEndColor
    )
    // The asset's colours are used only when overrideText is non-null; its value is not read here,
    // only its presence.
    val baseBackgroundGradient =
        overrideText?.let { loadingAsset.asset.backgroundGradientColors.map { it.color } }
            ?: defaultGradientColors
    // Used as the animation's square size. Example: a tablet with the logo hidden and reminders
    // off gets 450dp, reminders on with the logo shown gets 220dp, and a phone with the logo
    // hidden gets 320dp.
    val comicAnimationBottomPadding = when {
        remindersClarificationEnabled && !hideTimescapeLogoLaunchScreen -> 220.dp
        isTablet && hideTimescapeLogoLaunchScreen && !remindersClarificationEnabled -> 450.dp
        else -> 320.dp
    }
    val finalBackgroundGradientColors = baseBackgroundGradient

    val finalAnimationModifier = modifier
        .fillMaxSize()
        .background(Brush.verticalGradient(finalBackgroundGradientColors))
        .padding(verticalSpacing, phoneVerticalSpacing, verticalSpacing, 16.dp)
        .windowInsetsPadding(WindowInsets.safeDrawing)
        .semantics(mergeDescendants = true) {}

    Column(
        modifier = finalAnimationModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tablet logos are 261 by 49dp, phone logos 213 by 40dp.
        val logoModifier = if (isTablet) Modifier.size(261.dp, 49.dp) else Modifier.size(213.dp, 40.dp)

        Image(
            painterResource(R.drawable.launch_logo),
            null,
            logoModifier
        )
        // weighted spacer taking the remaining height
        Spacer(Modifier.weight(1.0f))
        // As with the gradient, a non-null overrideText selects the asset's title string instead
        // of the default title.
        val titleText = overrideText?.let { stringResource(loadingAsset.asset.title) }
            ?: stringResource(R.string.launch_title)
        AppText(
            titleText,
            if (isTablet) {
                titleLargeTextStyle
            } else titleTextStyle,
            Modifier.fillMaxWidth(),
            TextAlign.Center,
            launchScreenContentColor
        )
        Spacer(Modifier.height(8.dp))
        // Here the override text itself is shown in place of the default phrase.
        val phraseText =
            overrideText ?: stringResource(R.string.launch_phrase)
        AppText(
            phraseText,
            if (isTablet) {
                phraseLargeTextStyle
            } else phraseTextStyle,
            Modifier.fillMaxWidth(),
            TextAlign.Center,
            launchScreenContentColor
        )
        // Matches the earlier weight of 1, so the two spacers split the free height equally and
        // centre the text block.
        Spacer(Modifier.weight(1.0f))
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(loadingAsset.asset.rawFileId))
        LottieAnimation(
            composition,
            Modifier.size(comicAnimationBottomPadding),
            iterations = Int.MAX_VALUE
        )
        Spacer(Modifier.height(12.dp))

        // The year comes from the device clock each time this composes.
        val calendar = Calendar.getInstance()
        val startYear = calendar.get(Calendar.YEAR)
        // Formats the footer resource with the current year and a fixed string literal.
        val footerText = stringResource(
            R.string.launch_footer,
            startYear,
            "9.57.0"
        )
        AppLabelText(
            Modifier.fillMaxWidth().footer(),
            footerText,
            footerTextStyle,
            launchScreenContentColor,
            TextAlign.Center
        )
    }
}
