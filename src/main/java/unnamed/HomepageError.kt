/*
 * Shows a no-internet notice in a column on the theme background: a centred title, a centred body
 * line and a subtitle, all read from string resources and separated by 16 dp spacers.
 */
package unnamed

import androidx.compose.material3.Text
import com.lanlevio.chronodrive.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun HomepageError(modifier: Modifier = Modifier) {
    // Top arrangement packs the texts at the top of whatever height the caller's modifier allows,
    // each centred horizontally.
    Column(
        modifier = modifier.background(ThemeColors.backgroundColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only this first label uses titleTextStyle; the next two use body and subtitle
        // typography.
        ChronodriveLabelTitle(
            text = stringResource(id = R.string.no_internet_information),
            style = titleTextStyle(),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        ChronodriveLabelTitle(
            text = stringResource(id = R.string.no_internet_try_again),
            style = TypographyStyles.bodyMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // SUBTITLE
        Text(
            text = stringResource(id = R.string.no_internet_subtitle),
            style = TypographyStyles.subtitle,
            textAlign = TextAlign.Center,
        )
    }
}
