/*
 * Compose UI for a sponsorship summary card: a header with a count and earned amount, then either
 * an empty-state notice or the list of sponsored people with dividers and a limit label.
 * SponsorshipsList picks the card width from two boolean resources and delegates to
 * NoSponsorshipYet when there are no sponsorships.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.api.sponsorship.Sponsored
import com.lanlevio.chronodrive.R
import androidx.compose.ui.text.font.FontWeight

@Composable
fun NoSponsorshipYet(modifier: Modifier = Modifier) {
    // Border comes before padding, so the 20/16 dp inner space sits inside the rounded outline,
    // and the background, applied after padding, covers only the padded content area.
    Column(
        modifier = modifier
            .border(BorderStroke(1.dp, ThemeColors.cardBorder()), RoundedCornerShape(8.dp))
            .padding(
                horizontal = 20.dp,
                vertical = 16.dp
            )
            .background(ThemeColors.cardBackground())
    ) {
        // The empty state fixes the header at a zero total and an earned amount of "0".
        SponsorshipHeader(
            total = 0,
            labelResId = 2132018843,
            amountEarned = "0"
        )
        Spacer(Modifier.height(20.dp))
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(ThemeColors.noticeBackground())
                .padding(horizontal = 20.dp, vertical = 8.dp)
        ) {
            AppText(
                text = stringResource(id = R.string.label_no_sponsorships),
                style = body1.copy(fontWeight = FontWeight.Bold),
                color = ThemeColors.noticeText()
            )
        }
    }
}

@Composable
fun SponsorshipsList(
    modifier: Modifier = Modifier,
    noSponsorshipYet: Boolean,
    sponsorshipCount: Int,
    amountEarned: String,
    sponsorships: List<Sponsored>,
    maxSponsorshipsLimitCount: Int,
) {
    // Both flags are read from resources, so they can differ with the device configuration.
    val isInLargeLayout = booleanResource(id = R.bool.isInLargeLayout)
    val isInWideLayout = booleanResource(id = R.bool.isInWideLayout)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.pageBackground())
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .background(ThemeColors.cardBackground(), RoundedCornerShape(8.dp))
                .then(
                    if (isInWideLayout) {
                        Modifier.width(368.dp)
                    } else if (isInLargeLayout) {
                        Modifier.width(506.dp)
                    } else {
                        Modifier.fillMaxWidth()
                    }
                )
                .padding(
                    horizontal = 20.dp,
                    vertical = 16.dp
                )
        ) {
            if (noSponsorshipYet) {
                NoSponsorshipYet(Modifier.padding())
            } else {
                SponsorshipHeader(
                    total = sponsorshipCount,
                    labelResId = 2132018840,
                    amountEarned = amountEarned,
                )
                Spacer(Modifier.height(24.dp))
                // Null first or last names fall back to empty strings, so a missing name renders
                // blank.
                sponsorships.forEachIndexed { index, sponsorship ->
                    SponsorshipFullNameAndDateLabel(
                        firstName = sponsorship.firstName.orEmpty(),
                        lastName = sponsorship.lastName.orEmpty(),
                        sponsorshipDate = sponsorship.date(),
                        textColor = ThemeColors.itemText()
                    )
                    // Dividers go only between rows: for three sponsorships they follow indices 0
                    // and 1, not the last one.
                    if (index < (sponsorships.size - 1)) {
                        SponsorshipItemDivider()
                    }
                }

                // The limit label shows whenever the list size differs from
                // maxSponsorshipsLimitCount, e.g. 3 of 5 shows it and 5 of 5 hides it; a divider
                // separates it from the last row.
                if (sponsorships.size != maxSponsorshipsLimitCount) {
                    SponsorshipItemDivider()
                    MaxSponsorshipsLimitLabel(
                        limit = maxSponsorshipsLimitCount
                    )
                }
            }
        }
    }
}
