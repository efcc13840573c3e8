/*
 * Builds a StoreLocatorViewModel with a saved-state handle, collects its combined list of UI
 * states and picks out the four typed states the screen needs, failing at composition if any is
 * missing. Flags on the locator state fire one-shot navigation callbacks, which are then cleared
 * on the view model. A ResolutionRequired geolocation status starts a system location-settings
 * request, and its result feeds back into the geolocation component. Inside one Box, the map
 * content comes first, followed by the optional search, contact and confirmation layers, then the
 * geolocation, store-detail and toast components, so later layers draw on top.
 */
package unnamed

import com.lanlevio.chronodrive.R
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.lanlevio.chronodrive.compose.component.store.details.models.StoreDetailComponentUiState

@Composable
fun StoreLocatorScreen(
    onReloadAppRequested: () -> Unit,
    onBackRequested: () -> Unit,
    onStoreLoaderRequested: () -> Unit
) {
    val modelFactoryProvider = rememberViewModelFactory()
    // checkNotNull throws IllegalStateException with this message when the composition has no
    // ViewModelStoreOwner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // The view model is scoped to that owner, so the same instance survives recomposition. The
    // initializer runs only when the store holds no StoreLocatorViewModel yet, and
    // createSavedStateHandle builds a handle from the owner's creation extras.
    val storeLocatorViewModel = viewModel<StoreLocatorViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = viewModelFactory {
            initializer {
                modelFactoryProvider.create(StoreLocatorViewModel::class.java, createSavedStateHandle())
            }
        }
    )
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // value here makes every new list emission recompose the screen.
    val uiStates = storeLocatorViewModel.stateFlow.collectAsStateWithLifecycle().value
    // Each lookup takes the first element of the requested type, so a later duplicate of the same
    // type is ignored. A missing type throws during composition rather than falling back to a
    // default.
    val uiState = uiStates.filterIsInstance<StoreLocatorState>().firstOrNull()
        ?: throw Exception(
            "There is no uiState matching type ${StoreLocatorState::class.simpleName}, please check your usage of CombinedStateFlowBuilder"
        )
    val toastComponentUiState = uiStates.filterIsInstance<ToastComponentUiState>()
        .firstOrNull()
        ?: throw Exception(
            "There is no uiState matching type ${ToastComponentUiState::class.simpleName}, please check your usage of CombinedStateFlowBuilder"
        )
    val componentManager = storeLocatorViewModel.popupManager
    val geolocationState = uiStates.filterIsInstance<GeolocationState>().firstOrNull()
        ?: throw Exception(
            "There is no uiState matching type ${GeolocationState::class.simpleName}, please check your usage of CombinedStateFlowBuilder"
        )
    val storeDetailComponentUiState =
        uiStates.filterIsInstance<StoreDetailComponentUiState>().firstOrNull()
            ?: throw Exception(
                "There is no uiState matching type ${StoreDetailComponentUiState::class.simpleName}, please check your usage of CombinedStateFlowBuilder"
            )
    val contactController = storeLocatorViewModel.storeContactController
    // The status only moves to SettingsEnabled when the user accepts the system
    // location-settings dialog. Cancelling leaves the status unchanged.
    val handleActivityResult = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            storeLocatorViewModel.geolocationComponent.setStatus(GeolocationComponentStatus.SettingsEnabled)
        }
    }
    // The effect is keyed on the flag, so it restarts whenever the flag changes. Resetting it to
    // false after the callback lets a later true change the key again and fire once more. Without
    // the reset, the key would stay true and never relaunch.
    LaunchedEffect(uiState.isReloadAppRequested) {
        if (uiState.isReloadAppRequested) {
            onReloadAppRequested()
            storeLocatorViewModel.setReloadAppRequested(false)
        }
    }
    // Same one-shot pattern as the reload flag: the callback runs, then the flag is cleared so the
    // next request fires again.
    LaunchedEffect(uiState.isStoreLoaderRequested) {
        if (uiState.isStoreLoaderRequested) {
            onStoreLoaderRequested()
            storeLocatorViewModel.setStoreLoaderRequested(false)
        }
    }
    // Asks the system to resolve the location settings when the geolocation requires it
    LaunchedEffect(geolocationState.status) {
        // Because the effect is keyed on the status, the settings dialog is launched once each
        // time the status becomes ResolutionRequired, not on every recomposition.
        if (geolocationState.status == GeolocationComponentStatus.ResolutionRequired) {
            storeLocatorViewModel.geolocationComponent.requestLocationSettings(handleActivityResult)
        }
    }
    Box(modifier = Modifier.fillMaxWidth().systemBarsPadding(), contentAlignment = Alignment.TopStart) {
        // When there is no current city, the label is an empty string.
        val city = uiState.currentCityContent?.city ?: ""
        StoreLocatorScreenContent(
            currentCityLabel = city,
            sites = uiState.sites,
            visibleSites = uiState.visibleSites,
            sitesIdDistanceFromUser = uiState.sitesDistances,
            isLoading = uiState.isBusy,
            selectedStore = uiState.selectedSite,
            cameraInfo = uiState.cameraInfo,
            isDriveAvailable = true,
            showBackButton = uiState.shouldShowBackAction,
            onBackRequested = onBackRequested,
            onDriveRequested = storeLocatorViewModel::onStoreSelected,
            onGeolocationRequested = storeLocatorViewModel::requestUserGeolocation,
            onSiteChoiceRequested = storeLocatorViewModel::onStoreClicked,
            onNewSearchRequested = { storeLocatorViewModel.setSearchMode(true) },
            onClearCurrentCityRequested = {
                storeLocatorViewModel.setCurrentCity(null)
                storeLocatorViewModel.setSearchMode(true)
            },
            onSendEmailRequested = storeLocatorViewModel::openStoreFromSelection,
            onStoreDetailRequested = storeLocatorViewModel::openStoreContact,
            onCameraPositionChange = storeLocatorViewModel::onMapBoundsChanged,
            // The view model has nothing to do on a map gesture.
            onMapInteraction = {}
        )
        // Declared after the content inside the Box, so the search overlay draws above the map. It
        // shows its no-result state while the view model reports isBusy.
        if (uiState.isSearchMode) {
            StoreLocatorScreenSearchContent(
                inputText = uiState.searchInputText,
                updateInputText = storeLocatorViewModel::onSearchInputChanged,
                onCloseRequested = storeLocatorViewModel::clearCities,
                suggestedItems = uiState.suggestedCities,
                onSelectResultItemRequested = { suggestedCity ->
                    storeLocatorViewModel.onCitySelected(suggestedCity)
                },
                showNoResult = uiState.isBusy
            )
        }
        if (uiState.shouldShowOpeningContactPopin) {
            // The sheet receives contactPopinStoreId as its email value, or an empty string when
            // that is null.
            val contactEmail = uiState.contactPopinStoreId ?: ""
            // The popin is reset right after sendEmail so the sheet closes once a send is
            // requested, just as it does on close.
            SendMailBottomSheet(
                email = contactEmail,
                onCloseRequested = {
                    storeLocatorViewModel.resetContactPopin()
                },
                onSendRequested = { email, siteId ->
                    storeLocatorViewModel.sendEmail(email, siteId)
                    storeLocatorViewModel.resetContactPopin()
                }
            )
        }
        if (uiState.showConfirmStoreSelectedAlert) {
            val selectedStore = uiState.storeRequested
            // If the alert flag is set but storeRequested is null, nothing is drawn and the flag
            // stays set until something else clears it.
            if (selectedStore != null) {
                StoreDetailActions(
                    onDriveRequested = {
                        storeLocatorViewModel.openStore(selectedStore)
                        storeLocatorViewModel.setConfirmStoreAlert(false, null)
                    },
                    onDismiss = {
                        storeLocatorViewModel.setConfirmStoreAlert(false, null)
                    }
                )
            }
        }
        // In search mode, system back clears the cities instead of leaving the screen. The handler
        // is rebuilt on each composition, so it reads the latest uiState.
        BackHandler {
            if (uiState.isSearchMode) {
                storeLocatorViewModel.clearCities()
            } else {
                onBackRequested()
            }
        }
        GeolocationComponent(
            handler = storeLocatorViewModel.geolocationComponent,
            uiState = geolocationState
        )
        // Choosing a store here calls the same onStoreSelected path as the drive action in the map
        // content.
        StoreDetailComponent(
            uiState = storeDetailComponentUiState,
            handler = contactController,
            onChangeStoreRequested = {
            },
            onChooseStoreRequested = { site ->
                storeLocatorViewModel.onStoreSelected(site)
            }
        )
        // The toast is aligned to the bottom centre and drawn last, so it sits above every other
        // layer, inset 16 dp at the sides and 32 dp from the bottom.
        val toastModifier = Modifier.align(Alignment.BottomCenter)
        ToastComponent(
            modifier = toastModifier.padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 32.dp
            ),
            manager = componentManager,
            uiState = toastComponentUiState
        )
    }
}
