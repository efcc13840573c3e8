/*
 * Renders one landing process step as a centered title, description and optional disclaimer, each
 * resolved from a string resource on the step. It emits sibling composables with no wrapping
 * layout, so the caller's container stacks them.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlevio.chronodrive.model.landing.LandingProcess

@Composable
fun SponsorshipLandingProcessStepDescription(step: LandingProcess.Step) {
    AppText(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(step.title),
        style = titleTextStyle.copy(lineHeight = 18.sp),
        color = ThemeColors.highlight(),
        textAlign = TextAlign.Center,
    )
    Spacer(modifier = Modifier.height(8.dp))
    AppText(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(step.description),
        style = body1,
        textAlign = TextAlign.Center,
    )
    // A null disclaimer emits nothing, not even the 4.dp spacer, so the step ends directly after
    // the description.
    when (val disclaimer = step.disclaimer) {
        null -> {}
        else -> {
            Spacer(modifier = Modifier.height(4.dp))
            AppText(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(disclaimer),
                style = caption,
                color = ThemeColors.textSecondary(),
                textAlign = TextAlign.Center,
            )
        }
    }
}
