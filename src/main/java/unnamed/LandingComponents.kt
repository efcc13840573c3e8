package unnamed

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.preference.PreferenceManager
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.common.Ratio
import com.lanlevio.chronodrive.model.landing.LandingProcess

/** A link of the app's own scheme (chronodrive://...), opened by the app rather than the browser. */
val String.isDeepLink: Boolean
    get() = Uri.parse(this).scheme == "chronodrive"

/** A full screen clear of the system bars. */
fun Modifier.screenModifier(): Modifier = fillMaxSize().systemBarsPadding()

/**
 * A remote picture kept in its [ratio]. The landing pages name their pictures on the content
 * host; they are read from the environment's images host (the setting the app's other pictures
 * follow), under the same path.
 */
@Composable
fun FidelityLoadPicture(
    modifier: Modifier,
    url: String,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Fit,
    ratio: Ratio,
) {
    val context = LocalContext.current
    val imagesBaseUrl = remember {
        EnvironmentConfigStore { PreferenceManager.getDefaultSharedPreferences(context) }.imagesBaseUrl
    }
    AsyncImage(
        model = imagesBaseUrl.trimEnd('/') + Uri.parse(url).path.orEmpty(),
        contentDescription = contentDescription,
        contentScale = contentScale,
        modifier = modifier.aspectRatio(ratio.toFloat()),
    )
}

/** One step of a landing page's process: its picture, its number, then its [content]. */
@Composable
fun LandingProcessStepBase(
    modifier: Modifier = Modifier,
    step: LandingProcess.Step,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        FidelityLoadPicture(Modifier.fillMaxWidth(), step.imageUrl, null, ratio = Ratio(335, 200))
        Spacer(Modifier.height(16.dp))
        Box(
            modifier = Modifier.size(32.dp).background(ThemeColors.highlight(), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            AppText(text = step.stepNumber.toString(), style = title3, color = ThemeColors.onHighlight())
        }
        Spacer(Modifier.height(12.dp))
        content()
    }
}

/** The fidelity landing page's header: the programme's logo on the header gradient. */
@Composable
fun FidelityLandingHeader(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .height(200.dp)
            .background(Brush.linearGradient(listOf(ThemeColors.headerGradientStart(), ThemeColors.headerGradientEnd()))),
        contentAlignment = Alignment.Center,
    ) {
        FidelityLogo()
    }
}

/** The fidelity landing page's introduction: what the programme is. */
@Composable
fun FidelityLandingIntro(modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        AppText(
            text = stringResource(R.string.fidelity_landing_prehead),
            modifier = Modifier
                .background(ThemeColors.highlight(), RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp, vertical = 2.dp),
            style = bodyMedium,
            color = ThemeColors.onHighlight(),
        )
        Spacer(Modifier.height(16.dp))
        AppText(
            text = stringResource(R.string.fidelity_landing_headline),
            modifier = Modifier.fillMaxWidth(),
            style = heading1,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        AppText(
            text = stringResource(R.string.fidelity_landing_subhead),
            modifier = Modifier.fillMaxWidth(),
            style = footnote,
            textAlign = TextAlign.Center,
        )
    }
}

/** A landing page's call to action: the way to the customer's account. */
@Composable
fun LandingCallToAction(modifier: Modifier = Modifier, onRedirectionRequested: () -> Unit) {
    Column(
        modifier = modifier
            .background(ThemeColors.surface())
            .padding(horizontal = 20.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Button(
            text = stringResource(R.string.landing_open_account),
            onClick = onRedirectionRequested,
            modifier = Modifier.widthIn(max = 416.dp).fillMaxWidth(),
        )
    }
}
