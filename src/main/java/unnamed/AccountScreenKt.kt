/*
 * Builds the account screen in Compose by picking an account state and a store-detail state out of
 * the view model's combined list, then drawing either connected or disconnected content inside a
 * scaffold. On first composition it queries the Play update manager, and the answer either reports
 * an update to the view model or falls back to checkOnboardingPrompts, which is also rerun on
 * every ON_RESUME. The update card's accept and dismiss actions store the offered version code
 * under "PREF_UPDATE_APP", and the next check compares against that stored value unless
 * "PREF_FORCE_UPDATE_APP_QLF" is set. Small top-level helpers wrap view-model calls used by the
 * screen's delivery-mode, slot and update callbacks.
 */
package unnamed

import android.content.SharedPreferences
import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.preference.PreferenceManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.lanlevio.chronodrive.compose.component.store.details.models.StoreDetailComponentUiState
import com.lanlevio.chronodrive.model.sites.SiteContent
import kotlinx.coroutines.launch

/**
 * Switches to drive mode for the disconnected content. Returns without calling onSuccess when
 * isDebugBypassEnabled is true. Otherwise it sets DRIVE only when no cart warning is pending, then
 * calls onSuccess whether or not the mode changed.
 */
fun runInDriveMode(
    viewModel: AccountViewModel,
    onSuccess: () -> Unit,
) {
    // The early return skips onSuccess entirely. This matches the connected drive handler, which
    // does nothing under the bypass.
    if (viewModel.isDebugBypassEnabled()) return
    // With a cart warning pending, the mode is left as it is, and onSuccess is still called so the
    // caller can take over.
    if (!viewModel.shouldShowCartWarning()) {
        viewModel.updateDeliveryModeType(DeliveryMode.DRIVE)
    }
    onSuccess()
}

/**
 * Both connected and disconnected content send slot navigation through this helper. It records the
 * slot-time event on the view model before navigating.
 */
fun clearCartAndRun(
    viewModel: AccountViewModel,
    onSuccess: () -> Unit,
) {
    viewModel.trackSelectLadTime()
    // This runs as soon as the slot choice is tracked.
    onSuccess()
}

/**
 * Forwards the flag to updateDebugBypass, the same call the developer block is wired to.
 */
fun updateLocationSetting(
    viewModel: AccountViewModel,
    enabled: Boolean,
) {
    viewModel.updateDebugBypass(enabled)
}

/**
 * Acts only when uiState.updateInfo is non-null. With null, nothing is stored and onUpdate is not
 * called.
 */
fun storeUpdateVersionAndNotify(
    uiState: AccountUiState,
    preferences: SharedPreferences,
    onUpdate: (AppUpdateInfo, AppUpdateManager) -> Unit,
    appUpdateManager: AppUpdateManager,
) {
    uiState.updateInfo?.let {
        val versionCodeUpToDate = it.availableVersionCode()
        // The version is stored before onUpdate runs, so a later checkForAppUpdate reading
        // PREF_UPDATE_APP compares against it. For example, stored 57 and offered 57 gives a false
        // flag unless forced.
        preferences.edit {
            putInt("PREF_UPDATE_APP", versionCodeUpToDate)
        }
        onUpdate(it, appUpdateManager)
    }
}

/**
 * Dismiss path of the update card. It takes updateInfo from the current state. AccountScreen
 * passes its two config flags in the isTablet and isWidgetSupported positions.
 */
fun onUpdateDismissed(
    preferences: SharedPreferences,
    viewModel: AccountViewModel,
    uiState: AccountUiState,
    isTablet: Boolean,
    isWidgetSupported: Boolean,
) {
    saveUpdateInfo(preferences, viewModel, uiState.updateInfo, isTablet, isWidgetSupported)
}

/**
 * Records the offered version as seen, reruns the onboarding prompts, and clears the force flag. A
 * null updateInfo skips only the version write.
 */
