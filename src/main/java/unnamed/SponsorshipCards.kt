/*
 * Three composables for the sponsorship screen: a centred spinner while loading, the code card,
 * and the details card that stacks the code card above the list of sponsored friends. The code
 * card shows either a missing-orders message or the offer with the code, copy and share, and a
 * null sponsorship counts as one without enough orders. Every action goes back to the caller, and
 * the share callback receives the current Context.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.sponsorship.Sponsorship
import kotlinx.coroutines.delay

/** While the sponsorship loads. */
@Composable
fun SponsorshipLoadingContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/**
 * The customer's sponsor code (or the orders still needed to get one), with copy and share, and
 * the way to the sponsorship's presentation.
 */
@Composable
fun SponsorshipCodeCard(
    modifier: Modifier,
    sponsorship: Sponsorship?,
    isTablet: Boolean,
    onCopyCodeRequested: () -> Unit,
    onShareRequested: (Context) -> Unit,
    onKnowMoreRequested: () -> Unit,
) {
    val context = LocalContext.current
    // Tablets get 120 dp of side padding instead of 20 dp, narrowing the card's content on wide
    // screens.
    Column(modifier = modifier.padding(horizontal = if (isTablet) 120.dp else 20.dp, vertical = 20.dp)) {
        AppText(text = stringResource(R.string.sponsorship_title), style = heading1)
        Spacer(Modifier.height(12.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.cardBackground(), RoundedCornerShape(8.dp))
                .padding(16.dp),
        ) {
            // A null sponsorship also takes this branch, so the message then shows 0 missing
            // orders; this check is also what lets the else branch use sponsorship as non-null.
            if (sponsorship == null || sponsorship.hasMissingOrdersToAccessSponsorship()) {
                AppText(
                    text = stringResource(R.string.sponsorship_missing_orders, sponsorship?.missingOrders() ?: 0),
                    style = body1,
                )
            } else {
                AppText(
                    text = stringResource(
                        R.string.sponsorship_offer,
                        sponsorship.creditAmountForFriend(),
                        sponsorship.minimumSpentForFriend(),
                    ),
                    style = body1,
                )
                Spacer(Modifier.height(12.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the code all the row's remaining width, which keeps the
                    // copy button at the end.
                    AppText(text = sponsorship.code(), style = heading1, modifier = Modifier.weight(1f))
                    TextButton(onClick = onCopyCodeRequested) { Text(stringResource(R.string.sponsorship_copy_code)) }
                }
                Spacer(Modifier.height(12.dp))
                // The Context comes from LocalContext during composition and is captured by the
                // click lambda, because onShareRequested needs one and the lambda cannot read
                // composition locals.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.sponsorship_share),
                    onClick = { onShareRequested(context) },
                )
            }
        }
        // Outside both branches, so the presentation stays reachable even before the customer can
        // sponsor.
        TextButton(onClick = onKnowMoreRequested) { Text(stringResource(R.string.sponsorship_know_more)) }
    }
}

/**
 * The code card with the friends already sponsored this year; the thanks animation (when shown)
 * ends after a moment.
 */
@Composable
fun SponsorshipDetailsCard(
    modifier: Modifier,
    sponsorship: Sponsorship?,
    isTablet: Boolean,
    isSponsorAnimationVisible: Boolean,
    onAnimationFinished: () -> Unit,
    onCopyCodeRequested: () -> Unit,
    onShareRequested: (Context) -> Unit,
    onKnowMoreRequested: () -> Unit,
) {
    if (isSponsorAnimationVisible) {
        // Keyed on Unit, the two-second delay starts once when the animation becomes visible and
        // recompositions do not restart it. If the flag turns false first, the effect leaves
        // composition and is cancelled before onAnimationFinished runs.
        LaunchedEffect(Unit) {
            delay(2000)
            onAnimationFinished()
        }
    }
    Column(modifier = modifier) {
        // The outer modifier stays on the Column; the code card gets a plain Modifier and only its
        // own padding.
        SponsorshipCodeCard(Modifier, sponsorship, isTablet, onCopyCodeRequested, onShareRequested, onKnowMoreRequested)
        // With no sponsorship every value falls back to empty or zero, and noSponsorshipYet is
        // true unless hasSponsored() returns exactly true.
        SponsorshipsList(
            noSponsorshipYet = sponsorship?.hasSponsored() != true,
            sponsorshipCount = sponsorship?.totalCurrentSponsorships() ?: 0,
            amountEarned = sponsorship?.loyaltyAmountEarned().orEmpty(),
            sponsorships = sponsorship?.sponsoredUsers().orEmpty(),
            maxSponsorshipsLimitCount = sponsorship?.maxSponsorships() ?: 0,
        )
        Spacer(Modifier.width(0.dp))
    }
}
