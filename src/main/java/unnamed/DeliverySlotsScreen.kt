/*
 * Builds the delivery slot selection screen in two layers. DeliverySlotsScreen obtains a
 * DeliverySlotsViewModel, collects its combined state flow and picks out the screen state and the
 * toast state by type. It reacts to flags in that state by closing the screen or showing a login
 * popup. It then passes plain values and view-model method references to DeliverySlotsContent,
 * which lays out the address, an optional bubble message, a title, the day list, the animated slot
 * list and a footer in one column. Day taps, slot taps and slot-list updates go back to the view
 * model, and each new state emission recomposes both layers.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.FabPosition
import com.lanlevio.chronodrive.R

import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.Metadata
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.Slot
import com.lanlevio.chronodrive.model.lad.slot.SlotDay

import java.util.NoSuchElementException

/**
 * Main delivery slots screen composable.
 *
 * This screen displays and manages delivery slot selection including day list,
 * slot list, address and bubble messages.
 * When the discovery alert is requested, it also shows the login popup.
 *
 * @param onCloseRequested Callback when the user closes the view
 * @param onAddressEligibilityRequested Callback to open address eligibility comparison
 * @param onLoginRequested Callback when user taps Login from the popup
 * @param onCreateAccountRequested Callback when user taps Create Account from the popup
 * @param onDeeplinkRequested Callback for deep link navigation (from bubble message)
 */
@Composable
fun DeliverySlotsScreen(
    onCloseRequested: () -> Unit,
    onAddressEligibilityRequested: () -> Unit,
    onLoginRequested: () -> Unit,
    onCreateAccountRequested: () -> Unit,
    onDeeplinkRequested: (String) -> Unit
) {
    val viewModelFactory = rememberViewModelFactory()
    // The initializer runs only when no DeliverySlotsViewModel is stored yet for the current
    // owner, so later recompositions reuse the stored instance and ignore the factory.
    val viewModel = viewModel<DeliverySlotsViewModel> {
        // createSavedStateHandle reads the initializer's CreationExtras, so the handle is tied to
        // the owner's saved state.
        viewModelFactory.create(DeliverySlotsViewModel::class.java, createSavedStateHandle())
    }
    // The flow emits a list of mixed ui state objects, and it is collected only while the
    // lifecycle is at least STARTED.
    val combinedState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Each ui state is picked from the combined list by its type
    val uiState = try {
        // first() throws NoSuchElementException when the filtered list is empty, and if the list
        // holds two objects of this type, the earlier one wins.
        combinedState.filterIsInstance<DeliverySlotsUiState>().first()
    } catch (exception: NoSuchElementException) {
        // A missing state crashes the screen on its first composition with the missing type's
        // name, instead of rendering with defaults.
        throw Exception("There is no uiState matching type ${DeliverySlotsUiState::class.simpleName}, please check your usage of CombinedStateFlowBuilder")
    }
    val toastUiState = try {
        // The same lookup runs for the toast state, so every emission must contain both types.
        combinedState.filterIsInstance<ToastComponentUiState>().first()
    } catch (exception: NoSuchElementException) {
        throw Exception("There is no uiState matching type ${ToastComponentUiState::class.simpleName}, please check your usage of CombinedStateFlowBuilder")
    }

    // This call sits outside any effect, so it runs again on every recomposition of this
    // composable, not once.
    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)

    // Handle close view
    LaunchedEffect(uiState.shouldCloseView) {
        // The effect restarts each time the flag changes, so the check skips the restart caused by
        // resetting the flag to false.
        if (uiState.shouldCloseView) {
            // The flag is cleared before navigating, so a later switch back to true starts the
            // effect again and closes the screen again.
            viewModel.setShouldCloseView(false)
            onCloseRequested()
        }
    }

    // The popup is composed alongside the Scaffold, not in place of it, so the slots layout stays
    // composed underneath.
    if (uiState.shouldShowDiscoveryAlert) {
        // Both buttons call prepareAuthentication before their navigation callback, while
        // dismissing only clears the flag.
        LoginOptions(
            onLogin = {
                viewModel.prepareAuthentication()
                onLoginRequested()
            },
            onCreateAccount = {
                viewModel.prepareAuthentication()
                onCreateAccountRequested()
            },
            onDismiss = {
                viewModel.setShouldShowDiscoveryAlert(false)
            }
        )
    }

    // Regular delivery slots flow
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            CloseButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.general_close_text),
                onClick = onCloseRequested
            )
        },
        floatingActionButton = {
            ToastComponent(
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 32.dp),
                manager = viewModel.toastManager,
                uiState = toastUiState
            )
        },
        floatingActionButtonPosition = FabPosition.Center
    ) { innerPadding ->
        DeliverySlotsContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState()),
            slotList = uiState.slotList,
            day = uiState.selectedDay,
            address = uiState.address,
            bubbleMessageTitle = uiState.bubbleMessageTitle,
            bubbleMessageContent = uiState.bubbleMessageContent,
            bubbleMessageButtonRedirect = { uiState.bubbleMessageButtonRedirect?.let(onDeeplinkRequested) },
            bubbleMessageButtonLabel = uiState.bubbleMessageButtonLabel,
            slot = uiState.slotSelected,
            dayList = uiState.dayList,
            metadata = uiState.deliveriesSlots.metadata,
            onDaySelectedChanged = viewModel::selectDay,
            newSlotSelected = viewModel::saveBookingSlot,
            onAddressEligibilityRequested = onAddressEligibilityRequested,
            updateSlotList = viewModel::resetSlotListScroll,
            nextSlotList = uiState.nextSlotList,
            scroll = uiState.scroll
        )
    }
    // The indicator depends only on isBusy and is emitted after the Scaffold, so it is composed
    // last.
    LoadingIndicator(isLoading = uiState.isBusy)
}