fun saveUpdateInfo(
    prefs: SharedPreferences,
    viewModel: AccountViewModel,
    updateInfo: AppUpdateInfo?,
    isTablet: Boolean,
    isWidgetSupported: Boolean,
) {
    // Without update info there is no version to record, so any previously stored value stays as
    // it is.
    if (updateInfo != null) {
        val versionCodeUpToDate = updateInfo.availableVersionCode()
        prefs.edit {
            putInt("PREF_UPDATE_APP", versionCodeUpToDate)
        }
    }
    // checkForAppUpdate does not call checkOnboardingPrompts when it reports an update, so once
    // the card is closed the prompts are evaluated here instead.
    viewModel.checkOnboardingPrompts(isTablet, isWidgetSupported)
    // Removing the force key means the next check relies only on the version comparison. Forced
    // with stored 57 and offered 57, the flag was true; after this it is false.
    prefs.edit {
        remove("PREF_FORCE_UPDATE_APP_QLF")
    }
}

/**
 * Each destination arrives as a callback, and many are wrapped here in network checks, bypass
 * checks or tracking before they are invoked. Composition throws if the view model's list lacks an
 * AccountUiState or a StoreDetailComponentUiState.
 */
@Composable
fun AccountScreen(
    onLoginRequested: () -> Unit,
    onCreateAccountRequested: () -> Unit,
    onNotificationsListRequested: () -> Unit,
    onPersonalDataRequested: () -> Unit,
    onOrdersRequested: () -> Unit,
    onPaymentMeansRequested: () -> Unit,
    onOleRequested: () -> Unit,
    onCreditsRequested: () -> Unit,
    onSponsorshipRequested: () -> Unit,
    onFaqRequested: () -> Unit,
    onPreferencesRequested: () -> Unit,
    onLegalInfoRequested: () -> Unit,
    onNoInternetPageRequested: () -> Unit,
    onChangeConfigurationRequested: () -> Unit,
    forceUpdateInit: Boolean = false,
    onShowDeliveryAddressEligibilityRequested: () -> Unit,
    onSwitchToDeliveryRequested: () -> Unit,
    onSwitchToDriveRequested: () -> Unit,
    onShowNonEligibleAddressRequested: () -> Unit,
    onNavigateToSlotsRequested: () -> Unit,
    onRateAppRequested: () -> Unit,
    onLogRequested: () -> Unit,
    onCustomDateRequested: () -> Unit,
    onUpdateRequested: (AppUpdateInfo, AppUpdateManager) -> Unit,
    onFidelityRequested: () -> Unit,
    onSearchRequested: () -> Unit,
    onCartRequested: () -> Unit,
    onAccessibilityRequested: () -> Unit,
    navigateToWithoutKioskPromotion: () -> Unit,
    onPostContactSuccess: () -> Unit,
    onPostContactError: () -> Unit,
    onNoInternet: () -> Unit,
    onChangeStoreRequested: () -> Unit,
    onOpenOnboardingRequested: () -> Unit,
) {
    // The viewModel initializer runs only when the owner's store has no AccountViewModel yet, so
    // recompositions reuse the same instance. Its SavedStateHandle comes from
    // createSavedStateHandle.
    val viewModelFactory = currentViewModelFactory()
    val viewModel: AccountViewModel = viewModel {
        viewModelFactory.create(AccountViewModel::class.java, createSavedStateHandle())
    }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // emitted list recomposes the screen.
    val uiStates by viewModel.items.collectAsStateWithLifecycle()
    // first() throws NoSuchElementException when no element has the type. It is rethrown as a
    // plain Exception naming the missing type. If several elements match, the earliest in list
    // order is used.
    val accountUiState = try {
        uiStates.filterIsInstance<AccountUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + AccountUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder",
        )
    }
    val storeDetailComponentHandler = viewModel.storeDetailComponentHandler
    // Same lookup and failure rule as the account state, applied to the store-detail state.
    val storeDetailUiState = try {
        uiStates.filterIsInstance<StoreDetailComponentUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + StoreDetailComponentUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder",
        )
    }
    val context = LocalContext.current
    val analyticsTracker = viewModel.trackingManager
    val activity = LocalActivity.current
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    val appUpdateManager = AppUpdateManagerFactory.create(context)
    // A missing key reads as 0, so a fresh install never matches a real offered version code.
    val updateComponentHasBeenSeenWithVersion = preferences.getInt("PREF_UPDATE_APP", 0)
    // A missing key reads as false. These values are read on each recomposition, but the update
    // check below captures only the first pass's values.
    val forceUpdate = preferences.getBoolean("PREF_FORCE_UPDATE_APP_QLF", false)
    // Both boolean resources are passed wherever checkOnboardingPrompts is called. The helpers
    // above name them isTablet and isWidgetSupported.
    val firstConfigFlag = booleanResource(2131034123)
    val secondConfigFlag = booleanResource(2131034124)
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered across recompositions and starts at ON_CREATE until the observer writes the first
    // real event.
    var lifecycleEvent by remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }

    ObserveLifecycle(viewModel, LocalLifecycleOwner.current.lifecycle)

    // Remembered with the view model and both flags as keys, so a change to any of them builds a
    // new observer.
    val observer = remember(viewModel, firstConfigFlag, secondConfigFlag) {
        LifecycleEventObserver { _, event ->
            lifecycleEvent = event
            // Adding an observer replays events up to the current lifecycle state. Registering
            // while already resumed therefore delivers ON_RESUME at once, and the prompts are
            // checked right away.
            if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                viewModel.checkOnboardingPrompts(firstConfigFlag, secondConfigFlag)
            }
        }
    }
    // Registering inside DisposableEffect removes the observer when the screen leaves composition
    // or the owner changes, so it does not outlive the screen.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Keyed on Unit, so the check runs once each time the screen enters composition, not on
    // recompositions.
    LaunchedEffect(Unit) {
        checkForAppUpdate(appUpdateManager, viewModel, updateComponentHasBeenSeenWithVersion, forceUpdate, firstConfigFlag, secondConfigFlag)
    }

    // Runs the destination callback only when the network is available.
    val navigateIfConnected: (() -> Unit) -> Boolean = { onDestinationRequested ->
        if (Utils.isNetworkAvailable(context)) {
            onDestinationRequested()
            // Returning true lets callers tie tracking to a navigation that actually happened.
            true
        } else {
            // On no network, the no-internet page is shown instead and false tells the caller not
            // to track.
            onNoInternetPageRequested()
            false
        }
    }

    // Passed as developerContent to both the connected and disconnected layouts. It draws only
    // when Utils.isSupported() returns false, adding a 16 dp spacer before the block.
    val debugContent = @Composable {
        val debugContext = LocalContext.current
        if (!Utils.isSupported()) {
            Spacer(Modifier.height(16.dp))
            AccountDeveloperBlock(
                storeId = accountUiState.storeId,
                environmentCode = accountUiState.environmentCode,
                hideSessionActions = !accountUiState.isUserConnected,
                onClearPopinsRequested = viewModel::dismissPopin,
                onClearTinderRequested = viewModel::resetTinder,
                onBreakIdTokenRequested = viewModel::breakIdToken,
                onBreakRefreshToken = viewModel::breakRefreshToken,
                onChangeConfigurationRequested = onChangeConfigurationRequested,
                onClearNewFeatureTagsRequested = viewModel::clearNewFeatureTags,
                onLogScreenRequested = onLogRequested,
                onForceUpdate = {
                    preferences.edit {
                        // Written only here. The screen reads it on its next composition, and the
                        // update check sees it on its next launch, not in the run already done.
                        putBoolean("PREF_FORCE_UPDATE_APP_QLF", true)
                    }
                },
                onCustomDateRequested = onCustomDateRequested,
                bypassGeolocEnabled = accountUiState.isBypassGeolocEnabled,
                updateIsBypassGeolocFeatureEnabled = viewModel::updateDebugBypass,
                onDeleteDeliveryInformationRequested = {
                    viewModel.deleteCustomerDeliveryInformation {
                        // Uses the context captured inside this composable lambda, and shows only
                        // once the deletion callback fires.
                        Toast.makeText(debugContext, "Adresse supprimée", Toast.LENGTH_SHORT).show()
                    }
                },
            )
        }
    }

    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // derivedStateOf updates isScrolled only when canScrollBackward flips. The top bar then
    // recomposes once when leaving offset 0, not on every scrolled pixel.
    val isScrolled by remember { derivedStateOf { scrollState.canScrollBackward } }

    Scaffold(
        topBar = {
            Column {
                // At offset 0 the title is empty and no divider is drawn. At offset 1 or more,
                // both appear.
                val title = if (isScrolled) {
                    stringResource(2132017985)
                } else {
                    ""
                }
                AccountTopBar(
                    title = title,
                    onSearchClick = onSearchRequested,
                    onCartClick = onCartRequested,
                )
                if (isScrolled) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = DividerGrey,
                    )
                }
            }
        },
    ) { innerPadding ->
        StoreDetailComponent(
            storeDetailUiState,
            storeDetailComponentHandler,
            onChangeStoreRequested,
            { _: SiteContent -> },
        )
        // Every exit path, whether success, error or dismiss, resets the flag to false, so the
        // popin does not reappear on the next recomposition.
        if (accountUiState.shouldShowContactFormPopin) {
            ContactFormPopin(
                onNoInternet = onNoInternet,
                onSuccess = {
                    onPostContactSuccess()
                    viewModel.setShouldShowContactForm(false)
                },
                onError = {
                    onPostContactError()
                    viewModel.setShouldShowContactForm(false)
                },
                onDismiss = { viewModel.setShouldShowContactForm(false) },
            )
        }
        // Opening the onboarding and dismissing it both clear the flag through
        // dismissWidgetsOnboarding.
        if (accountUiState.shouldShowWidgetsOnboarding) {
            WidgetsOnboardingPopin(
                onOpenOnboarding = {
                    onOpenOnboardingRequested()
                    viewModel.dismissWidgetsOnboarding()
                },
                onDismiss = viewModel::dismissWidgetsOnboarding,
            )
        }
        // Connected users get the full menu, while others get the login-oriented layout. Both
        // layouts share scrollState, which drives the top bar.
        if (accountUiState.isUserConnected) {
            if (accountUiState.showWithoutKioskPromotionPopin) {
                // Both actions reset the popin flag. Navigating runs the destination first, then
                // hides the popin.
                WithoutKioskPromotionPopin(
                    analyticsTracker = analyticsTracker,
                    onNavigate = {
                        navigateToWithoutKioskPromotion()
                        viewModel.updateShowWithoutKioskPromotionPopin(false)
                    },
                    onDismiss = { viewModel.updateShowWithoutKioskPromotionPopin(false) },
                )
            }
            // Only top padding from the scaffold is applied, and passing scrollState lets
            // isScrolled follow this content.
            ConnectedAccountContent(
                modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
                scrollState = scrollState,
                userFirstname = accountUiState.userFirstname,
                userId = accountUiState.userId,
                profileImage = accountUiState.barcode,
                notificationsCount = accountUiState.notificationsBadgeCount,
                onNotificationsListRequested = {
                    onNotificationsListRequested()
                    analyticsTracker.trackNavigationClick("centre de notification", accountUiState.notificationsBadgeCount)
                },
                onPersonalDataRequested = { navigateIfConnected(onPersonalDataRequested) },
                driveSiteName = accountUiState.driveSiteName,
                currentSiteName = accountUiState.currentSiteName,
                ordersCount = accountUiState.ordersInProgressbadgeCount,
                paymentMeansCount = accountUiState.ordersReadyBadgeCount,
                onOrdersRequested = {
                    if (!viewModel.isDebugBypassEnabled() && navigateIfConnected(onOrdersRequested)) {
                        // && short-circuits, so under the bypass navigateIfConnected is never
                        // called and no no-internet page appears. Tracking runs only when
                        // navigation returned true.
                        analyticsTracker.trackClickAction("mes commandes", "compte")
                    }
                },
                onPaymentMeansRequested = {
                    if (!viewModel.isDebugBypassEnabled() && navigateIfConnected(onPaymentMeansRequested)) {
                        // Same gate as orders: the bypass check comes first, and tracking happens
                        // only after a successful navigation.
                        analyticsTracker.trackClickAction("mes modes de paiement", "compte")
                    }
                },
                oleAmount = accountUiState.oleAmount,
                onOleRequested = {
                    if (!viewModel.isDebugBypassEnabled() && navigateIfConnected(onOleRequested)) {
                        // Same gate as orders.
                        analyticsTracker.trackClickAction("mes avoirs et bons d’achat", "compte")
                    }
                },
                creditsCount = accountUiState.couponsBadgeCount,
                onCreditsRequested = {
                    if (!viewModel.isDebugBypassEnabled() && navigateIfConnected(onCreditsRequested)) {
                        // Same gate and tracking label as the previous entry.
                        analyticsTracker.trackClickAction("mes avoirs et bons d’achat", "compte")
                    }
                },
                onSponsorshipRequested = {
                    analyticsTracker.trackClickNavigation("mes parrainages", "mon compte")
                    onSponsorshipRequested()
                },
                onFaqRequested = { navigateIfConnected(onFaqRequested) },
                onContactFormRequested = { viewModel.setShouldShowContactForm(true) },
                onPreferencesRequested = onPreferencesRequested,
                onLegalInfoRequested = { navigateIfConnected(onLegalInfoRequested) },
                onLogoutRequested = viewModel::requestCustomerLogout,
                onLockScrollRequested = { _: Boolean ->
                    coroutineScope.launch {
                        // scrollTo is a suspend call, so it runs in the remembered scope. Offset 0
                        // turns isScrolled back to false. The boolean argument is ignored.
                        scrollState.scrollTo(0)
                    }
                },
                developerContent = debugContent,
                isSiteNextSlotEnabled = forceUpdateInit,
                siteNextSlotLabel = accountUiState.siteNextSlotLabel,
                isDeliveryEnabled = accountUiState.isDriveEligibleToDelivery,
                driveSiteLabel = accountUiState.deliveryAddress,
                deliverySiteLabel = accountUiState.deliverySlotLabel,
                onSwitchToDeliveryRequested = {
                    if (!viewModel.isDebugBypassEnabled()) {
                        // With no address, or an empty string, the handler tracks the switch,
                        // clears the temporary address and opens the eligibility flow. It does not
                        // change the mode here.
                        if (accountUiState.deliveryAddress.isNullOrEmpty()) {
                            analyticsTracker.trackDeliveryModeSwitch()
                            viewModel.addressRepository.clearTemporaryAddress()
                            onShowDeliveryAddressEligibilityRequested()
                        } else if (!accountUiState.isAddressEligible) {
                            // An address exists but is not eligible, so the switch is tracked and
                            // the non-eligible screen is shown instead of switching.
                            analyticsTracker.trackDeliveryModeSwitch()
                            onShowNonEligibleAddressRequested()
                        } else {
                            // Eligible address: HOME_DELIVERY is set only without a pending cart
                            // warning, and the switch callback runs in both cases.
                            if (!viewModel.shouldShowCartWarning()) {
                                viewModel.updateDeliveryModeType(DeliveryMode.HOME_DELIVERY)
                            }
                            onSwitchToDeliveryRequested()
                        }
                    }
                },
                onSwitchToDriveRequested = {
                    if (!viewModel.isDebugBypassEnabled()) {
                        // Inline form of runInDriveMode's logic, with the bypass check wrapping
                        // the whole handler.
                        if (!viewModel.shouldShowCartWarning()) {
                            viewModel.updateDeliveryModeType(DeliveryMode.DRIVE)
                        }
                        onSwitchToDriveRequested()
                    }
                },
                deliveryModeType = accountUiState.deliveryModeType,
                onNavigateToSlotsRequested = { clearCartAndRun(viewModel, onNavigateToSlotsRequested) },
                onShowStoreDetailBottomSheetRequested = { shouldTrack: Boolean -> viewModel.showStoreDetailBottomSheet(shouldTrack) },
                onRateAppRequested = {
                    analyticsTracker.trackClickAction("noter l'application", "mon compte")
                    onRateAppRequested()
                },
                isUpdateAvailable = accountUiState.shouldShowUpdateAvailability,
                onUpdateRequested = { storeUpdateVersionAndNotify(accountUiState, preferences, onUpdateRequested, appUpdateManager) },
                onCloseUpdateRequested = { onUpdateDismissed(preferences, viewModel, accountUiState, firstConfigFlag, secondConfigFlag) },
                onFidelityRequested = {
                    onFidelityRequested()
                    viewModel.trackLoyaltyProgramClick()
                },
                fidelityCount = accountUiState.loyaltyBadgeCount,
                isFidelityEnabled = accountUiState.shouldShowFidelityBlock,
                onAccessibilityRequested = onAccessibilityRequested,
            )
        } else {
            // In this layout, FAQ and legal info are passed straight through with no network
            // check. Preferences opens the consent UI instead of the preferences callback.
            DisconnectedAccountContent(
                modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
                scrollState = scrollState,
                onLoginRequested = onLoginRequested,
                onCreateAccountRequested = onCreateAccountRequested,
                onFaqRequested = onFaqRequested,
                onContactFormRequested = { viewModel.setShouldShowContactForm(true) },
                onPreferencesRequested = { viewModel.showDidomiConsent(activity as? FragmentActivity) },
                onLegalInfoRequested = onLegalInfoRequested,
                developerContent = debugContent,
                driveSiteName = accountUiState.driveSiteName,
                siteNextSlotLabel = accountUiState.siteNextSlotLabel,
                deliveryEnabled = accountUiState.isDriveEligibleToDelivery,
                deliveryAddress = accountUiState.deliveryAddress,
                showUpdate = accountUiState.shouldShowUpdateAvailability,
                onSwitchToDeliveryRequested = {
                    if (!viewModel.isDebugBypassEnabled()) {
                        // Unlike the connected layout, the empty-address case here may set
                        // HOME_DELIVERY, but only when the drive is delivery-eligible and no cart
                        // warning is pending.
                        if (accountUiState.deliveryAddress.isNullOrEmpty()) {
                            analyticsTracker.trackDeliveryModeSwitch()
                            viewModel.addressRepository.clearTemporaryAddress()
                            // Example: no address, eligible drive and no warning sets
                            // HOME_DELIVERY before the eligibility flow opens. An ineligible drive
                            // leaves the mode unchanged.
                            if (!viewModel.shouldShowCartWarning() && accountUiState.isDriveEligibleToDelivery) {
                                viewModel.updateDeliveryModeType(DeliveryMode.HOME_DELIVERY)
                            }
                            onShowDeliveryAddressEligibilityRequested()
                        } else if (!accountUiState.isAddressEligible) {
                            analyticsTracker.trackDeliveryModeSwitch()
                            onShowNonEligibleAddressRequested()
                        } else {
                            // Eligible address: only the switch callback runs, and this layout
                            // does not update the mode.
                            onSwitchToDeliveryRequested()
                        }
                    }
                },
                onSwitchToDriveRequested = { runInDriveMode(viewModel, onSwitchToDriveRequested) },
                deliveryModeType = accountUiState.deliveryModeType,
                onNavigateToSlotsRequested = { clearCartAndRun(viewModel, onNavigateToSlotsRequested) },
                onShowStoreDetailBottomSheetRequested = { shouldTrack: Boolean -> viewModel.showStoreDetailBottomSheet(shouldTrack) },
                onUpdateRequested = { storeUpdateVersionAndNotify(accountUiState, preferences, onUpdateRequested, appUpdateManager) },
                onCloseUpdateRequested = { onUpdateDismissed(preferences, viewModel, accountUiState, firstConfigFlag, secondConfigFlag) },
            )
        }
    }
}

