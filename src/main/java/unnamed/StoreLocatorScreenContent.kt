package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLngBounds
import com.lanlevio.chronodrive.compose.ui.store.store_locator.models.MapCameraInfo
import com.lanlevio.chronodrive.model.sites.SiteContent

/**
 * Composable that is responsible for the store locator screen
 * @param modifier Modifier for the whole component
 * @param currentCityLabel city name selected by the user if any
 * @param sitesIdDistanceFromUser Contains the distance between the sites and the user position
 * @param isLoading Whether sites data is currently loading or not
 * @param selectedStore The subject of the current details panel content
 * @param cameraInfo Information about the map camera
 * @param onGeolocationRequested Used to get the user location
 * @param onNewSearchRequested callback called when the user validates a new search
 * @param onClearCurrentCityRequested callback called when the user removes the selected city
 * @param onStoreDetailRequested Used to provide the ID of the selected store for which to open the details view
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoreLocatorScreenContent(
    modifier: Modifier = Modifier,
    currentCityLabel: String,
    sites: Map<String, SiteContent>,
    visibleSites: Map<String, SiteContent>,
    sitesIdDistanceFromUser: Map<String, String>,
    isLoading: Boolean,
    selectedStore: SiteContent?,
    cameraInfo: MapCameraInfo?,
    isDriveAvailable: Boolean,
    showBackButton: Boolean,
    onBackRequested: () -> Unit,
    onDriveRequested: (SiteContent?) -> Unit,
    onGeolocationRequested: () -> Unit,
    onSiteChoiceRequested: (SiteContent) -> Unit,
    onNewSearchRequested: () -> Unit,
    onClearCurrentCityRequested: () -> Unit,
    onSendEmailRequested: (String) -> Unit,
    onStoreDetailRequested: (String) -> Unit,
    onCameraPositionChange: (LatLngBounds) -> Unit,
    onMapInteraction: () -> Unit,
) {
    // Selects between two layouts. When true, the list is a panel over the map and a selected
    // store shows as a centred floating card. When false, the list lives in the bottom sheet and
    // the card is anchored at the bottom.
    val isTopBarVisible = booleanResource(R.bool.is_store_top_bar_visible)

    val scaffoldState = rememberBottomSheetScaffoldState()

    // Whether the bottom sheet can be swiped
    var showSheetContent by remember { mutableStateOf(true) }

    // The height of the bottom sheet drag handle
    var topPadding by remember { mutableStateOf(20.dp) }

    // Handle height in dp at rest. It is also the scroll offset at which the handle has fully
    // collapsed.
    val dragHandleMaxHeight = 20

    // Shrinks the drag handle and locks the sheet while the list is scrolled
    val onListScrolled: (Int) -> Unit = remember {
        { scrollOffset ->
            topPadding = if (scrollOffset < dragHandleMaxHeight) {
                (dragHandleMaxHeight - scrollOffset).dp
            } else {
                0.dp
            }
            // Swipe is disabled as soon as the list leaves its top. It is enabled again only when
            // the offset returns to exactly 0.
            if (scrollOffset > 0) {
                showSheetContent = false
            } else {
                showSheetContent = true
            }
        }
    }

    // Supplies maxHeight, which is used for both the sheet peek and the floating card offset.
    BoxWithConstraints {
        // The store view panel peek height
        var peekHeight by remember { mutableStateOf(0.dp) }

        // Get density
        val density = LocalDensity.current

        // Keyed on its inputs and the window size. peekHeight is state read inside derivedStateOf, so a new
        // measurement of the sheet content updates the peek without any key changing.
        val peekHeightBasedOnWindowSize by remember(sites, visibleSites, selectedStore, maxHeight, isTopBarVisible) {
            derivedStateOf {
                if (
                    sites.isNotEmpty() &&
                    visibleSites.isNotEmpty() &&
                    !isTopBarVisible &&
                    selectedStore == null
                ) {
                    // With two or fewer visible sites the peek matches the measured sheet content.
                    // With more, it is a third of the available height, for example 900dp gives a
                    // 300dp peek.
                    if (visibleSites.size <= 2) {
                        peekHeight
                    } else {
                        maxHeight / 3
                    }
                } else {
                    // A zero peek hides the sheet when there are no sites, when the panel layout
                    // is used, or when a store is selected and its card takes the bottom of the
                    // screen.
                    0.dp
                }
            }
        }

        // Pushes the floating card below the vertical centre, for example 800dp of height gives
        // 200dp of top padding.
        val selectedStoreTopPadding = maxHeight / 4

        BottomSheetScaffold(
            sheetContent = {
                // The sheet list is only shown when the store list panel is not displayed over the map
                if (!isTopBarVisible) {
                    // The sheet peek height follows the measured height of its content
                    val modifier = Modifier.onGloballyPositioned { coordinates ->
                        peekHeight = with(density) { coordinates.size.height.toDp() }
                    }
                    StoreLocatorScreenSheetContent(
                        modifier = modifier,
                        sites = visibleSites,
                        sitesIdDistanceFromUser = sitesIdDistanceFromUser,
                        onSiteChoiceRequested = { site -> onSiteChoiceRequested(site) },
                        onVerticalScrollChanged = onListScrolled,
                        onSendEmailRequested = onSendEmailRequested,
                        onStoreDetailRequested = onStoreDetailRequested,
                    )
                }
            },
            modifier = modifier
                .navigationBarsPadding()
                .fillMaxSize()
                .background(ScreenBackgroundColor),
            scaffoldState = scaffoldState,
            sheetPeekHeight = peekHeightBasedOnWindowSize,
            sheetContainerColor = ScreenBackgroundColor,
            sheetDragHandle = {
                StoreLocatorScreenSheetDragHandle(
                    modifier = Modifier.height(topPadding)
                )
            },
            sheetSwipeEnabled = showSheetContent,
            topBar = {
                LogoTopBar(onNavigationClick = if (showBackButton) onBackRequested else null)
            },
        ) { innerPadding ->
            // Set to true once the map has finished loading
            var showSheetCallToAction by remember { mutableStateOf(false) }

            Box(modifier = Modifier.fillMaxSize()) {
                // Once the map reports it has loaded, the progress indicator stays hidden even
                // while isLoading is true. The flag is never set back to false.
                StoreLocatorMap(
                    modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
                    cameraInfo = cameraInfo,
                    sites = sites,
                    isDriveAvailable = isDriveAvailable,
                    selectedStore = selectedStore,
                    onSiteSelected = onDriveRequested,
                    onMapLoaded = { showSheetCallToAction = true },
                    onCameraPositionChange = onCameraPositionChange,
                    onMapInteraction = onMapInteraction,
                )

                // Declared after the map so the search controls are drawn above it.
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 32.dp, end = 20.dp)
                ) {
                    // The selected store name takes precedence over the searched city label.
                    SearchCta(
                        currentCityLabel = selectedStore?.name ?: currentCityLabel,
                        onNewSearchRequested = onNewSearchRequested,
                        onClearCurrentCityRequested = onClearCurrentCityRequested,
                        onGeolocationRequested = onGeolocationRequested,
                    )
                    // Clearing sends null through onDriveRequested, the same callback the map uses
                    // when a marker is selected.
                    if (selectedStore != null) {
                        // Clears the current store selection
                        PrimaryButton(
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth()
                                .height(48.dp),
                            text = stringResource(R.string.store_locator_clear_selection),
                            onClick = { onDriveRequested(null) },
                        )
                    }
                }

                // The panel is hidden while a store is selected so it does not stack with the
                // floating card.
                if (isTopBarVisible && selectedStore == null) {
                    StoreListPanel(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        visibleSites = visibleSites,
                        sitesIdDistanceFromUser = sitesIdDistanceFromUser,
                        onSiteChoiceRequested = onSiteChoiceRequested,
                        onSendEmailRequested = onSendEmailRequested,
                        onStoreDetailRequested = onStoreDetailRequested,
                    )
                }

                // Selected store details view
                // Only shows when a store is selected
                if (selectedStore != null) {
                    // A missing next slot or a missing distance is shown as an empty string rather
                    // than omitted.
                    val homeDeliveryAvailabilityDateText = selectedStore.nextSlot ?: ""
                    val storeDistance = sitesIdDistanceFromUser[selectedStore.id] ?: ""
                    if (isTopBarVisible) {
                        // Fixed 320dp width, centred in the available area and clipped to rounded
                        // corners.
                        FloatingStoreCard(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .width(320.dp)
                                .padding(top = selectedStoreTopPadding)
                                .clip(RoundedCornerShape(8.dp)),
                            storeName = selectedStore.name,
                            currentCityDigit = selectedStore.location.zipCode,
                            distanceFromSearchedCity = storeDistance,
                            timeSlotText = homeDeliveryAvailabilityDateText,
                            isDriveAvailable = isDriveAvailable,
                            isHomeDeliveryAvailable = selectedStore.isHomeDeliveryIsAvailable(),
                            isOpeningSoon = selectedStore.isOpeningSoon(),
                            onSelectedStoreClicked = { onSiteChoiceRequested(selectedStore) },
                            onSendEmailClicked = { onSendEmailRequested(selectedStore.id) },
                            onStoreDetailsClicked = { onStoreDetailRequested(selectedStore.id) },
                        )
                    } else {
                        StoreCard(
                            modifier = Modifier.align(Alignment.BottomCenter),
                            storeName = selectedStore.name,
                            currentCityDigit = selectedStore.location.zipCode,
                            distanceFromSearchedCity = storeDistance,
                            timeSlotText = homeDeliveryAvailabilityDateText,
                            isDriveAvailable = isDriveAvailable,
                            isHomeDeliveryAvailable = selectedStore.isHomeDeliveryIsAvailable(),
                            isOpeningSoon = selectedStore.isOpeningSoon(),
                            onSelectedStoreClicked = { onSiteChoiceRequested(selectedStore) },
                            onSendEmailClicked = { onSendEmailRequested(selectedStore.id) },
                            onStoreDetailsClicked = { onStoreDetailRequested(selectedStore.id) },
                        )
                    }
                }
            }

            // Loading indicator
            WebProgressIndicator(
                modifier = Modifier.fillMaxSize(),
                visible = isLoading && !showSheetCallToAction,
            )
        }
    }
}
