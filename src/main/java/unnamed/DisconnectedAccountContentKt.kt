/*
 * Builds a vertically scrolling account screen that offers login and account creation, a
 * delivery-mode section, an optional update banner, help actions, settings rows, a developer slot
 * and the app version. Four boolean resources read at the start set every padding and spacing
 * choice. An outer column scrolls and pads the screen horizontally, while an inner
 * surface-coloured column holds the actual content. Each user action is a callback passed in by
 * the caller, and the only state used is the caller-supplied scrollState. Private helpers clip a
 * modifier, turn a boolean callback into a no-argument one and lay out the two help rows.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DisconnectedAccountContent(modifier: Modifier = Modifier, scrollState: ScrollState, onLoginRequested: () -> Unit,
                               onCreateAccountRequested: () -> Unit, onFaqRequested: () -> Unit, onContactFormRequested: () -> Unit,
                               onPreferencesRequested: () -> Unit, onLegalInfoRequested: () -> Unit, developerContent: @Composable () -> Unit,
                               driveSiteName: String, siteNextSlotLabel: String, deliveryEnabled: Boolean, deliveryAddress: String?, showUpdate: Boolean,
                               onSwitchToDeliveryRequested: () -> Unit, onSwitchToDriveRequested: () -> Unit,
                               deliveryModeType: DeliveryMode, onNavigateToSlotsRequested: () -> Unit, onShowStoreDetailBottomSheetRequested: (Boolean) -> Unit,
                               onUpdateRequested: () -> Unit, onCloseUpdateRequested: () -> Unit) {
    // These flags come from resources, so their values follow whichever resource qualifiers the
    // device matches.
    val isExpandedLayout = booleanResource(2131034123)
    val isLandscape = booleanResource(2131034122)
    val isMediumScreen = booleanResource(2131034120)
    val isLargeScreen = booleanResource(2131034121)
    // Landscape only matters together with a size flag, so a landscape device with neither flag
    // set gets the base spacing.
    val mediumLandscape = isMediumScreen && isLandscape
    val largeLandscape = isLargeScreen && isLandscape
    val topPadding: Dp = if (isExpandedLayout) 40.dp else 0.dp
    // Side padding grows with the screen size flags and orientation
    val horizontalPadding: Dp = if (mediumLandscape) 192.dp else if (largeLandscape) 352.dp else if (isMediumScreen) 88.dp else if (isLargeScreen) 110.dp else 0.dp
    val bottomSpacing: Dp = if (isExpandedLayout) 40.dp else 0.dp
    // Used both above the first button and below the version, so the content is framed
    // symmetrically.
    val edgeSpacing: Dp = if (isExpandedLayout) 40.dp else 20.dp
    val sectionSpacing: Dp = 32.dp
    val verticality = Arrangement.Top
    val horizontalAlign = Alignment.Start
    // Follows the same branch order as the horizontal padding; medium and large portrait both get
    // 48dp.
    val contentPadding: Dp = when {
        mediumLandscape -> 56.dp
        largeLandscape -> 64.dp
        isMediumScreen -> 48.dp
        isLargeScreen -> 48.dp
        else -> 16.dp
    }
    // Background and padding come after verticalScroll, so they apply to the whole scrolled
    // content. The bottom padding is 0 because the closing spacer supplies that gap.
    val containerModifier = modifier.verticalScroll(scrollState)
        .background(if (isExpandedLayout) ThemeColors.background() else ThemeColors.surface())
        .padding(start = horizontalPadding, top = topPadding, end = horizontalPadding, bottom = 0.dp)
    Column(modifier = containerModifier, verticalArrangement = verticality, horizontalAlignment = horizontalAlign) {
        // Only the compact layout shows the title header and divider; the expanded layout relies
        // on its 40dp top padding instead.
        if (!isExpandedLayout) {
            Spacer(Modifier.height(8.dp))
            AppText(stringResource(2132017317), heading1, Modifier.fillMaxWidth().background(ThemeColors.surface()).padding(horizontal = 16.dp))
            Spacer(Modifier.height(12.dp))
            HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, ThemeColors.background())
        }
        Column(modifier = Modifier.fillMaxWidth().addIf(isExpandedLayout) {
            roundedClipModifier(this)
        }.background(ThemeColors.surface()).padding(horizontal = contentPadding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(Modifier.height(edgeSpacing))
            val loginLabel = stringResource(2132017315)
            Button(modifier = Modifier.fillMaxWidth().height(56.dp), text = loginLabel, onClick = onLoginRequested)
            Spacer(Modifier.height(16.dp))
            val createAccountLabel = stringResource(2132017492)
            SecondaryButton(modifier = Modifier.fillMaxWidth().height(56.dp), text = createAccountLabel, onClick = onCreateAccountRequested)
            Spacer(Modifier.height(sectionSpacing))
            // Adapts the boolean callback into a no-argument one that always asks for the store
            // detail sheet with true.
            val showStoreDetail = { invokeWithTrue(onShowStoreDetailBottomSheetRequested) }
            // Arguments are positional, and several callbacks here share the type () -> Unit, so a
            // wrong order would compile but wire the actions to the wrong handlers.
            DeliveryModeSection(Modifier, driveSiteName, siteNextSlotLabel, deliveryModeType, deliveryAddress, null, showStoreDetail, onSwitchToDeliveryRequested, onSwitchToDriveRequested, onNavigateToSlotsRequested, false, deliveryEnabled)
            if (showUpdate) {
                Spacer(Modifier.height(sectionSpacing))
                // The update banner is 170dp tall in the expanded layout and 130dp otherwise.
                AppUpdateComponent(Modifier.fillMaxWidth().height((if (isExpandedLayout) 170 else 130).dp), onUpdateRequested, onCloseUpdateRequested)
            }
            Spacer(Modifier.height(sectionSpacing))
            AccountCategory(Modifier, 2132017292) {
                DisconnectedActionButtons(onFaqRequested, onContactFormRequested)
            }
            Spacer(Modifier.height(sectionSpacing))
            // Both settings rows sit in one border with 8dp rounded corners, separated by a
            // divider.
            val settingsModifier = Modifier.fillMaxWidth().border(1.dp, ThemeColors.outline(), RoundedCornerShape(8.dp))
            Column(modifier = settingsModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                AccountRegularBlock(Modifier, 2132017316, 2131231390, onPreferencesRequested)
                AccountBlockDivider()
                AccountRegularBlock(Modifier, 2132017279, 2131231328, onLegalInfoRequested)
            }
            // A slot the caller fills; if it emits nothing, the two section spacers around it meet
            // directly.
            developerContent()
            Spacer(Modifier.height(sectionSpacing))
            AccountVersion()
            Spacer(Modifier.height(edgeSpacing))
        }
        // This supplies the bottom gap that the container's zero bottom padding leaves out; it
        // adds 40dp, and only in the expanded layout.
        if (isExpandedLayout) {
            Spacer(Modifier.height(bottomSpacing))
        }
    }
}

@Composable
private fun roundedClipModifier(modifier: Modifier): Modifier {
    return modifier.clip(RoundedCornerShape(8.dp))
}

/**
 * Always passes true, so this path can never ask to hide the store detail sheet.
 */
private fun invokeWithTrue(function: (Boolean) -> Unit) {
    function(true)
}

@Composable
private fun DisconnectedActionButtons(onFaqClick: () -> Unit, onContactClick: () -> Unit) {
    // This starts from an empty Modifier, so each row builds its own chain with its own click
    // handler.
    val baseModifier = Modifier
    AccountStartImageBlock(baseModifier.noRippleClickable(onFaqClick), 2131231426, stringResource(2132017291), stringResource(2132017290))
    AccountBlockDivider()
    AccountStartImageBlock(baseModifier.noRippleClickable(onContactClick), 2131231433, stringResource(2132017281), stringResource(2132017280))
}
