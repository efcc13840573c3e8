/*
 * Builds a developer-only section for an account screen with Jetpack Compose: a header showing the
 * environment code and store id, then a column of tappable rows and one switch row, separated by
 * dividers. Every action is a callback passed in by the caller, so this code holds no state of its
 * own beyond remembered interaction sources and click lambdas. Some rows wrap their callback in a
 * helper that first runs the callback and then shows a short Toast. The three session rows are
 * left out when hideSessionActions is true. The two row composables at the end give every row the
 * same icon, spacing and background.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.material3.Switch

/**
 * Wraps the developer rows in an AccountCategory titled by a string resource. The caller's
 * modifier goes to the category, while every other argument is passed unchanged to
 * AccountDeveloperEnvironmentBlock, which therefore always uses its default modifier here.
 */
@Composable
public fun AccountDeveloperBlock(
    modifier: Modifier = Modifier.Companion,
    storeId: String,
    environmentCode: String,
    hideSessionActions: Boolean,
    onClearPopinsRequested: () -> Unit,
    onClearTinderRequested: () -> Unit,
    onBreakIdTokenRequested: () -> Unit,
    onBreakRefreshToken: () -> Unit,
    onChangeConfigurationRequested: () -> Unit,
    onClearNewFeatureTagsRequested: () -> Unit,
    onLogScreenRequested: () -> Unit,
    onForceUpdate: () -> Unit,
    onCustomDateRequested: () -> Unit,
    bypassGeolocEnabled: Boolean,
    updateIsBypassGeolocFeatureEnabled: (Boolean) -> Unit,
    onDeleteDeliveryInformationRequested: () -> Unit,
) {
    AccountCategory(
        titleRes = 2132017289,
        modifier = modifier,
    ) {
        AccountDeveloperEnvironmentBlock(
            storeId = storeId,
            environmentCode = environmentCode,
            hideSessionActions = hideSessionActions,
            onClearPopinsRequested = onClearPopinsRequested,
            onClearTinderRequested = onClearTinderRequested,
            onBreakIdTokenRequested = onBreakIdTokenRequested,
            onBreakRefreshToken = onBreakRefreshToken,
            onChangeConfigurationRequested = onChangeConfigurationRequested,
            onClearNewFeatureTagsRequested = onClearNewFeatureTagsRequested,
            onLogScreenRequested = onLogScreenRequested,
            onForceUpdate = onForceUpdate,
            onCustomDateRequested = onCustomDateRequested,
            bypassGeolocEnabled = bypassGeolocEnabled,
            updateIsBypassGeolocFeatureEnabled = updateIsBypassGeolocFeatureEnabled,
            onDeleteDeliveryInformationRequested = onDeleteDeliveryInformationRequested,
        )
    }
}

/**
 * Lays out the header pairs, then the rows in a fixed order. Rows that confirm their action with a
 * Toast get their click lambda from a helper. The configuration, delivery address, log screen and
 * force update rows pass their callback straight to the click handler, so they show no Toast from
 * this code.
 */
