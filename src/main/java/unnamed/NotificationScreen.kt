/*
 * Renders the notifications screen. NotificationScreen gets a NotificationViewModel, collects its
 * UI state and passes values and view-model callbacks down to NotificationContent.
 * NotificationContent draws the title, the filter row, and either a swipe-to-delete list or an
 * empty message, followed by a parameters entry. State flows down as plain values and events flow
 * back up as lambdas. The only state held locally is whether the top bar shows its title and a
 * visibility flag per list item that drives the delete animation.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.model.notification.Notification
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import com.lanlevio.chronodrive.R

@Composable
fun NotificationScreen(
    onBackRequested: () -> Unit,
    onSearchRequested: () -> Unit,
    onCartRequested: () -> Unit,
    onDeeplinkRequested: (String) -> Unit
) {
    // The initializer lambda below runs only when the current store has no NotificationViewModel
    // yet, so the factory and saved state handle are used once per store owner rather than on
    // every recomposition.
    val viewModelFactory = currentViewModelFactory()
    val viewModel: NotificationViewModel = viewModel {
        viewModelFactory.create(NotificationViewModel::class.java, createSavedStateHandle())
    }

    // Collection pauses while the lifecycle is below STARTED and resumes afterwards, so the screen
    // reads the latest state on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    ObserveLifecycle(viewModel, LocalLifecycleOwner.current.lifecycle)

    // Starts false so the top bar shows an empty title until NotificationContent reports that the
    // content has scrolled.
    var isAppBarVisible by remember { mutableStateOf(false) }

    // Keyed on the deeplink, so the effect reruns only when the value changes. Clearing it before
    // forwarding returns the key to null, which lets the same link set again later count as a
    // change and be forwarded again.
    LaunchedEffect(uiState.deeplink) {
        uiState.deeplink?.let {
            viewModel.setDeeplink(null)
            onDeeplinkRequested(it)
        }
    }

    /* ---------- PARAMETERS POPIN ---------- */
    if (uiState.showParametersDialog) {
        // Composed only while showParametersDialog is true. Closing sets the flag to false, which
        // removes the popin on the next recomposition.
        NotificationParametersCenterPopin(
            onCloseRequested = { viewModel.setShowParameters(false) }
        )
    }

    /* ---------- SCREEN ---------- */
    ContentScaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            val title = if (isAppBarVisible) stringResource(R.string.notifications_title) else ""
            MainTopBar(
                title = title,
                onBack = onBackRequested,
                onSearchClick = onSearchRequested,
                onCartClick = onCartRequested
            )
        }
    ){ innerPadding ->
        NotificationContent(
            modifier = Modifier.padding(innerPadding),
            notificationsList = uiState.notifications,
            notificationFilterList = uiState.filters,
            selectedFilter = uiState.selectedFilter,
            onSelectFilterRequested = viewModel::applyFilter,
            onNotificationClicked = viewModel::onNotificationClicked,
            onNotificationDeleted = viewModel::onDeleteNotification,
            onUpdateAppBarRequested = { isAppBarVisible = it },
            onShowParametersRequested = { viewModel.setShowParameters(true) },
            hasParameters = uiState.hasParameters
        )
    }

}