/**
 * Asks the Play Store for a pending update and either exposes it to the view model
 * or falls back to the onboarding prompts.
 */
private fun checkForAppUpdate(
    appUpdateManager: AppUpdateManager,
    viewModel: AccountViewModel,
    updateComponentHasBeenSeenWithVersion: Int,
    forceUpdate: Boolean,
    isTablet: Boolean,
    isWidgetSupported: Boolean,
) {
    // The query is asynchronous. Exactly one of the two listeners below reacts to the task's
    // outcome.
    val appUpdateInfoTask = appUpdateManager.appUpdateInfo
    // && binds tighter than ||, so the test reads as (available and IMMEDIATE allowed) or
    // developer-triggered in progress. An update that only allows flexible installs goes to the
    // else branch.
    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ||
            appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            // The flag is true when forced from the debug panel or when the stored seen version
            // differs from the offered one. Nothing
            // stored reads as 0, so a fresh install with offered version 57 gives 0 != 57, which
            // is true.
            viewModel.setUpdateAvailability(
                forceUpdate || updateComponentHasBeenSeenWithVersion != appUpdateInfo.availableVersionCode(),
                appUpdateInfo,
            )
        } else {
            // With no qualifying update, the onboarding prompts are evaluated instead, so this
            // check never triggers both the prompts and the update report.
            viewModel.checkOnboardingPrompts(isTablet, isWidgetSupported)
        }
    }
    // A failed query also falls back to the onboarding prompts, so the screen still evaluates
    // them.
    appUpdateInfoTask.addOnFailureListener {
        viewModel.checkOnboardingPrompts(isTablet, isWidgetSupported)
    }
}
