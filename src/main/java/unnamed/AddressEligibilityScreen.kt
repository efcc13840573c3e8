/*
 * Builds the address eligibility flow on top of AddressEligibilityViewModel.
 * AddressEligibilityScreen collects the view model's combined sections flow and picks out the
 * screen state and the toast state. It then turns one-shot request flags into navigation
 * callbacks, and alert flags into dialogs. AddressEligibilityContent takes only values and
 * lambdas. It shows the search UI until an eligibility result exists, then the result UI, with a
 * loading overlay. User events go back to view model methods, which update the state that
 * recomposes the screen.
 */
package unnamed

import android.Manifest
import com.lanlevio.chronodrive.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.FabPosition
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.lanlevio.chronodrive.model.lad.address_eligibility.LadEligibilityContent
import com.lanlevio.chronodrive.model.popin.PopinCtaType
import com.lanlevio.chronodrive.model.popin.PopinPanelType
import com.lanlevio.chronodrive.model.user.PlaceEligibility

/**
 * Address eligibility screen.
 * @param onReloadAppRequested requests an app reload, receiving the discovery mode flag
 * @param onLoginRequested Open the log in flow
 * @param onCreateAccountRequested Open the account creation flow
 * @param onCloseRequested Close the screen
 * @param onMoreInfoRequested open the "more info" url
 */
