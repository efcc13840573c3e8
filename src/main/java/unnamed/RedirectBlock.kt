/*
 * Lays out a centered column of an illustration, a title, body text and a button that invokes
 * onRedirectionRequested. The padding grows when the isBigScreen resource is true.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import com.lanlevio.chronodrive.R

@Composable
fun FidelityLandingRedirectBloc(
    modifier: Modifier = Modifier,
    onRedirectionRequested: () -> Unit
) {
    // Read from resources, so the value follows the current device configuration.
    val isBigScreen = booleanResource(R.bool.isBigScreen)
    // Background comes before padding in the chain, so the theme color also fills the padded area:
    // 92dp sides on big screens, 20dp otherwise.
    Column(
        modifier = modifier
            .background(ThemeColors.backgroundColor())
            .padding(
                PaddingValues(
                    horizontal = if (isBigScreen) 92.dp else 20.dp,
                    vertical = if (isBigScreen) 64.dp else 56.dp
                )
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative; Fit keeps its aspect ratio
        // inside the 64dp box.
        Image(
            // drawable resource id of the bloc's illustration
            painter = painterResource(2131231229),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(64.dp),
        )
        // The 20dp gaps stay fixed on both screen sizes.
        Spacer(modifier = Modifier.height(20.dp))

        // The title style is copied only to override its line height to 26sp.
        LabelTitle(
            text = stringResource(R.string.no_active_contract_originDetail_originDetail),
            style = TypographyStyles.title1.copy(lineHeight = 26.sp)
        )

        Spacer(modifier = Modifier.height(20.dp))

        // heading2 is reused with its weight forced to Normal.
        TextWithStyle(
            text = stringResource(R.string.no_active_contract_originDetail_subtitleOne),
            style = TypographyStyles.heading2,
            fontWeight = FontWeight.Normal
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The callback is passed through directly; the block holds no state of its own.
        PrimaryButton(
            text = stringResource(R.string.no_active_contract_originDetail_subtitleTwo),
            onClick = onRedirectionRequested
        )
    }
}