@Composable
public fun AccountDeveloperEnvironmentBlock(
    modifier: Modifier = Modifier.Companion,
    storeId: String,
    environmentCode: String,
    hideSessionActions: Boolean,
    onClearPopinsRequested: () -> Unit,
    onClearTinderRequested: () -> Unit,
    onBreakIdTokenRequested: () -> Unit,
    onBreakRefreshToken: () -> Unit,
    onChangeConfigurationRequested: () -> Unit,
    onClearNewFeatureTagsRequested: () -> Unit,
    onLogScreenRequested: () -> Unit,
    onForceUpdate: () -> Unit,
    onCustomDateRequested: () -> Unit,
    bypassGeolocEnabled: Boolean,
    updateIsBypassGeolocFeatureEnabled: (Boolean) -> Unit,
    onDeleteDeliveryInformationRequested: () -> Unit,
) {
    // The context is read once per composition and is captured by the remembered click lambdas
    // below, so those helpers can show Toasts.
    val context = LocalContext.current
    Column(
        modifier = modifier.background(BlockBackgroundColor),
    ) {
        Spacer(
            modifier = Modifier.Companion.height(16.dp),
        )
        Row(
            modifier = Modifier.Companion.padding(horizontal = 16.dp),
        ) {
            // Each header row pairs a fixed label with a value. The value takes the leftover width
            // through weight(1f) and is aligned to the end, so labels sit on the left and values
            // on the right.
            Text(
                text = "Environnement",
                style = label,
            )
            Text(
                text = environmentCode,
                style = body2,
                modifier = Modifier.Companion.weight(1.0f),
                textAlign = TextAlign.End,
            )
        }
        Row(
            modifier = Modifier.Companion.padding(horizontal = 16.dp),
        ) {
            Text(
                text = "Magasin",
                style = label,
            )
            Text(
                text = storeId,
                style = body2,
                modifier = Modifier.Companion.weight(1.0f),
                textAlign = TextAlign.End,
            )
        }
        Spacer(
            modifier = Modifier.Companion.height(16.dp),
        )
        AccountBlockDivider()
        // Uses the shared regular block with a string and icon resource rather than the developer
        // row, and hands navigation to the caller.
        AccountRegularBlock(
            titleRes = 2132017287,
            iconRes = 2131231245,
            onNavigationRequested = onChangeConfigurationRequested,
        )
        AccountBlockDivider()
        // Passing a remembered source with indication set to null turns off the press ripple,
        // while remember keeps the same source across recompositions. Every clickable developer
        // row below follows this pattern.
        val developerDateSource = remember { MutableInteractionSource() }
        AccountDeveloperRegularBlock(
            modifier = Modifier.Companion.clickable(
                interactionSource = developerDateSource,
                indication = null,
                onClick = onCustomDateRequested,
            ),
            icon = 2131231391,
            title = "Date personnalisée",
        )
        // Session related actions are only offered when not hidden
        if (!hideSessionActions) {
            // Each session row is built together with its own divider. When hideSessionActions is
            // true, all three rows and their dividers are left out, so the divider before the
            // popins row follows the custom date row directly.
            AccountBlockDivider()
            val developerSessionSource = remember { MutableInteractionSource() }
            AccountDeveloperRegularBlock(
                modifier = Modifier.Companion.clickable(
                    interactionSource = developerSessionSource,
                    indication = null,
                    onClick = remember(context, onBreakIdTokenRequested) { { breakIdToken(onBreakIdTokenRequested, context) } },
                ),
                icon = 2131231246,
                title = "Réinitialiser la session",
            )
            AccountBlockDivider()
            val developerRefreshTokenSource = remember { MutableInteractionSource() }
            AccountDeveloperRegularBlock(
                modifier = Modifier.Companion.clickable(
                    interactionSource = developerRefreshTokenSource,
                    indication = null,
                    onClick = remember(context, onBreakRefreshToken) { { breakRefreshToken(onBreakRefreshToken, context) } },
                ),
                icon = 2131231244,
                title = "Réinitialiser le refresh token",
            )
            AccountBlockDivider()
            val developerDeleteAddressSource = remember { MutableInteractionSource() }
            // Deleting the delivery address calls the callback directly, so no confirmation Toast
            // appears.
            AccountDeveloperRegularBlock(
                modifier = Modifier.Companion.clickable(
                    interactionSource = developerDeleteAddressSource,
                    indication = null,
                    onClick = onDeleteDeliveryInformationRequested,
                ),
                icon = 2131231324,
                title = "Supprimer l'adresse de livraison",
            )
        }
        AccountBlockDivider()
        val developerPopinsSource = remember { MutableInteractionSource() }
        AccountDeveloperRegularBlock(
            modifier = Modifier.Companion.clickable(
                interactionSource = developerPopinsSource,
                indication = null,
                onClick = remember(context, onClearPopinsRequested) { { clearPopins(onClearPopinsRequested, context) } },
            ),
            icon = 2131231247,
            title = "Réinitialiser les popins",
        )
        AccountBlockDivider()
        val developerNewAnimationsTagsSource = remember { MutableInteractionSource() }
        AccountDeveloperRegularBlock(
            modifier = Modifier.Companion.clickable(
                interactionSource = developerNewAnimationsTagsSource,
                indication = null,
                onClick = remember(context, onClearNewFeatureTagsRequested) { { clearNewAnimationsTags(onClearNewFeatureTagsRequested, context) } },
            ),
            icon = 2131231247,
            title = "Réinitialiser les new animations tags",
        )
        AccountBlockDivider()
        val developerTinderSource = remember { MutableInteractionSource() }
        AccountDeveloperRegularBlock(
            modifier = Modifier.Companion.clickable(
                interactionSource = developerTinderSource,
                indication = null,
                onClick = remember(context, onClearTinderRequested) { { clearTinder(onClearTinderRequested, context) } },
            ),
            icon = 2131231207,
            title = "Réinitialiser tinder",
        )
        AccountBlockDivider()
        val developerLogsSource = remember { MutableInteractionSource() }
        AccountDeveloperRegularBlock(
            modifier = Modifier.Companion.clickable(
                interactionSource = developerLogsSource,
                indication = null,
                onClick = onLogScreenRequested,
            ),
            icon = 2131231243,
            title = "Afficher les logs Kamino",
        )
        AccountBlockDivider()
        // The switch state is hoisted to the caller. The row shows bypassGeolocEnabled and reports
        // each toggle through the callback. If the caller does not feed the new value back in, the
        // switch returns to its old position on the next recomposition.
        AccountDeveloperSwitchBlock(
            icon = 2131231202,
            title = "Bypass géoloc sans borne",
            isChecked = bypassGeolocEnabled,
            updateIsFeatureEnabled = updateIsBypassGeolocFeatureEnabled,
        )
        AccountBlockDivider()
        val developerUpdateSource = remember { MutableInteractionSource() }
        AccountDeveloperRegularBlock(
            modifier = Modifier.Companion.clickable(
                interactionSource = developerUpdateSource,
                indication = null,
                onClick = onForceUpdate,
            ),
            icon = 2131231245,
            title = "Forcer la mise à jour",
        )
    }
}

