/*
 * Draws the heading block of the sponsorship landing screen as a centered column: a small
 * highlighted prehead label, a large headline and a footnote-sized subhead, all from fixed string
 * resources. Only the outer modifier comes from the caller; the texts, colors and spacing are
 * fixed here.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlevio.chronodrive.R

/**
 * The caller controls the column's size and placement through modifier; the children's modifiers
 * are built here.
 */
@Composable
fun SponsorshipLandingSubheader(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The modifier order matters: background comes before padding, so the highlight shape
        // covers the padding. wrapContentSize keeps the pill as wide as the text rather than the
        // column.
        AppText(
            text = stringResource(id = R.string.common_sponsor_landing_screen_prehead),
            modifier = Modifier
                .wrapContentSize()
                .background(
                    color = ThemeColors.highlight(),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(
                    horizontal = 10.dp,
                    vertical = 2.dp
                ),
            textAlign = TextAlign.Center,
            style = bodyMedium,
            color = ThemeColors.onHighlight()
        )

        // Both gaps are 16 dp, giving the three texts even spacing.
        Spacer(modifier = Modifier.height(16.dp))

        // fillMaxWidth plus TextAlign.Center centers each wrapped line, not just the text block;
        // the line height is set to 30 sp over heading1.
        AppText(
            text = stringResource(id = R.string.common_sponsor_landing_screen_headline),
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = heading1.copy(
                lineHeight = 30.sp
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Same full-width centering as the headline, but in the smaller footnote style.
        AppText(
            text = stringResource(id = R.string.common_sponsor_landing_screen_subhead),
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = footnote
        )
    }
}