@Composable
fun NotificationContent(
    modifier: Modifier = Modifier,
    notificationsList: List<Notification>,
    notificationFilterList: List<NotificationType>,
    selectedFilter: NotificationType,
    onSelectFilterRequested: (NotificationType) -> Unit,
    onNotificationClicked: (Notification) -> Unit,
    onNotificationDeleted: (Notification) -> Unit,
    onUpdateAppBarRequested: (Boolean) -> Unit,
    onShowParametersRequested: () -> Unit,
    hasParameters: Boolean,
) {
    val context = LocalContext.current
    // Horizontal padding applied to each card: 64dp when the tablet boolean resource is true, 20dp
    // otherwise.
    val isNewImage = if (booleanResource(R.bool.is_tablet)) 64.dp else 20.dp

    val listState = rememberScrollState()

    // Reruns on every change of the scroll offset. An offset of 0 reports false and an offset of
    // 12 reports true, so the top bar title appears once the in-content title starts to scroll
    // away. With an empty list no scroll modifier is attached, the offset stays 0 and the bar
    // title stays hidden.
    LaunchedEffect(listState.value) {
        onUpdateAppBarRequested(listState.value > 0)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(BackgroundColor)
            // only scrollable when there are notifications to list
            .addIf(notificationsList.isNotEmpty()) { verticalScroll(state = listState) }
    ) {
        StyledText(
            text = stringResource(R.string.notifications_title),
            style = TitleTextStyle,
            modifier = Modifier.padding(horizontal = 20.dp)
        )

        /* ---------- FILTERS ---------- */
        Spacer(modifier = Modifier.height(16.dp))

        NotificationFilterRow(
            filters = notificationFilterList,
            selectedFilter = selectedFilter,
            onSelectedFilterChanged = onSelectFilterRequested,
            hasParameters = hasParameters
        )

        /* ---------- LIST ---------- */
        Spacer(modifier = Modifier.height(16.dp))

        if (notificationsList.isNotEmpty()) {
            // Each item is keyed by its message id. This keeps the remembered visible flag and
            // coroutine scope attached to the same notification when items are removed. Without
            // the key, identity would be positional and a hidden flag could pass to the item that
            // moves into the deleted one's slot.
            notificationsList.forEach { notification ->
                key(notification.message.id) {
                    val visible = remember { mutableStateOf(true) }
                    val scope = rememberCoroutineScope()
                    // On exit the item shrinks over 300 ms and fades over 200 ms. The items stay
                    // visible until their flag is cleared.
                    AnimatedVisibility(
                        visible = visible.value,
                        exit = shrinkVertically(
                            animationSpec = tween(300, easing = FastOutSlowInEasing)
                        ) + fadeOut(
                            animationSpec = tween(200, easing = LinearOutSlowInEasing)
                        )
                    ) {
                        SwipableBox(
                            modifier = Modifier,
                            targetObj = notification,
                            onEndToStart = {
                                visible.value = false
                                scope.launch {
                                    // The wait matches the 300 ms shrink. The item is hidden first
                                    // so the exit animation plays, and the deletion callback runs
                                    // only after that, so the list does not drop the entry
                                    // mid-animation.
                                    delay(300)
                                    // The callback receives the targetObj given to SwipableBox,
                                    // which is this notification.
                                    onNotificationDeleted(it as Notification)
                                }
                            },
                            backgroundContent = { SwipableDeleteContent() },
                            contentBox = {
                                Box(modifier = Modifier.fillMaxWidth().background(BackgroundColor)) {
                                    // hasAction is true when the notification carries either a
                                    // promo code or a deeplink.
                                    NotificationCard(
                                        modifier = Modifier.padding(horizontal = isNewImage),
                                        promoCode = notification.getPromoCode(),
                                        hasBeenSeen = notification.hasBeenSeen(),
                                        title = notification.getTitle(),
                                        content = notification.getContent(),
                                        date = notification.getCreationDateFormatted(context),
                                        onClick = { onNotificationClicked(notification) },
                                        hasAction = notification.hasPromoCode() ||
                                                notification.hasDeeplink()
                                    )
                                }
                            }
                        )

                    }
                }

                // This divider sits outside AnimatedVisibility, so it stays in place during the
                // exit animation until the notification leaves the list.
                HorizontalDivider(color = DividerColor)
            }

            // With notifications present, the parameters entry is the last child of the scrolling
            // column, so it is reached by scrolling to the end.
            NotificationParameters(
                onShowParametersRequested = onShowParametersRequested
            )
        } else {
            // In this branch the column does not scroll, so fillMaxSize fills the remaining
            // height. That places the empty message at the centre and the divider and parameters
            // entry at the bottom edge.
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                StyledText(
                    text = stringResource(R.string.notifications_empty_title),
                    style = BodyTextStyle,
                    modifier = Modifier.align(Alignment.Center)
                )

                Column(
                    modifier = Modifier.align(Alignment.BottomCenter)
                ) {
                    HorizontalDivider(color = DividerColor)
                    NotificationParameters(
                        onShowParametersRequested = onShowParametersRequested
                    )
                }
            }
        }
    }
}

@Composable
fun NotificationParameters(
    modifier: Modifier = Modifier,
    onShowParametersRequested: () -> Unit
) {
    // The whole row is the tap target and has no ripple. Its icon and label are centred
    // horizontally with a 2dp gap, and the 32dp vertical padding widens the touch area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp)
            .noRippleClickable { onShowParametersRequested() },
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null content description marks the icon as decorative, so the label next to it
        // carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_parameters),
            contentDescription = null,
        )
        AppText(
            text = stringResource(R.string.notifications_parameters),
            style = LabelTextStyle,
            color = ThemeColors.textSecondary(),
        )
    }
}