/**
 * The content holds no state of its own: everything shown comes from parameters, and every user
 * action leaves through a callback.
 */
@Composable
fun DeliverySlotsContent(
    modifier: Modifier = Modifier,
    slotList: List<Slot>,
    day: SlotDay?,
    address: String,
    bubbleMessageTitle: String?,
    bubbleMessageContent: String?,
    slot: Slot?,
    dayList: List<SlotDay>,
    metadata: Metadata?,
    onDaySelectedChanged: (SlotDay) -> Unit,
    newSlotSelected: (Slot) -> Unit,
    onAddressEligibilityRequested: () -> Unit,
    updateSlotList: () -> Unit,
    nextSlotList: List<Slot>,
    scroll: ScrollDirection,
    bubbleMessageButtonRedirect: () -> Unit,
    bubbleMessageButtonLabel: String?
) {
    // This one horizontal padding is shared by the address, bubble, title and footer, while the
    // day list and slot list get none and span the full width.
    val contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.delivery_slots_s1))
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.screenBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Divider(color = ThemeColors.dividerColor)
        Spacer(modifier = Modifier.height(20.dp))
        DeliverySlotsAddress(
            modifier = Modifier.padding(contentPadding),
            address = address,
            onAddressEligibilityRequested = onAddressEligibilityRequested
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The bubble is shown only when its content is non-null, while a null title or button
        // label is passed through unchanged.
        if (bubbleMessageContent != null) {
            showBubbleMessage(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                bubbleMessageTitle,
                bubbleMessageContent,
                bubbleMessageButtonLabel,
                onButtonClick = bubbleMessageButtonRedirect,
            )
            // Keeping this spacer inside the condition leaves a single 20 dp gap between the
            // address and the title when there is no bubble.
            Spacer(modifier = Modifier.height(20.dp))
        }
        StyledText(
            modifier = Modifier.padding(contentPadding),
            text = stringResource(id = R.string.delivery_slots_select_day_and_slot),
            style = TypographyStyles.title1,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The highlighted day comes from state, so a tap changes the highlight only after
        // selectDay updates the view model and the state is emitted again.
        DeliverySlotsDayList(
            dayList = dayList,
            day = day,
            onDaySelectedChanged = onDaySelectedChanged
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The list receives both the current and the next slot list plus a scroll direction, and
        // it reports back through updateSlotList.
        DeliverySlotsAnimatedList(
            slotList = slotList,
            selectedSlot = slot,
            metadata = metadata,
            onSlotSelectionRequested = newSlotSelected,
            updateSlotList = updateSlotList,
            nextSlotList = nextSlotList,
            scroll = scroll,
            day = day
        )
        DeliverySlotsFooter(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxWidth()
        )
        // The bottom spacer keeps 16 dp between the footer and the end of the scrollable column.
        Spacer(modifier = Modifier.height(16.dp))

    }
}
