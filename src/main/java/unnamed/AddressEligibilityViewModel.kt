/*
 * Drives an address-eligibility screen. The user types an address, Places autocomplete suggests
 * matches, and the chosen place is resolved to coordinates and checked for eligibility. The
 * outcome is turned into CMS-driven or fallback content in a single MutableStateFlow, which
 * `sectionsFlow` exposes to the UI. User choices then lead to notify, save and switch-mode flows.
 * Some flows first show a confirmation alert and park their work in `pendingAction`, which
 * `dismissPendingAction` runs once the user confirms. Places calls only work after `initPlaces`,
 * which creates the client and the lateinit session token that `fetchAddress` reads.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.address.SwitchDeliveryAddressResult
import com.lanlevio.chronodrive.model.api.ApiResponseError
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.lad.address_eligibility.LadEligibilityContent
import com.lanlevio.chronodrive.model.popin.PopinPanelType
import com.lanlevio.chronodrive.model.user.PlaceEligibility
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddressEligibilityViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository,
    private val deliveryModeRepository: DeliveryModeRepository,
    private val addressRepository: AddressRepository,
    private val currentSiteRepository: CurrentSiteRepository,
    private val customerRepository: CustomerRepository,
    private val homeDeliverySlotRepository: HomeDeliverySlotRepository,
    private val cartRepository: CartRepository,
    private val updateAddressAndSwitchUseCase: UpdateAddressAndSwitchUseCase,
    private val userConnectionProvider: UserConnectionProvider,
    private val snackManager: SnackManager,
    private val trackingManager: TrackingManager,
    private val appContext: Context,
    private val configurationManager: ConfigurationManager,
    var cmsManager: CmsMessageProvider,
    private var deeplinkManager: DeeplinkManager,
    private var pendingNavigationManager: PendingNavigationManager
) : BaseViewModel() {

    /**
     * Stays null until `initPlaces`; before that, autocomplete and place fetches silently do
     * nothing.
     */
    private var placesClient: PlacesClient? = null
    private lateinit var autocompleteSessionToken: AutocompleteSessionToken
    /**
     * Biases autocomplete results. It is seeded from the current site's position and replaced by
     * the device's last known location when one arrives.
     */
    private var lastLatLng: LatLng? = null

    /**
     * Holds the debounced search so each new query can cancel the previous one before it reaches
     * the Places API.
     */
    private var searchJob: Job? = null
    /**
     * A single slot for the work to run after the user confirms an alert. Each new assignment
     * replaces any earlier, unconfirmed action.
     */
    private var pendingAction: (() -> Unit)? = null

    private val uiState = MutableStateFlow(AddressEligibilityUiState())

    val alertManager = ToastManager(settingsRepository)

    /**
     * A missing argument reads as false, because only an explicit true passes the comparison.
     */
    private val addressIsFromHome: Boolean = savedStateHandle.get<Boolean>("address_is_from_home") == true

    /**
     * Combines the UI state with the toast manager's events into the one flow the screen observes.
     */
    val sectionsFlow: StateFlow<List<Any>> =
        StateFlowBuilder()
            .withStateFlow(uiState)
            .withEventHandler(alertManager)
            .getStateFlow()

    init {
        injectApplicationComponent()

        val ladUrl = configurationManager.getEndpointUrl(ConfigurationEndpointType.LAD)
        // Navigation arguments default to false when absent, for the same reason as
        // `addressIsFromHome`.
        val addressIsEditing = savedStateHandle.get<Boolean>("address_is_editing_arg") == true
        val addressIsFromChangeMode = savedStateHandle.get<Boolean>("address_is_from_change_mode_arg") == true

        uiState.update {
            it.copy(
                isEditing = addressIsEditing,
                isFromChangeMode = addressIsFromChangeMode,
                isDiscoveryMode = !isUserConnected(),
                isDriveMode = isDeliveryDrive,
                email = customerEmail,
                moreInfosUrl = ladUrl
            )
        }
    }

    private fun isUserConnected() = userConnectionProvider.isConnected()

    /**
     * Maps the editing flag, the change-mode flag and eligibility to a result type. Change mode
     * only matters for an eligible edit. For example, editing=true, eligible=true,
     * fromChangeMode=false gives MODIF_SUCCESS, while editing=true with eligible=false gives
     * MODIF_KO whatever the change-mode flag is.
     */
    private fun computeEligibilityType(isEligible: Boolean): AddressEligibilityType {
        val isEditing = uiState.value.isEditing
        val isFromChangeMode = uiState.value.isFromChangeMode
        return when {
            !isEditing && isEligible -> AddressEligibilityType.WELCOME_SUCCESS
            !isEditing && !isEligible -> AddressEligibilityType.WELCOME_KO
            isEditing && isEligible && isFromChangeMode -> AddressEligibilityType.MODIF_FROM_NON_ELIGIBLE_SUCCESS
            isEditing && isEligible -> AddressEligibilityType.MODIF_SUCCESS
            else -> AddressEligibilityType.MODIF_KO
        }
    }

    /**
     * Loads the result content for a checked place. CMS content is used when present, with its
     * image URL resolved for the eligibility category. If the lookup throws or returns no content,
     * local fallback text for the eligibility type is used with an empty image. Both paths clear
     * the search field and results and store the eligibility that later routing reads.
     */
    private fun getEligibilityResult(placeEligibility: PlaceEligibility) {
        viewModelScope.launch {
            var contentShown = false
            val error: ApiResponseError? = try {
                // A null at either step of this chain leaves `contentShown` false, which sends
                // control to the fallback branch.
                val content = cmsManager.checkLadEligibility(placeEligibility)?.ladEligibilityResultContent()
                if (content != null) {
                    val finalUrl = ContentLinkResolver.resolve(
                        appContext,
                        content.url(),
                        ImageCategory.ELIGIBILITY_RESULT
                    )
                    uiState.update {
                        it.copy(
                            isBusy = false,
                            query = "",
                            resultList = emptyList(),
                            hasNoResult = false,
                            placeEligibility = placeEligibility,
                            eligibilityContent = LadEligibilityContent(
                                mainTitle = content.mainText().orEmpty(),
                                subtitle = content.subText().orEmpty(),
                                successButtonLabel = content.successButtonLabel().orEmpty(),
                                footerLinkLabel = content.footerLinkLabel().orEmpty(),
                                consentLabel = content.consentLabel().orEmpty(),
                                cancelButtonLabel = content.cancelButtonLabel().orEmpty(),
                                betweenButtonsLabel = content.betweenButtonsText().orEmpty(),
                                footerButtonLabel = content.footerText().orEmpty(),
                                imageUrl = finalUrl
                            )
                        )
                    }
                    contentShown = true
                }
                // A null error means the lookup did not throw. Missing CMS content also leads to
                // the fallback below.
                null
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine ends it instead of being treated as a
                // lookup error that shows fallback content.
                throw e
            } catch (e: Throwable) {
                toApiResponseError(e)
            }
            // Covers both a thrown lookup and a CMS response with no content.
            if (error != null || !contentShown) {
                val fallback = LadEligibilityContent.getFallbackContent(
                    appContext,
                    placeEligibility.addressEligibilityType
                )
                uiState.update {
                    it.copy(
                        isBusy = false,
                        query = "",
                        resultList = emptyList(),
                        hasNoResult = false,
                        placeEligibility = placeEligibility,
                        eligibilityContent = LadEligibilityContent(
                            mainTitle = fallback.mainTitle,
                            subtitle = fallback.subtitle,
                            successButtonLabel = fallback.successButtonLabel,
                            footerLinkLabel = fallback.footerLinkLabel,
                            consentLabel = fallback.consentLabel,
                            cancelButtonLabel = fallback.cancelButtonLabel,
                            betweenButtonsLabel = fallback.betweenButtonsLabel,
                            footerButtonLabel = fallback.footerButtonLabel,
                            imageUrl = "",
                        )
                    )
                }
            }
        }
    }

    /**
     * Routes the primary action. Every success type only requests closing, MODIF_KO goes to the
     * notify confirmation, and WELCOME_KO or a missing eligibility does nothing.
     */
    fun routeEligibilityOutcome() {
        val type = uiState.value.placeEligibility?.addressEligibilityType
        when (type) {
            AddressEligibilityType.WELCOME_SUCCESS,
            AddressEligibilityType.MODIF_FROM_NON_ELIGIBLE_SUCCESS,
            AddressEligibilityType.MODIF_SUCCESS -> showServiceUnavailable()
            AddressEligibilityType.MODIF_KO -> confirmNonEligibleUpdate()
            else -> Unit
        }
    }

    fun showServiceUnavailable() {
        uiState.update { it.copy(isCloseRequested = true) }
    }

    /**
     * Only sends the notify request when the box is checked. It never saves the address. It does
     * nothing if no eligibility result is held.
     */
    fun confirmNonEligibleUpdate() {
        val placeEligibility = currentEligibility ?: return
        val email = uiState.value.email.orEmpty()
        val shouldNotify = uiState.value.isResultNotifyChecked

        setBusy(true)
        dispatchNotifyAddress(shouldNotify, email, placeEligibility)
    }

    /**
     * With notify unchecked, the screen closes at once. Otherwise the single notify task is
     * posted, and its Boolean result picks between an error and closing. `getCompleted` requires
     * the deferred to have finished by the time the callback runs.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun dispatchNotifyAddress(shouldNotify: Boolean, email: String, placeEligibility: PlaceEligibility) {
        Logger.debug("dispatchNotifyAddress")
        if (!shouldNotify) {
            setCloseRequested(true)
            return
        }

        val tasks = arrayListOf<Deferred<Boolean>>()
        tasks.add(getPostNotifyAddressTask(email, placeEligibility))

        postTasks(tasks) {
            if (tasks.isNotEmpty() && !tasks[0].getCompleted()) {
                Logger.debug("postNotifyAddress failed")
                showError()
            } else {
                setCloseRequested(true)
            }
        }
    }

    /**
     * Routes the detailed action by result type. Eligible welcome or change-mode results save and
     * switch, a plain eligible edit goes through the slot and cart alerts, and the two KO types
     * save the address with optional notification.
     */
    fun routeEligibilityOutcomeDetailed() {
        val type = uiState.value.placeEligibility?.addressEligibilityType
        when (type) {
            AddressEligibilityType.WELCOME_SUCCESS,
            AddressEligibilityType.MODIF_FROM_NON_ELIGIBLE_SUCCESS -> confirmOrSaveAddress()
            AddressEligibilityType.MODIF_SUCCESS -> queueSlotAlertAction()
            AddressEligibilityType.WELCOME_KO -> saveAddressFromCustomerEmail()
            AddressEligibilityType.MODIF_KO -> saveEligibilityWithEmail()
            else -> Unit
        }
    }

    /**
     * The email comes from the customer account when connected and from the typed field otherwise.
     * In drive mode the save runs at once and closes. In other modes the save is queued with
     * `skipCartMigration`. A connected user with a non-empty cart must confirm through the
     * non-eligible alert first, and anyone else runs the queued save immediately.
     */
    fun saveEligibilityWithEmail() {
        val placeEligibility = currentEligibility ?: return
        val email = if (isUserConnected()) customerEmail else uiState.value.email.orEmpty()
        val shouldNotify = uiState.value.isResultNotifyChecked

        if (isDeliveryDrive) {
            setBusy(true)
            postAddressWithNotifyAndClose(shouldNotify, email, placeEligibility, skipCartMigration = false, shouldClose = true)
        } else {
            pendingAction = {
                setBusy(true)
                postAddressWithNotifyAndClose(shouldNotify, email, placeEligibility, skipCartMigration = true, shouldClose = false)
            }
            if (isUserConnected() && !cartRepository.isEmpty()) {
                setNonEligibleAlertShown(true)
            } else {
                pendingAction?.invoke()
            }
        }
    }

    /**
     * Starts the notify call eagerly in `viewModelScope`. The Deferred yields true on success and
     * false on any repository failure.
     */
    fun getPostNotifyAddressTask(
        email: String,
        placeEligibility: PlaceEligibility
    ): Deferred<Boolean> = viewModelScope.async {
        postNotifyAddress(email, placeEligibility)
    }

    /**
     * True requests an app reload and false requests closing the screen.
     */
    private fun handleReloadOrClose(isRequested: Boolean) {
        if (isRequested) setReloadRequested(true) else setCloseRequested(true)
    }

    /**
     * Saves a non-eligible welcome address without any alert step. The screen stays open unless
     * the final branch of `postAddressWithNotifyAndClose` closes it.
     */
    fun saveAddressFromCustomerEmail() {
        val placeEligibility = currentEligibility ?: return
        val email = if (isUserConnected()) customerEmail else uiState.value.email.orEmpty()
        val shouldNotify = uiState.value.isResultNotifyChecked
        setBusy(true)
        postAddressWithNotifyAndClose(shouldNotify, email, placeEligibility, skipCartMigration = false, shouldClose = false)
    }

    /**
     * Disconnected users save straight away. Connected users have the save queued and go through
     * `showAlerts`, which may ask for confirmation first.
     */
    fun confirmOrSaveAddress() {
        if (!isUserConnected()) {
            saveAddressAndSwitchToHomeDelivery()
        } else {
            pendingAction = {
                setBusy(true)
                saveAddressAndSwitchToHomeDelivery()
            }
            showAlerts()
        }
    }

    fun queueSlotAlertAction() {
        pendingAction = {
            setBusy(true)
            saveAddressAndSwitchToHomeDelivery()
        }
        showAlerts()
    }

    /**
     * Checks alerts in priority order and stops at the first one shown. A drive-mode cart mismatch
     * comes first. Next, for a connected, eligible user with a booked slot, the site check is
     * queued behind the slot alert. With neither alert, the site check runs directly.
     */
    fun showAlerts() {
        viewModelScope.launch {
            // 1. Check Drive Cart Mismatch (High Priority)
            if (isDeliveryDrive && shouldWarnCartDriveMismatch()) {
                setCartAlertShown(true)
                trackingManager.trackPopinDisplayed(PopinPanelType.SWITCH_DELIVERY_MODE_WITH_CART_ALERT_POPIN)
                return@launch
            }

            // 2. Check Slot Availability
            val isEligible = currentEligibility?.addressEligibility?.isEligible() == true
            if (isDeliveryAvailableForEligibility(isEligible)) {
                // Replaces the save queued by the caller. Confirming the slot alert now re-enters
                // the site check, which may still raise the cart alert.
                pendingAction = { viewModelScope.launch { checkSiteChangeAndFinalize() } }
                setSlotAlertShown(true)
                return@launch
            }

            // 3. If no cart alert and no slot alert, check site change immediately
            checkSiteChangeAndFinalize()
        }
    }

    /**
     * Runs the combined update-and-switch use case for the stored eligibility. A failure clears
     * busy and shows the network error. It does nothing if no eligibility is held.
     */
    fun saveAddressAndSwitchToHomeDelivery() {
        val placeEligibility = currentEligibility ?: return
        viewModelScope.launch {
            updateAddressAndSwitchUseCase(placeEligibility)
                .onSuccess { result ->
                    handleSwitchResult(result)
                }
                .onFailure {
                    Logger.error(it, "Failed to save address and switch mode")
                    showError()
                }
        }
    }

    /**
     * An address-only update shows a success snack and closes. A full switch requests an app
     * reload instead.
     */
    private fun handleSwitchResult(result: SwitchDeliveryAddressResult) {
        when (result) {
            SwitchDeliveryAddressResult.AddressUpdatedOnly -> {
                snackManager.show(Snack(SnackType.SUCCESS, appContext.getString(R.string.alert_update_success)))
                setCloseRequested(true)
            }

            SwitchDeliveryAddressResult.FullSwitchSuccess -> {
                setReloadRequested(true)
            }
        }
    }

    /**
     * Drive mode or an empty cart saves at once. Otherwise the save is queued behind the
     * site-change cart alert, but only when the eligible site differs from the current
     * home-delivery site. A matching site saves at once.
     */
    private suspend fun checkSiteChangeAndFinalize() {
        if (isDeliveryDrive || cartRepository.isEmpty()) {
            setBusy(true)
            // Cleared before dismissing so that `dismissPendingAction` only hides the alerts and
            // does not run an older queued action a second time.
            pendingAction = null
            dismissPendingAction()
            saveAddressAndSwitchToHomeDelivery()
            return
        }

        if (shouldMigrateCartForDelivery()) {
            pendingAction = {
                setBusy(true)
                saveAddressAndSwitchToHomeDelivery()
            }
            setDeliverySiteChangeCartAlert(true)
        } else {
            setBusy(true)
            pendingAction = null
            dismissPendingAction()
            saveAddressAndSwitchToHomeDelivery()
        }
    }

    /**
     * Runs any queued action once, clears it, and hides the non-eligible and slot alerts. The cart
     * and site-change alerts are left for their own setters.
     */
    fun dismissPendingAction() {
        pendingAction?.invoke()
        pendingAction = null
        setNonEligibleAlertShown(false)
        setSlotAlertShown(false)
    }

    // --- State Setters ---
    fun onQueryChanged(query: String) {
        // Resets the no-result flag before searching. A query shorter than three characters sets
        // it again through `setPredictions` with an empty list.
        uiState.update { it.copy(query = query, hasNoResult = false) }
        queryAddress(query)
    }

    fun onEmailChanged(newEmail: String) = uiState.update { it.copy(email = newEmail) }

    fun onPopinCtaClicked(panelType: PopinPanelType, ctaType: String?) =
        trackingManager.trackPopinCta(panelType, ctaType ?: "")

    // --- Data Fetching ---
    fun queryAddress(query: String) {
        searchJob?.cancel()
        if (query.length < 3) {
            setPredictions(emptyList())
        } else {
            searchJob = viewModelScope.launch {
                delay(600L)
                fetchAddress(query)
            }
        }
    }

    /**
     * A place without coordinates shows the default error. Otherwise the latitude and longitude
     * are sent as their `toString` forms. On success the result type is computed from the current
     * editing flags and the content is loaded.
     */
    fun postAddressEligibility(place: Place) {
        val latLng = place.location
        if (latLng == null) {
            showDefaultError()
            return
        }
        viewModelScope.launch {
            addressRepository.checkAddressEligibility(latLng.latitude.toString(), latLng.longitude.toString())
                .onSuccess { addressEligibility ->
                    val type = computeEligibilityType(addressEligibility.isEligible())
                    getEligibilityResult(PlaceEligibility(place, addressEligibility, type))
                }.onFailure {
                    Logger.error(it, "Address eligibility check failed")
                    showDefaultError()
                }
        }
    }

    /**
     * Returns the screen to its search state by dropping the stored eligibility and content, so
     * routing methods then find no result.
     */
    fun clearEligibilityContent() {
        uiState.update {
            it.copy(
                isBusy = false,
                query = "",
                resultList = emptyList(),
                hasNoResult = false,
                placeEligibility = null,
                eligibilityContent = LadEligibilityContent()
            )
        }
    }

    /**
     * Turns the repository Result into a Boolean for the task API, logging either outcome.
     */
    private suspend fun postNotifyAddress(email: String, placeEligibility: PlaceEligibility): Boolean {
        Logger.debug("postNotifyAddress $email")
        return addressRepository.notifyAddress(email, placeEligibility)
            .fold(
                onSuccess = { Logger.info("postNotifyAddress SUCCESS"); true },
                onFailure = { e -> Logger.error(e, "postNotifyAddress ERROR"); false }
            )
    }

    /**
     * Saves the address first, and any failure stops the flow with an error. When notification is
     * requested, a notify failure still counts the save as done: it shows an alert snack, then
     * reloads when `skipCartMigration` is true or closes when it is false. After success, a
     * connected user with `skipCartMigration` gets a reload, and every other case shows a success
     * snack and closes, which makes `shouldClose` unused.
     */
    fun postAddressWithNotifyAndClose(
        shouldNotify: Boolean,
        email: String,
        placeEligibility: PlaceEligibility,
        skipCartMigration: Boolean = false,
        shouldClose: Boolean = false
    ) {
        viewModelScope.launch {
            setBusy(true)
            val updateResult = updateAddressAndSwitchUseCase(placeEligibility)
            if (updateResult.isFailure) {
                Logger.info("Update Customer FAILED")
                showError()
                return@launch
            }

            if (shouldNotify) {
                val notifyResult = addressRepository.notifyAddress(email, placeEligibility)
                if (notifyResult.isFailure) {
                    Logger.info("Update notify FAILED")
                    snackManager.show(Snack(SnackType.ALERT, appContext.getString(R.string.alert_update_notify_failed)))
                    handleReloadOrClose(skipCartMigration)
                    return@launch
                }
            }
            // Logged on this path even when no notification was requested.
            Logger.info("updateNotifyAddress SUCCESS")

            if (skipCartMigration && isUserConnected()) {
                Logger.info("handleCartMigrationAndReload skipped")
                setReloadRequested(true)
            } else {
                snackManager.show(Snack(SnackType.SUCCESS, appContext.getString(R.string.alert_update_success)))
                setCloseRequested(true)
            }
        }
    }

    /**
     * Limits suggestions to one country and to street-level place types, and reuses the session
     * token from `initPlaces`. When a reference position is known, results are biased to bounds
     * built around it with the value 1000.0.
     */
    private fun fetchAddress(query: String) {
        viewModelScope.launch {
            val bounds = lastLatLng?.let { LatLngBoundsHelper.createBoundsAround(it, 1000.0) }
            val request = FindAutocompletePredictionsRequest.builder().apply {
                setCountry("FR")
                setTypesFilter(listOf("street_address", "route", "premise", "subpremise", "intersection"))
                setSessionToken(autocompleteSessionToken)
                setQuery(query)
                if (bounds != null) setLocationBias(RectangularBounds.newInstance(bounds.southwest, bounds.northeast))
            }.build()

            placesClient?.findAutocompletePredictions(request)
                ?.addOnSuccessListener(::onAddressesFetched)
                ?.addOnFailureListener(::onAddressFetchFailed)
        }
    }

    /**
     * Sets busy before fetching location, formatted address and address components. Success hands
     * over to the eligibility check, and failure marks no result and shows the default error,
     * which also clears busy.
     */
    fun selectAutocompletePrediction(autocompletePrediction: AutocompletePrediction) {
        uiState.update { it.copy(isBusy = true) }
        val fields = listOf(Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS, Place.Field.ADDRESS_COMPONENTS)
        val request = FetchPlaceRequest.newInstance(autocompletePrediction.placeId, fields)

        placesClient?.fetchPlace(request)
            ?.addOnSuccessListener(::onPlaceFetched)
            ?.addOnFailureListener(::onPlaceFetchFailed)
    }

    // --- Utility / Checkers ---
    fun initPlaces(context: Context) {
        Places.initialize(context, context.getString(R.string.google_maps_key))
        placesClient = Places.createClient(context)
        autocompleteSessionToken = AutocompleteSessionToken.newInstance()

        viewModelScope.launch {
            lastLatLng = currentSiteRepository.currentSite?.latLng()
            val hasSeenPermission = hasSeenLocationPermission
            // Location is requested directly only once the permission prompt has already been seen
            if (hasSeenPermission) {
                requestLocation(context)
            } else {
                markLocationPermissionSeen()
            }
        }
    }

    @SuppressLint("MissingPermission") // Permission is checked via Utils.hasLocationPermission
    fun requestLocation(context: Context) {
        if (Utils.hasLocationPermission(context)) {
            val activity = context as Activity
            LocationServices.getFusedLocationProviderClient(context).lastLocation
                .addOnSuccessListener(activity, ::onLocationReceived)
        }
    }

    private fun onLocationReceived(location: Location?) =
        location?.let { lastLatLng = LatLng(it.latitude, it.longitude) }

    /**
     * An empty response only sets the no-result flag, so any earlier suggestions stay in the
     * state.
     */
    private fun onAddressesFetched(response: FindAutocompletePredictionsResponse) {
        if (response.autocompletePredictions.isEmpty()) setNoResults(true)
        else setPredictions(ArrayList(response.autocompletePredictions))
    }

    /**
     * A failed search clears the suggestions, which also marks no result.
     */
    private fun onAddressFetchFailed(e: Exception) {
        Logger.warn(e, "Address search failed")
        setPredictions(emptyList())
    }

    private fun onPlaceFetched(response: FetchPlaceResponse) = postAddressEligibility(response.place)

    private fun onPlaceFetchFailed(e: Exception) {
        uiState.update { it.copy(hasNoResult = true) }
        showDefaultError()
    }

    /**
     * Persists the seen flag, so later `initPlaces` calls take the location branch.
     */
    private fun markLocationPermissionSeen() {
        settingsRepository.enableSetting(SettingsTypeEnum.PREF_SEEN_LOCATION_PERMISSION)
        setPermissionRequested(true)
    }

    // --- Helpers ---
    private val currentEligibility: PlaceEligibility? get() = uiState.value.placeEligibility
    val customerEmail: String get() = customerRepository.customer?.email.orEmpty()
    private val isDeliveryDrive: Boolean get() = deliveryModeRepository.deliveryMode.isDeliveryDrive()
    /**
     * True only for a connected user at an eligible address while a home-delivery slot is booked.
     */
    private fun isDeliveryAvailableForEligibility(isEligible: Boolean) = isUserConnected() && isEligible && homeDeliverySlotRepository.bookingSlotFlow.value != null

    /**
     * False when no eligibility is held. Otherwise true when the eligible place does not match the
     * id of the site currently used for home delivery.
     */
    private suspend fun shouldMigrateCartForDelivery(): Boolean {
        val eligibility = currentEligibility ?: return false
        val previousSiteId = currentSiteRepository.getSiteForMode(DeliveryMode.HOME_DELIVERY)?.id.orEmpty()
        return !IdComparator.isSameId(eligibility, previousSiteId)
    }

    // --- UI State Setters ---
    fun setBusy(newIsBusy: Boolean) = uiState.update { it.copy(isBusy = newIsBusy) }
    fun setCloseRequested(newIsCloseRequested: Boolean) = uiState.update { it.copy(isCloseRequested = newIsCloseRequested) }
    /**
     * A disconnected user who triggers a reload, and did not come from the home entry point, gets
     * an account navigation queued before the reload flag is raised.
     */
    fun setReloadRequested(newIsReloadAppRequested: Boolean) {
        if (!isUserConnected() && newIsReloadAppRequested && !addressIsFromHome) {
            pendingNavigationManager.setPendingAccountNavigation(true)
        }
        uiState.update { it.copy(isReloadAppRequested = newIsReloadAppRequested) }
    }
    fun setPermissionRequested(isPermissionRequested: Boolean) = uiState.update { it.copy(isPermissionRequested = isPermissionRequested) }
    private val hasSeenLocationPermission: Boolean get() = settingsRepository.isSettingEnabled(SettingsTypeEnum.PREF_SEEN_LOCATION_PERMISSION)
    fun setNotifyChecked(newIsNotifyChecked: Boolean) = uiState.update { it.copy(isResultNotifyChecked = newIsNotifyChecked) }
    fun setCreateAccountRequested(newIsCreateAccountRequested: Boolean) = uiState.update { it.copy(isCreateAccountRequested = newIsCreateAccountRequested) }
    fun setLoginRequested(newIsLoginRequested: Boolean) = uiState.update { it.copy(isLoginRequested = newIsLoginRequested) }
    /**
     * An empty list also marks no result, so clearing suggestions always shows the no-result
     * state.
     */
    fun setPredictions(resultList: List<AutocompletePrediction>) = uiState.update { it.copy(resultList = resultList, hasNoResult = resultList.isEmpty()) }
    fun setNoResults(hasNoResult: Boolean) = uiState.update { it.copy(hasNoResult = hasNoResult) }

    fun setNonEligibleAlertShown(newShouldShowConfirmNonEligibleAlert: Boolean) = uiState.update { it.copy(shouldShowConfirmNonEligibleAddress = newShouldShowConfirmNonEligibleAlert) }
    fun setSlotAlertShown(newShouldShowSlotAlert: Boolean) = uiState.update { it.copy(shouldShowSlotAlert = newShouldShowSlotAlert) }
    fun setCartAlertShown(newShouldShowCartAlert: Boolean) = uiState.update { it.copy(shouldShowCartAlert = newShouldShowCartAlert) }
    fun setDeliverySiteChangeCartAlert(newShouldShowDeliverySiteChangeCartAlert: Boolean) = uiState.update { it.copy(shouldShowDeliverySiteChangeCartAlert = newShouldShowDeliverySiteChangeCartAlert) }
    /**
     * Warns only when the cart has items and the customer explicitly reports different drive and
     * home sites. A missing customer gives no warning.
     */
    private fun shouldWarnCartDriveMismatch(): Boolean = !cartRepository.isEmpty() && customerRepository.customer?.isSameDriveAndHome() == false

    private fun showDefaultError() {
        showError(errorLabel = appContext.getString(R.string.error_default))
    }

    /**
     * Always clears busy first, and uses the network error text when no label is given.
     */
    fun showError(errorLabel: String? = null) {
        setBusy(false)
        alertManager.showError(errorLabel ?: appContext.getString(R.string.error_network))
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }
}
