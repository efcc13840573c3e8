/*
 * Compose pieces for a sponsorship list: a limit label, a pill-shaped earned-amount badge, a
 * name-and-date row, a header and a divider. SponsorshipHeader places TotalCurrentSponsorships and
 * the badge at opposite ends of one row. Text comes from string resources with the passed values
 * as format arguments. The badge's label resource decides the wording around the amount.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.lanlevio.chronodrive.R

@Composable
fun MaxSponsorshipsLimitLabel(
    modifier: Modifier = Modifier,
    limit: Int
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The limit is inserted as the format argument of max_sponsorships_limit.
        AppText(
            text = stringResource(R.string.max_sponsorships_limit, limit),
            style = heading3
        )
    }
}

@Composable
fun SponsorshipAmountEarnedLabel(
    modifier: Modifier = Modifier,
    amountEarned: String,
    backgroundColor: Color,
    @StringRes labelResId: Int
) {
    // wrapContentWidth sizes the box to its text, and the 50.dp corner radius on this small box
    // gives it fully rounded, pill-shaped ends.
    Box(
        modifier = modifier
            .wrapContentWidth()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(50.dp)
            )
            .padding(horizontal = 8.dp, vertical = 3.dp),
        contentAlignment = Alignment.Center
    ) {
        AppText(
            text = stringResource(labelResId, "$amountEarned€"),
            style = subtitle,
            color = ThemeColors.textSecondary()
        )
    }
}

@Composable
fun SponsorshipFullNameAndDateLabel(
    modifier: Modifier = Modifier,
    firstName: String,
    lastName: String,
    sponsorshipDate: String,
    textColor: Color
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) lets the name take the width the date does not use. Long names are cut to one
        // line with an ellipsis, so the date stays visible.
        Text(
            modifier = modifier.weight(1f),
            text = "$firstName $lastName",
            style = bodyMedium,
            color = textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        AppText(
            text = stringResource(R.string.sponsorship_date, sponsorshipDate),
            style = heading3,
            color = textColor
        )
    }
}

@Composable
fun SponsorshipHeader(
    modifier: Modifier = Modifier,
    total: Int,
    @StringRes labelResId: Int,
    amountEarned: String
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        TotalCurrentSponsorships(total = total)
        // The badge background uses textPrimary, the same color the total uses for its text.
        SponsorshipAmountEarnedLabel(
            amountEarned = amountEarned,
            backgroundColor = ThemeColors.textPrimary(),
            labelResId = labelResId
        )

    }
}

@Composable
fun SponsorshipItemDivider(modifier: Modifier = Modifier) {
    // The vertical padding adds 8.dp of space above and below the 1.dp line.
    HorizontalDivider(
        modifier = modifier.padding(vertical = 8.dp),
        thickness = 1.dp,
        color = ThemeColors.divider()
    )
}


@Composable
fun TotalCurrentSponsorships(
    modifier: Modifier = Modifier,
    total: Int
) {
    // total both chooses the plural form and fills the format argument; for example, total 1 picks
    // the singular entry of total_current_sponsorships.
    val text = pluralStringResource(R.plurals.total_current_sponsorships, total, total)

    // Two spans are built: the number in heading1 with a fixed 28.sp line height, then the plural
    // text in body1, both in textPrimary.
    val annotatedString = buildAnnotatedString {
        withStyle(
            style = heading1
                .copy(color = ThemeColors.textPrimary(), lineHeight = 28.sp)
                .toSpanStyle()
        ) {
            // The trailing space keeps the number and the following word apart, because the two
            // spans are joined directly.
            append("$total ")
        }
        withStyle(
            style = body1.toSpanStyle().copy(color = ThemeColors.textPrimary())
        ) {
            append(text)
        }
    }

    Text(
        text = annotatedString,
        modifier = modifier
    )
}
