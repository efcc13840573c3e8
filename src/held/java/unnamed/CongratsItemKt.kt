/*
 * Draws the congratulations card of the hunting game push list, choosing a phone or tablet layout
 * from a boolean resource. Both layouts show the same parts: the prize picture, a progress bar
 * fixed at 5, the labels in their COMPLETED form, an action button and a small disclaimer. Besides
 * the modifier, the only input is onNavigationRequested, which both layouts pass to the button as
 * its click handler. The caller's modifier goes on the outer container, ahead of the background.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlevio.chronodrive.compose.ui.hunting_game.pushlist.models.HuntingGamePushListItemType

/**
 * Callers use this function; it emits exactly one of the two layouts below and passes both
 * arguments through unchanged.
 */
@Composable
fun HuntingGamePushListCongratsItem(
    modifier: Modifier,
    onNavigationRequested: () -> Unit
) {
    // The two-column resource switches to the tablet layout
    if (booleanResource(R.bool.two_columns)) {
        HuntingGamePushListCongratsItemTablet(modifier, onNavigationRequested)
        // Returning here keeps the phone layout from also being emitted on two-column
        // configurations.
        return
    }
    HuntingGamePushListCongratsItemPhone(modifier, onNavigationRequested)
}

/**
 * Phone layout: a horizontal row with the prize on the left at a fixed 118dp width and, beside it,
 * a centered column of progress, labels, button and disclaimer that takes the rest of the width.
 */
@Composable
fun HuntingGamePushListCongratsItemPhone(
    modifier: Modifier,
    onNavigationRequested: () -> Unit
) {
    Row(
        modifier = modifier
            .background(pushListItemBackgroundBrush(false))
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HuntingGamePushListItemPrize(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                .width(118.dp),
            emphasized = false
        )
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HuntingGamePushListItemProgressBar(
                modifier = Modifier.padding(top = 8.dp),
                progress = 5
            )
            Spacer(Modifier.height(8.dp))
            huntingGamePushListItemLabels(
                emphasized = false,
                type = HuntingGamePushListItemType.COMPLETED
            )
            Spacer(Modifier.height(8.dp))
            PrimaryButton(
                modifier = Modifier.height(32.dp),
                text = stringResource(R.string.hunting_game_push_list_congrats_action),
                onClick = onNavigationRequested,
                backgroundColor = ColorPrimary,
                contentColor = ColorOnPrimary,
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
            )
            Spacer(Modifier.height(8.dp))
            AppText(
                text = stringResource(R.string.hunting_game_push_list_congrats_disclaimer),
                style = bodyMini.copy(fontSize = 8.sp, lineHeight = 18.sp),
                color = ColorPrimary
            )
            // This trailing spacer keeps 8dp between the disclaimer and the bottom edge of the
            // row.
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Tablet layout: everything is stacked vertically and centered, with the progress bar on top, then
 * a larger emphasized prize, the labels, a fixed-size button and the disclaimer.
 */
@Composable
fun HuntingGamePushListCongratsItemTablet(modifier: Modifier, onNavigationRequested: () -> Unit) {
    Column(
        modifier = modifier
            .background(pushListItemBackgroundBrush(true))
            .padding(top = 23.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HuntingGamePushListItemProgressBar(
            modifier = Modifier,
            progress = 5
        )
        Spacer(Modifier.height(26.dp))
        HuntingGamePushListItemPrize(
            modifier = Modifier
                .padding(end = 2.dp)
                .height(184.dp)
                .fillMaxWidth()
                .aspectRatio(1.25f, matchHeightConstraintsFirst = true),
            emphasized = true
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(6.dp))
            huntingGamePushListItemLabels(
                emphasized = true,
                type = HuntingGamePushListItemType.COMPLETED
            )
            Spacer(Modifier.height(12.dp))
            PrimaryButton(
                modifier = Modifier
                    .padding(start = 23.dp, end = 24.dp)
                    .size(223.dp, 48.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.hunting_game_push_list_congrats_action),
                onClick = onNavigationRequested,
                backgroundColor = ColorPrimary,
                contentColor = ColorOnPrimary,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp)
            )
            Spacer(Modifier.height(8.dp))
            AppText(
                modifier = Modifier.padding(end = 9.dp),
                text = stringResource(R.string.hunting_game_push_list_congrats_disclaimer),
                style = bodyMini.copy(fontSize = 8.sp, lineHeight = 18.sp),
                color = ColorPrimary
            )
        }
    }
}
