/*
 * Shows a gray rounded card about the current campaign's gains in one of two centered layouts,
 * each an icon above a text with an emphasized date. The caller picks the layout with
 * showAllStepsUnlocked. Only the date for the chosen branch is used, and the other string is
 * ignored.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Both date strings are required even though each call shows only one of them; each is inserted
 * into a localized string resource as given.
 */
@Composable
fun FidelityGainCurrentCampaignInfo(
    modifier: Modifier = Modifier,
    showAllStepsUnlocked: Boolean,
    deadlineToUnlockAllSteps: String,
    nextDateToGetNewGains: String,
) {
    // The background is applied before the padding, so the gray rounded shape also covers the
    // padded area.
    Column(
        modifier = modifier
            .background(
                color = ColorHelper.DEFAULT_GRAY,
                shape = RoundedCornerShape(12.dp),
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showAllStepsUnlocked) {
            AllStepsUnlockedContent(
                nextDateToGetNewGains = nextDateToGetNewGains,
            )
        } else {
            StepsToUnlockContent(
                nextDateToAllSteps = deadlineToUnlockAllSteps
            )
        }
    }
}

@Composable
private fun ColumnScope.StepsToUnlockContent(
    nextDateToAllSteps: String
) {
    // The icon width is fixed at 24dp here, while the unlocked variant uses the drawable's own
    // size.
    Image(
        painter = painterResource(id = R.drawable.ic_exclamation_mark_circle),
        contentDescription = null,
        modifier = Modifier.width(24.dp)
    )
    // Both variants keep 12dp between the icon and the message.
    Spacer(modifier = Modifier.height(12.dp))
    // The date inside the text is passed again so it can be emphasized
    HighlightedText(
        text = stringResource(id = R.string.disclaimer10_gain_current_campaign_info, nextDateToAllSteps),
        highlight = nextDateToAllSteps,
        style = TypographyStyles.heading3,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().weight(1f)
    )
}

/**
 * Same layout as StepsToUnlockContent, with a check icon and the next-gains date as the emphasized
 * text.
 */
@Composable
private fun ColumnScope.AllStepsUnlockedContent(
    nextDateToGetNewGains: String
) {
    Image(
        painter = painterResource(id = R.drawable.ic_check_circle),
        contentDescription = null
    )
    Spacer(modifier = Modifier.height(12.dp))
    // weight(1f) makes the text take the Column's remaining vertical space below the icon and
    // spacer.
    HighlightedText(
        text = stringResource(id = R.string.disclaimer_get_gains_next_campaign_info, nextDateToGetNewGains),
        highlight = nextDateToGetNewGains,
        style = TypographyStyles.heading3,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().weight(1f)
    )
}
