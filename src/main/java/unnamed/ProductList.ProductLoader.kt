/*
 * Shows a full-width loading indicator: a looping Lottie donut animation above a one-line
 * localized loading label. Both sit centered in a padded column painted with the app's loader
 * background.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun ProductLoader(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so it applies before the full width, the background and
    // the 10 dp padding. Because the padding follows the background, the padding area is painted
    // too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.loaderBackground())
            .padding(10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The composition is parsed asynchronously and remembered across recompositions. It stays
        // null until ready, so at first the animation slot keeps its 40 dp size but draws nothing.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.ll_loader_donut))
        LottieAnimation(
            composition,
            Modifier.size(40.dp),
            restartOnPlay = true,
            iterations = LottieConstants.IterateForever,
        )
        // A 10 dp gap separates the animation from the label.
        Spacer(modifier = Modifier.height(10.dp))
        // The label is limited to one line and ends with an ellipsis when the translated string is
        // too long.
        Text(
            text = stringResource(R.string.loading),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyStyles.subtitle,
        )
    }
}
