/*
 * Builds the signed-in account screen as a scrollable ConstraintLayout with three layers: a
 * profile card at the top, a header sitting just above a long column of category blocks, and a
 * scrim that covers everything while the card is expanded. Row and section taps are passed to the
 * caller's lambdas. The only state held here is isExpanded. Tapping the card toggles it, tapping
 * the scrim clears it, and it is set once at first composition when isSiteNextSlotEnabled is true.
 * That flag drives the scroll lock, the scrim, the card's zIndex and an animated offset that
 * slides the content column down to uncover the card.
 */
package unnamed

import android.content.res.Configuration
import android.graphics.Bitmap
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

/**
 * Counts, labels and amounts are shown as given. developerContent is placed between the rate-app
 * block and the version line, so an empty lambda adds nothing there.
 */
@Suppress("LongMethod")
@Composable
fun ConnectedAccountContent(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    userFirstname: String,
    userId: String,
    profileImage: Bitmap?,
    notificationsCount: Int,
    onNotificationsListRequested: () -> Unit,
    onPersonalDataRequested: () -> Unit,
    driveSiteName: String,
    currentSiteName: String,
    ordersCount: Int,
    paymentMeansCount: Int,
    onOrdersRequested: () -> Unit,
    onPaymentMeansRequested: () -> Unit,
    oleAmount: String,
    onOleRequested: () -> Unit,
    creditsCount: Int,
    onCreditsRequested: () -> Unit,
    onSponsorshipRequested: () -> Unit,
    onFaqRequested: () -> Unit,
    onContactFormRequested: () -> Unit,
    onPreferencesRequested: () -> Unit,
    onLegalInfoRequested: () -> Unit,
    onLogoutRequested: () -> Unit,
    onLockScrollRequested: (Boolean) -> Unit,
    developerContent: @Composable () -> Unit,
    isSiteNextSlotEnabled: Boolean = false,
    siteNextSlotLabel: String,
    isDeliveryEnabled: Boolean,
    driveSiteLabel: String?,
    deliverySiteLabel: String?,
    onSwitchToDeliveryRequested: () -> Unit,
    onSwitchToDriveRequested: () -> Unit,
    deliveryModeType: DeliveryMode,
    onNavigateToSlotsRequested: () -> Unit,
    onShowStoreDetailBottomSheetRequested: (Boolean) -> Unit,
    onRateAppRequested: () -> Unit,
    isUpdateAvailable: Boolean,
    onUpdateRequested: () -> Unit,
    onCloseUpdateRequested: () -> Unit,
    onFidelityRequested: () -> Unit,
    fidelityCount: Int?,
    isFidelityEnabled: Boolean,
    onAccessibilityRequested: () -> Unit,
) {
    // Layout flags are read from boolean resources, so the resource system picks their values per
    // device configuration. Medium is tested before large below, so if both are true the medium
    // spacing wins.
    val isMediumDevice = booleanResource(2131034120)
    val isLargeDevice = booleanResource(2131034121)
    val isTallUpdateBanner = booleanResource(2131034123)
    // This constant applies only while the card is collapsed. It pulls the content column up over
    // the card's lower part.
    val collapsedMargin = (-40).dp

    // Espaces variables selon l'orientation
    val contentHorizontalPadding: Dp
    val cardHorizontalMargin: Dp
    // Worked values: landscape on a medium device gives 160dp of content padding and a 256dp card
    // margin. Portrait on a large device gives 144dp and 198dp. A device with both flags false
    // gets 16dp for both, in either orientation.
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        if (isMediumDevice) {
            contentHorizontalPadding = 160.dp
            cardHorizontalMargin = 256.dp
        } else if (isLargeDevice) {
            contentHorizontalPadding = 320.dp
            cardHorizontalMargin = 404.dp
        } else {
            contentHorizontalPadding = 16.dp
            cardHorizontalMargin = 16.dp
        }
    } else if (isMediumDevice) {
        contentHorizontalPadding = 112.dp
        cardHorizontalMargin = 134.dp
    } else if (isLargeDevice) {
        contentHorizontalPadding = 144.dp
        cardHorizontalMargin = 198.dp
    } else {
        contentHorizontalPadding = 16.dp
        cardHorizontalMargin = 16.dp
    }

    // Held with remember, not rememberSaveable, so it starts again at false whenever this
    // composable re-enters composition.
    var isExpanded by remember { mutableStateOf(false) }
    // The page scroll is locked while the profile card is expanded
    LaunchedEffect(isExpanded) { onLockScrollRequested(isExpanded) }

    // Both values switch instantly; only the margin below is animated. A nonzero scrimAlpha is
    // what makes the overlay exist at all. A zIndex of 2 lifts the card above the scrim, which
    // keeps the default of 0.
    val scrimAlpha = if (isExpanded) 0.5f else 0f
    val cardZIndex = if (isExpanded) 2f else 0f
    val targetMargin = if (isExpanded) 0.dp else collapsedMargin
    // Moves the column's top margin between -40dp and 0dp over 100ms with linear easing. Expanding
    // therefore slides the column down by 40dp. The label only names the animation for tooling.
    val animatedMargin by animateDpAsState(
        targetValue = targetMargin,
        animationSpec = tween(durationMillis = 100, easing = LinearEasing),
        label = "margin account",
    )
    AccountExpandedEffect(isExpanded)

    // verticalScroll is disabled while the card is expanded, so this layout cannot scroll either,
    // alongside the lock requested through onLockScrollRequested.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(BackgroundColor)
            .verticalScroll(scrollState, enabled = !isExpanded),
    ) {
        // scrimRef is constrained only while the scrim is composed; the other three refs are used
        // on every composition.
        val (profileRef, headerRef, scrimRef, contentRef) = createRefs()

        // The arguments after the modifier are positional, so their order must match
        // AccountProfileCard's parameters. Tapping the card toggles expansion without a ripple.
        AccountProfileCard(
            Modifier
                .zIndex(cardZIndex)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { isExpanded = !isExpanded }
                .constrainAs(profileRef) {
                    // The card sits 16dp from the top and is inset by cardHorizontalMargin on each
                    // side.
                    top.linkTo(parent.top, 16.dp)
                    start.linkTo(parent.start, cardHorizontalMargin)
                    end.linkTo(parent.end, cardHorizontalMargin)
                    width = Dimension.matchParent
                }
                .background(BackgroundColor, RoundedCornerShape(8.dp)),
            isExpanded,
            userFirstname,
            userId,
            profileImage,
        )

        // The header has only a bottom constraint, tied to the content column's top. It therefore
        // moves with animatedMargin instead of staying fixed under the card.
        AccountHeader(
            Modifier
                .fillMaxWidth()
                .constrainAs(headerRef) {
                    bottom.linkTo(contentRef.top)
                },
        )

        // Padding comes before background in the chain. The tap-swallowing clickable spans the
        // full width, while the background and children sit inside contentHorizontalPadding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // Swallows taps so they don't reach what lies below the content
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {}
                .padding(horizontal = contentHorizontalPadding)
                .background(BackgroundColor)
                .constrainAs(contentRef) {
                    // Traced: at -40dp the column overlaps the card's last 40dp, and at 0dp it
                    // starts right below the card.
                    top.linkTo(profileRef.bottom, animatedMargin)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        ) {
            Spacer(Modifier.height(17.dp))
            // Arguments are positional, so their order must match DeliveryModeSection's parameter
            // list. Its store-detail callback passes true to
            // onShowStoreDetailBottomSheetRequested, while the store block further down passes
            // false.
            DeliveryModeSection(
                Modifier,
                driveSiteName,
                siteNextSlotLabel,
                deliveryModeType,
                driveSiteLabel,
                deliverySiteLabel,
                { onShowStoreDetailBottomSheetRequested(true) },
                onSwitchToDeliveryRequested,
                onSwitchToDriveRequested,
                onNavigateToSlotsRequested,
                false,
                isDeliveryEnabled,
            )
            Spacer(Modifier.height(16.dp))
            // The banner exists only when an update is available, and isTallUpdateBanner picks
            // 170dp over 130dp. Otherwise the 16dp and 32dp spacers stack directly.
            if (isUpdateAvailable) {
                AppUpdateComponent(
                    Modifier
                        .fillMaxWidth()
                        .height(if (isTallUpdateBanner) 170.dp else 130.dp),
                    onUpdateRequested,
                    onCloseUpdateRequested,
                )
            }
            Spacer(Modifier.height(32.dp))
            // The first row carries two badges: ordersCount in BadgeColor and paymentMeansCount in
            // SecondaryBadgeColor.
            AccountCategory(titleRes = 2132017313) {
                AccountRegularBlock(
                    titleRes = 2132017311,
                    iconRes = 2131231284,
                    onNavigationRequested = onOrdersRequested,
                    firstCount = ordersCount,
                    firstCountColor = BadgeColor,
                    secondCount = paymentMeansCount,
                    secondCountColor = SecondaryBadgeColor,
                )
                AccountBlockDivider()
                AccountRegularBlock(
                    titleRes = 2132017312,
                    iconRes = 2131231410,
                    onNavigationRequested = onPaymentMeansRequested,
                )
            }
            Spacer(Modifier.height(32.dp))
            AccountCategory(titleRes = 2132017309) {
                AccountStoreBlock(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onShowStoreDetailBottomSheetRequested(false) },
                    currentSiteName,
                )
                AccountBlockDivider()
                AccountRegularBlock(
                    titleRes = 2132017307,
                    iconRes = 2131231353,
                    onNavigationRequested = onNotificationsListRequested,
                    firstCount = notificationsCount,
                )
                AccountBlockDivider()
                AccountRegularBlock(
                    titleRes = 2132017308,
                    iconRes = 2131231384,
                    onNavigationRequested = onPersonalDataRequested,
                )
            }
            Spacer(Modifier.height(32.dp))
            AccountCategory(titleRes = 2132017304) {
                // When isFidelityEnabled is false, both the row and its divider are skipped, so
                // the credits row comes first with no divider above it.
                if (isFidelityEnabled) {
                    AccountRegularBlock(
                        titleRes = 2132017303,
                        iconRes = 2131231229,
                        onNavigationRequested = onFidelityRequested,
                        firstCount = fidelityCount ?: 0,
                        firstCountColor = BadgeColor,
                        showIndicator = fidelityCount == 0,
                    )
                    AccountBlockDivider()
                }
                AccountRegularBlock(
                    titleRes = 2132017295,
                    iconRes = 2131231299,
                    onNavigationRequested = onCreditsRequested,
                    firstCount = creditsCount,
                    firstCountColor = BadgeColor,
                )
                AccountBlockDivider()
                // The whole block is the tap target, and it forwards straight to onOleRequested.
                // oleAmount is displayed as the string it arrives as.
                AccountOleBlock(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onOleRequested,
                    ),
                    oleAmount,
                )
                AccountBlockDivider()
                AccountRegularBlock(
                    titleRes = 2132017298,
                    iconRes = 2131231248,
                    onNavigationRequested = onSponsorshipRequested,
                )
            }
            Spacer(Modifier.height(32.dp))
            AccountCategory(titleRes = 2132017292) {
                // Title and subtitle are resolved here with stringResource and passed as text. The
                // rows above pass resource ids instead.
                AccountStartImageBlock(
                    Modifier.noRippleClickable(onFaqRequested),
                    2131231426,
                    stringResource(2132017291),
                    stringResource(2132017290),
                )
                AccountBlockDivider()
                AccountStartImageBlock(
                    Modifier.noRippleClickable(onContactFormRequested),
                    2131231433,
                    stringResource(2132017281),
                    stringResource(2132017280),
                )
            }
            Spacer(Modifier.height(32.dp))
            // This is the only category built without a title.
            AccountCategory {
                AccountRegularBlock(
                    modifier = Modifier,
                    titleRes = 2132017293,
                    iconRes = 2131231390,
                    onNavigationRequested = onPreferencesRequested,
                )
                AccountBlockDivider()
                AccountRegularBlock(
                    modifier = Modifier,
                    titleRes = 2132017278,
                    iconRes = 2131231268,
                    onNavigationRequested = onAccessibilityRequested,
                )
                AccountBlockDivider()
                AccountRegularBlock(
                    modifier = Modifier,
                    titleRes = 2132017279,
                    iconRes = 2131231328,
                    onNavigationRequested = onLegalInfoRequested,
                )
                AccountBlockDivider()
                // Logout is wired like the store and ole blocks: the tap target is the whole
                // block, with no indication.
                AccountLogoutBlock(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onLogoutRequested,
                    ),
                )
            }
            Spacer(Modifier.height(32.dp))
            AccountBlockRateApp(onRateAppRequested = onRateAppRequested)
            developerContent()
            Spacer(Modifier.height(20.dp))
            AccountVersion()
            Spacer(Modifier.height(16.dp))
        }

        // Dimmed overlay shown while the profile card is expanded; tapping it collapses the card
        if (scrimAlpha != 0f) {
            // Composed after the column, so at zIndex 0 it draws over the header and the content.
            // The card at zIndex 2 stays above it.
            Box(
                Modifier
                    .background(ScrimColor)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { isExpanded = false }
                    .constrainAs(scrimRef) {
                        // Linking to all four parent edges with fillToConstraints makes the scrim
                        // span the layout's full scrollable height, not just the visible part.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // In practice this is always 0.5 here, because the Box is not composed
                        // when scrimAlpha is 0f.
                        alpha = scrimAlpha
                        height = Dimension.fillToConstraints
                    },
            )
        }
    }

    // Keyed on Unit, so it runs once per entry into composition, and later changes to
    // isSiteNextSlotEnabled are ignored. When it opens the card, the isExpanded effect fires and
    // locks scrolling, and the margin animates from -40dp to 0dp.
    LaunchedEffect(Unit) {
        if (isSiteNextSlotEnabled) {
            isExpanded = true
        }
    }
}