@Composable
fun AddressEligibilityScreen(
    onReloadAppRequested: ((Boolean) -> Unit),
    onLoginRequested: () -> Unit,
    onCreateAccountRequested: () -> Unit,
    onCloseRequested: () -> Unit,
    onMoreInfoRequested: (String) -> Unit,
) {

    // The factory comes from the composition. The viewModel block runs only when no instance
    // exists yet in the current ViewModelStoreOwner. Later recompositions reuse that instance and
    // its SavedStateHandle.
    val viewModelFactory = currentViewModelFactory()
    val viewModel = viewModel<AddressEligibilityViewModel> {
        viewModelFactory.create(AddressEligibilityViewModel::class.java, createSavedStateHandle())
    }

    // Collection pauses while the lifecycle is below STARTED. Each new list emitted by
    // sectionsFlow triggers a recomposition.
    val uiStates by viewModel.sectionsFlow.collectAsStateWithLifecycle()
    // The view model exposes several ui states combined in a single list
    val uiState = try {
        // first() throws NoSuchElementException when the list holds no AddressEligibilityUiState.
        // That exception is rethrown with a message naming the type, so composition fails instead
        // of rendering without state. If several match, the first one wins.
        uiStates.filterIsInstance<AddressEligibilityUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + AddressEligibilityUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }
    // Same lookup as above, for the state of the error toast shown as the floating action button.
    val toastComponentUiState = try {
        uiStates.filterIsInstance<ToastComponentUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + ToastComponentUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }

    val context = LocalContext.current

    // The permission helper is composed only while editing. When isEditing turns false, it leaves
    // the composition.
    if (uiState.isEditing) {

        // Both callbacks call requestLocation, so a granted permission and a failed request lead
        // to the same call. remember, keyed on viewModel and context, keeps each lambda the same
        // instance across recompositions.
        val onLocationPermissionRequested = remember(viewModel, context) {
            {
                viewModel.requestLocation(context)
            }
        }
        val onLocationRetryRequested = remember(viewModel, context) {
            {
                viewModel.requestLocation(context)
            }
        }

        RequestPermissionHelper(
            grantedAction = onLocationPermissionRequested,
            onFail = onLocationRetryRequested,
            permission = Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    // The Unit key runs this effect once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.initPlaces(context)
    }

    // The effect restarts whenever the flag changes and calls onCloseRequested only when it is
    // true. This flag is not reset here, unlike the three below, so re-entering composition while
    // it is true closes again.
    LaunchedEffect(key1 = uiState.isCloseRequested) {
        if(uiState.isCloseRequested) {
            onCloseRequested()
        }
    }

    // The flag is cleared before the callback runs. The key change then restarts the effect, which
    // sees false and does nothing, so the login flow opens once per request.
    LaunchedEffect(key1 = uiState.isLoginRequested) {
        if(uiState.isLoginRequested) {
            viewModel.setLoginRequested(false)
            onLoginRequested.invoke()
        }
    }
    LaunchedEffect(key1 = uiState.isCreateAccountRequested) {
        if(uiState.isCreateAccountRequested) {
            viewModel.setCreateAccountRequested(false)
            onCreateAccountRequested.invoke()
        }
    }
    // isDiscoveryMode is read from the same uiState snapshot that triggered the effect.
    LaunchedEffect(key1 = uiState.isReloadAppRequested) {
        if(uiState.isReloadAppRequested) {
            viewModel.setReloadRequested(false)
            onReloadAppRequested.invoke(uiState.isDiscoveryMode)
        }
    }

    // Confirm runs the pending action, while dismiss and close only hide the alert. All three
    // report the CTA under the same panel type. The confirm and dismiss labels differ by
    // isDriveMode. Those two lambdas are keyed on uiState so they read the current mode. The close
    // lambda reads no state and is keyed on viewModel alone.
    if(uiState.shouldShowCartAlert) {
        //show dialog
        LadAlertDialog(
            isDriveMode = uiState.isDriveMode,
            onConfirmClicked = remember(viewModel, uiState) { {
                viewModel.dismissPendingAction()
                viewModel.onPopinCtaClicked(
                    panelType = PopinPanelType.SWITCH_DELIVERY_MODE_WITH_CART_ALERT_POPIN,
                    ctaType = if(uiState.isDriveMode) "choisir lad" else "choisir drive"
                )
            } },
            onDismissClicked = remember(viewModel, uiState) { {
                viewModel.setCartAlertShown(false)
                viewModel.onPopinCtaClicked(
                    panelType = PopinPanelType.SWITCH_DELIVERY_MODE_WITH_CART_ALERT_POPIN,
                    ctaType = if(uiState.isDriveMode) "rester en drive" else "rester en lad"
                )
            } },
            onCloseClicked = remember(viewModel) { {
                viewModel.setCartAlertShown(false)
                viewModel.onPopinCtaClicked(
                    panelType = PopinPanelType.SWITCH_DELIVERY_MODE_WITH_CART_ALERT_POPIN,
                    ctaType = PopinCtaType.OUTSIDE_CLOSURE.value
                )
            } },
        )
    }
    // Confirm proceeds with the pending action. Dismiss and close both just hide the slot alert.
    if (uiState.shouldShowSlotAlert) {
        AddressAlertDialog(
            alertType = AddressAlertType.EDIT_ADDRESS_SLOT_ALERT,
            onConfirmClicked = remember(viewModel) { { viewModel.dismissPendingAction() } },
            onDismissClicked = remember(viewModel) { { viewModel.setSlotAlertShown(false) } },
            onCloseRequested = remember(viewModel) { { viewModel.setSlotAlertShown(false) } },
        )
    }

    // Same pattern for confirming a non-eligible address: confirm proceeds, the other two hide the
    // alert.
    if (uiState.shouldShowConfirmNonEligibleAddress) {
        AddressAlertDialog(
            alertType = AddressAlertType.CONFIRM_NON_ELIGIBLE_ADDRESS,
            onConfirmClicked = remember(viewModel) { { viewModel.dismissPendingAction() } },
            onDismissClicked = remember(viewModel) { { viewModel.setNonEligibleAlertShown(false) } },
            onCloseRequested = remember(viewModel) { { viewModel.setNonEligibleAlertShown(false) } },
        )
    }

    // Confirm hides the alert first and then runs the pending action. Dismiss and close only hide
    // it.
    if (uiState.shouldShowDeliverySiteChangeCartAlert) {
        AddressAlertDialog(
            title = stringResource(id = 2132018113),
            content = stringResource(id = R.string.lad_address_different_title),
            confirmLabel = stringResource(id = R.string.lad_address_different_cta_2),
            onConfirmClicked = remember(viewModel) {
                {
                    viewModel.setDeliverySiteChangeCartAlert(false)
                    viewModel.dismissPendingAction()
                }
            },
            onDismissClicked = remember(viewModel) {
                {
                    viewModel.setDeliverySiteChangeCartAlert(false)
                }
            },
            onCloseRequested = remember(viewModel) {
                {
                    viewModel.setDeliverySiteChangeCartAlert(false)
                }
            },
        )
    }

    // The parameter named isCloseRequested receives uiState.isEditing. It chooses both the title
    // and whether the search field shows. address and query both receive uiState.query, and
    // shouldShowSwitchMode receives hasNoResult.
    AddressEligibilityContent(
        isBusy = uiState.isBusy,
        address = uiState.query,
        updateAddress = remember(viewModel) { viewModel::onQueryChanged },
        isCloseRequested = uiState.isEditing,
        shouldShowSwitchMode = uiState.hasNoResult,
        errorToastComponent = {
            ToastComponent(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                manager = viewModel.alertManager,
                uiState = toastComponentUiState,
            )
        },
        resultList = uiState.resultList,
        query = uiState.query,
        onPostAddressRequested = remember(viewModel) {
            { prediction: AutocompletePrediction -> viewModel.selectAutocompletePrediction(prediction) }
        },
        onCloseRequested = onCloseRequested,
        eligibility = uiState.placeEligibility,
        // Eligibility
        onTestAnotherAddressRequested = remember(viewModel) { viewModel::clearEligibilityContent },
        isResultNotifyChecked = uiState.isResultNotifyChecked,
        onNotifyChange = remember(viewModel) { viewModel::setNotifyChecked },
        onConfirmRequested = remember(viewModel) { viewModel::routeEligibilityOutcomeDetailed },
        onCancelRequested = remember(viewModel) { viewModel::routeEligibilityOutcome },
        isDiscoveryMode = uiState.isDiscoveryMode,
        email = uiState.email,
        eligibilityContent = uiState.eligibilityContent,
        onEmailChanged = remember(viewModel) { viewModel::onEmailChanged },
        onDefaultAction = remember(onMoreInfoRequested, uiState) {
            {
                // The lambda is keyed on uiState, so it is rebuilt with each new state and passes
                // the current moreInfosUrl.
                onMoreInfoRequested(uiState.moreInfosUrl)
            }
        },
    )
}

/**
 * Lays out the top bar, the toast as a centred floating action button, and a body holding either
 * the results or the search content. The loading overlay is composed after the Scaffold. Every
 * action is forwarded unchanged to the caller's lambdas.
 */
@Composable
fun AddressEligibilityContent(
    modifier: Modifier = Modifier,
    errorToastComponent: @Composable () -> Unit,
    isBusy: Boolean,
    isCloseRequested: Boolean,
    address: String,
    updateAddress: (String) -> Unit,
    onCloseRequested: () -> Unit,
    shouldShowSwitchMode: Boolean,
    resultList: List<AutocompletePrediction>,
    query: String,
    onPostAddressRequested: (AutocompletePrediction) -> Unit,
    eligibility: PlaceEligibility?,
    onTestAnotherAddressRequested: () -> Unit,
    isResultNotifyChecked: Boolean,
    onNotifyChange: (Boolean) -> Unit,
    onConfirmRequested: () -> Unit,
    onCancelRequested: () -> Unit,
    isDiscoveryMode: Boolean,
    email: String,
    eligibilityContent: LadEligibilityContent,
    onEmailChanged: (String) -> Unit,
    onDefaultAction: () -> Unit = {},
) {
    // The title resource depends only on the isCloseRequested flag, which matches the flag that
    // shows the search field below.
    val titleId = if (isCloseRequested) 2132018110 else 2132018109
    Scaffold(
        modifier = modifier.statusBarsPadding(),
        topBar = {
            Column {
                CloseableTopBar(
                    title = stringResource(id = titleId),
                    onCloseRequested = onCloseRequested,
                )
                // The divider sits inside the topBar slot, so the content padding from the
                // Scaffold also accounts for it.
                HorizontalDivider(color = ThemeColors.dividerColor)
            }
        },
        floatingActionButton = errorToastComponent,
        floatingActionButtonPosition = FabPosition.Center,
        containerColor = ThemeColors.backgroundColor,
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // Shows the eligibility result once an address was checked, the search otherwise
            if (eligibility != null) {
                // A place with no formatted address gets an empty label. Consent is enabled only
                // in discovery mode.
                AddressResultsContent(
                    addressEligibilityType = eligibility.addressEligibilityType,
                    addressLabel = eligibility.place.formattedAddress ?: "",
                    onTestAnotherAddressRequested = onTestAnotherAddressRequested,
                    eligibilityContent = eligibilityContent,
                    consentChecked = isResultNotifyChecked,
                    onNotifyChange = onNotifyChange,
                    onConfirmRequested = onConfirmRequested,
                    onCancelRequested = onCancelRequested,
                    onCloseRequested = onCloseRequested,
                    consentEnabled = isDiscoveryMode,
                    email = email,
                    onEmailChanged = onEmailChanged,
                )
            } else {
                // The more-info link is wired to onDefaultAction, which defaults to a no-op when
                // the caller passes nothing.
                AddressEligibilitySearchContent(
                    showSearch = isCloseRequested,
                    address = address,
                    updateAddress = updateAddress,
                    noResults = shouldShowSwitchMode,
                    resultList = resultList,
                    query = query,
                    onPostAddressRequested = onPostAddressRequested,
                    onMoreInfoRequested = onDefaultAction,
                )
            }
        }
    }
    // This is a sibling emitted after the Scaffold rather than inside it, so it does not take the
    // Scaffold's padding. Its visibility follows isBusy.
    LoadingOverlay(isLoading = isBusy)
}