/**
 * Runs the callback before building the Toast, so if the callback throws, no Toast is shown. The
 * same order holds in the four helpers that follow. The Toast is shown from the click handler,
 * which Compose runs on the main thread.
 */
public fun clearNewAnimationsTags(
    onClearNewFeatureTagsRequested: () -> Unit,
    context: Context,
) {
    onClearNewFeatureTagsRequested()
    Toast.makeText(
        context,
        "New animations tags cleared",
        Toast.LENGTH_SHORT,
    ).show()
}

/**
 * Confirms the clear action with a short Toast after the caller's callback returns.
 */
public fun clearTinder(
    onClearTinderRequested: () -> Unit,
    context: Context,
) {
    onClearTinderRequested()
    Toast.makeText(
        context,
        "Tinder cleared </3",
        Toast.LENGTH_SHORT,
    ).show()
}

/**
 * Its Toast tells the user to send the app to the background and bring it back so the broken id
 * token takes effect. This helper does not restore the token.
 */
public fun breakIdToken(
    onBreakTokenRequested: () -> Unit,
    context: Context,
) {
    onBreakTokenRequested()
    Toast.makeText(
        context,
        "idToken is now broken, BG/FG to fix",
        Toast.LENGTH_SHORT,
    ).show()
}

/**
 * Its Toast warns that sending the app to the background and back leads to a logout once the
 * refresh token is broken.
 */
public fun breakRefreshToken(
    onBreakTokenRequested: () -> Unit,
    context: Context,
) {
    onBreakTokenRequested()
    Toast.makeText(
        context,
        "Refresh token is now broken, BG/FG to logout",
        Toast.LENGTH_SHORT,
    ).show()
}

/**
 * Same pattern as the other helpers: callback first, then a short confirmation Toast.
 */
public fun clearPopins(
    onClearPopinsRequested: () -> Unit,
    context: Context,
) {
    onClearPopinsRequested()
    Toast.makeText(
        context,
        "Popins cleared",
        Toast.LENGTH_SHORT,
    ).show()
}

/**
 * Draws a row with an icon and a title. The caller's modifier comes first in the chain, so a
 * clickable passed in covers the whole row, padding included. The end padding of 46dp is larger
 * than the start padding of 12dp.
 */
@Composable
public fun AccountDeveloperRegularBlock(
    modifier: Modifier = Modifier.Companion,
    icon: Int = 2131231390,
    title: String,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(BlockBackgroundColor)
            .padding(start = 12.dp, top = 16.dp, end = 46.dp, bottom = 16.dp),
    ) {
        // The icon is fixed at 24dp and scaled with Fit, so any drawable keeps its aspect ratio
        // inside that box. An empty contentDescription is passed.
        Image(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier.Companion
                .size(24.dp)
                .align(Alignment.CenterVertically),
            contentScale = ContentScale.Fit,
        )
        Spacer(
            modifier = Modifier.Companion
                .width(10.dp),
        )
        // fillMaxWidth lets the title take all width after the icon and spacer, minus the row's
        // end padding. Line height is raised to 24sp to match the icon height.
        Text(
            text = title,
            style = title3.copy(lineHeight = 24.sp),
            modifier = Modifier.Companion
                .align(Alignment.CenterVertically)
                .fillMaxWidth(),
        )
    }
}

/**
 * Same layout as the regular row, but with 4dp vertical padding instead of 16dp, a tinted icon and
 * a trailing Switch. Only the Switch handles taps, since no clickable is added to the row itself.
 */
@Composable
public fun AccountDeveloperSwitchBlock(
    modifier: Modifier = Modifier.Companion,
    icon: Int = 2131231390,
    title: String,
    isChecked: Boolean,
    updateIsFeatureEnabled: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(BlockBackgroundColor)
            .padding(start = 12.dp, top = 4.dp, end = 46.dp, bottom = 4.dp),
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier.Companion
                .size(24.dp)
                .align(Alignment.CenterVertically),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(IconTintColor),
        )
        Spacer(
            modifier = Modifier.Companion
                .width(10.dp),
        )
        // weight(1f) takes the width left over after the icon, spacer and Switch, which pushes the
        // Switch to the end of the row.
        Text(
            text = title,
            style = title3.copy(lineHeight = 24.sp),
            modifier = Modifier.Companion
                .align(Alignment.CenterVertically)
                .weight(1.0f),
        )
        // The Switch has no state of its own. It shows isChecked and forwards each requested new
        // value to the caller without changing it.
        Switch(
            modifier = Modifier.Companion,
            checked = isChecked,
            onCheckedChange = { updateIsFeatureEnabled(it) },
        )
    }
}
