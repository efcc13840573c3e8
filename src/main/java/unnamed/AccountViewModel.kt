/*
 * Holds and updates the account screen's state: one MutableStateFlow of AccountUiState, merged
 * with the store details sheet's state into items for the screen. Most fields are kept current by
 * coroutine collectors and one RxJava subscription started from init. Each maps a repository
 * stream (customer, delivery mode, booking slot, site, barcode, in-app messages) onto a few fields
 * through copy-based update helpers. refresh takes a snapshot of site, user, order, coupon and
 * loyalty data at creation and in onResume. The public check, track, show and dismiss methods let
 * the screen drive popins, onboarding flags, tracking and debug switches.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.Bitmap
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.datasources.settings.remote.models.SettingValue
import com.lanlevio.chronodrive.model.api.lad.bookingslot.BookingSlot
import com.lanlevio.chronodrive.model.auth.LogoutReason
import com.lanlevio.chronodrive.model.popin.PopinPanelType
import com.lanlevio.chronodrive.model.sites.SiteContent
import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.model.user.loyalty.CustomerLoyaltyProgramInformation
import com.google.android.play.core.appupdate.AppUpdateInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject

class AccountViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository,
    private val homeDeliverySlotRepository: HomeDeliverySlotRepository,
    private val getCurrentDeliveryInformationUseCase: DeliveryInformationResolver,
    private val deleteDeliveryInformationUseCase: DeleteDeliveryInformationUseCase,
    private val isWithoutKioskSegmentUseCase: IsWithoutKioskSegmentUseCase

) : BaseViewModel(),
    DefaultLifecycleObserver {

    @Inject
    lateinit var loyaltyManager: LoyaltyRepository

    @Inject
    lateinit var inAppMessagesManager: InAppMessageRepository

    @Inject
    lateinit var orderManager: OrderManager

    @Inject
    lateinit var couponManager: CouponManager

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var popinManager: PopinManager

    @Inject
    lateinit var configurationManager: ConfigurationManager

    @Inject
    lateinit var deliveryModeRepository: DeliveryModeRepository

    @Inject
    lateinit var newFeatureTagsManager: NewFeatureTagManager

    @Inject
    lateinit var cartRepository: CartRepository

    /**
     * Backing store for the debug geolocation bypass flag, read and written by
     * isDebugBypassEnabled and setDebugBypassEnabled under the same key.
     */
    @Inject
    lateinit var prefs: SharedPreferences

    @Inject
    lateinit var dateManager: DateManager

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var barcodeManager: UserBarcodeManager

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var addressRepository: AddressRepository

    @Inject
    lateinit var pendingActionFlow: GetCurrentSiteIdUseCase

    @Inject
    lateinit var getNextDriveSlotUseCase: GetNextDriveSlotUseCase

    @Inject
    lateinit var getCurrentSiteContentUseCase: GetCurrentSiteContentUseCase

    @Inject
    lateinit var currentSiteRepository: CurrentSiteRepository

    @Inject
    lateinit var tinderManager: TinderProductProvider

    @Inject
    lateinit var didomiManager: ConsentManager

    /**
     * Single source of truth for the screen; every change goes through update with copy, so
     * concurrent writers from several collectors never overwrite each other's fields.
     */
    private val uiState = MutableStateFlow(AccountUiState())

    /**
     * Holds the RxJava subscription made in observeInAppMessages so that onCleared can dispose it;
     * coroutine collectors are not added here because they end with viewModelScope.
     */
    private val disposables = CompositeDisposable()
    private val lifecycleDisposables = CompositeDisposable()

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so this
        // injection runs before the later init block that reads the lateinit fields; moving it
        // down would throw UninitializedPropertyAccessException.
        injectApplicationComponent()
    }

    /** The store details sheet of the tab (the screen passes it to StoreDetailComponent). */
    val storeDetailComponentHandler = StoreSelector(viewModelScope)

    /**
     * Combines the screen state with the store details sheet's state into one stream.
     */
    val items =
        StateFlowBuilder()
            .withStateFlow(uiState)
            .withStateFlow(storeDetailComponentHandler.stateFlow())
            .getStateFlow()

    /**
     * Each observe call starts a collector that lives until the view model is cleared, so these
     * run exactly once here; calling an observe method again would add a second collector writing
     * the same fields.
     */
    init {
        refresh()
        observeBarcodeChanges()
        observeCustomerChanges()
        observeDeliveryModeChanges()
        observeBookingSlotChanges()
        observeInAppMessages()
        observeSiteChanges()
        refreshDebugBypassState()
    }

    /**
     * The segment use case is invoked on every call, even when the setting is already enabled,
     * because it is evaluated before the checks.
     */
    fun checkWithoutKioskPromotion(isTablet: Boolean) {
        val now = dateManager.getCurrentDateTime()

        val segmentUseCaseResult = isWithoutKioskSegmentUseCase()


        // The popin is considered only while this setting is not enabled, and then only on phones,
        // inside the period given by DateHelper and for users in the segment; all four conditions
        // must hold.
        if (!settingsRepository.isSettingEnabled(SettingsTypeEnum.PREF_ACCOUNT_WITHOUT_KIOSK_PROMOTION)) {
            if (!isTablet && DateHelper.isWithinWithoutKioskPromotionPeriod(now) && segmentUseCaseResult) {
                showWithoutKioskPopin()
            }
        }
    }

    /**
     * Widget onboarding is checked first and the kiosk promotion second; each only sets its own
     * flag, so both can end up true at once.
     */
    fun checkOnboardingPrompts(isTablet: Boolean, isWidgetSupported: Boolean) {
        checkWidgetOnboarding(isTablet, isWidgetSupported)
        checkWithoutKioskPromotion(isTablet)
    }

    fun checkWidgetOnboarding(isTablet: Boolean, isWidgetSupported: Boolean) {
        val now = dateManager.getCurrentDateTime()
        val isOnboardingSeen = settingsRepository.isSettingEnabled(SettingsTypeEnum.PREF_ACCOUNT_WIDGETS_ONBOARDING)

        // The widgets onboarding is no longer shown after this date
        val expirationDate = LocalDateTime.of(2025, 10, 8, 23, 59)

        // isAfter is strict, so the cutoff minute itself still shows the onboarding; this method
        // only ever sets the flag to true, and clearing it is left to dismissWidgetsOnboarding.
        if (!isOnboardingSeen && !isTablet && isWidgetSupported && !now.isAfter(
                expirationDate
            )
        ) {
            uiState.update {
                it.copy(
                    shouldShowWidgetsOnboarding = true
                )
            }
        }
    }

    /**
     * Re-reads the persisted flag so the state matches preferences after a change made outside
     * updateDebugBypass.
     */
    fun refreshDebugBypassState() {
        uiState.update {
            it.copy(
                isBypassGeolocEnabled = isDebugBypassEnabled()
            )
        }
    }

    /**
     * Launched from every site emission and every onResume; each launch is independent, so when
     * several overlap the last one to finish sets the label.
     */
    private fun loadNextSlot() {
        viewModelScope.launch {
            val siteId = currentSiteRepository.getSiteForMode(DeliveryMode.DRIVE)
                ?.id
                .orEmpty()
            // "-1" stands for a missing store
            if (siteId.isEmpty() || siteId == "-1") {
                Logger.error("load slot error : no store found")
                return@launch
            }
            try {
                val nextSlot = getNextDriveSlotUseCase(siteId)
                // A null slot leaves the previously shown label in place rather than clearing it.
                if (nextSlot != null) {
                    updateSiteNextSlotLabel(nextSlot)
                }
            }
            catch (throwable: Throwable) {
                // When the throwable cannot be mapped to an API error the failure is dropped
                // without logging.
                val error = getApiResponseError(throwable) ?: return@launch
                Logger.error("getNextSlot error: ${error.userFriendlyMessage.orEmpty()}")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the RxJava subscriptions; the coroutine collectors stop because viewModelScope
        // is cancelled when the view model is cleared.
        disposables.dispose()
        lifecycleDisposables.dispose()
    }

    fun observeCustomerChanges() {
        viewModelScope.launch {
            customerRepository.customerState.collect(object : FlowCollector<Customer?> {
                    override suspend fun emit(value: Customer?) {
                        // A null customer or missing delivery information gives a null address,
                        // which updateDeliveryAddress turns into an empty string.
                        val address = value?.deliveryInformation?.addressSingleLine()
                        updateDeliveryAddress(address)
                        // Eligibility comes from the resolver, not from the emitted customer; a
                        // null result counts as not eligible.
                        val customerAddressChecked =
                            getCurrentDeliveryInformationUseCase.resolveDeliveryInformation()
                        updateAddressEligibility(
                            customerAddressChecked != null && customerAddressChecked.isEligibleToHomeDelivery()
                        )
                    }
                })
        }
    }

    fun observeDeliveryModeChanges() {
        viewModelScope.launch {
            deliveryModeRepository.deliveryModeFlow.collect(object : FlowCollector<DeliveryMode> {
                    override suspend fun emit(value: DeliveryMode) {
                        Logger.debug("Delivery mode has changed to $value")
                        updateDeliveryModeType(value)
                        // Only logged-out users get the temporary delivery information; when it is
                        // null the address and eligibility written earlier stay as they were. This
                        // collector and the customer one both write deliveryAddress, so the later
                        // emission wins.
                        if (!isLoggedIn()) {
                            val temporaryDeliveryInformation = addressRepository.getTemporaryDeliveryInformation()
                            if (temporaryDeliveryInformation != null) {
                                updateDeliveryAddress(temporaryDeliveryInformation.addressSingleLine())
                                updateAddressEligibility(temporaryDeliveryInformation.isEligibleToHomeDelivery())
                            }
                        }
                    }
                })
        }
    }

    fun observeBookingSlotChanges() {
        viewModelScope.launch {
            homeDeliverySlotRepository.bookingSlotFlow.collect(object : FlowCollector<BookingSlot?> {
                    override suspend fun emit(value: BookingSlot?) {
                        // A null booking slot sets the label to null, so the slot header
                        // disappears when the booking is cleared.
                        updateDeliverySlotLabel(value?.slotsHeader())
                    }
                })
        }
    }

    fun observeSiteChanges() {
        viewModelScope.launch {
            currentSiteRepository.currentSiteFlow.collect(object : FlowCollector<SiteContent?> {
                    override suspend fun emit(value: SiteContent?) {
                        // The current site and the drive site may differ, so both names are
                        // stored; the next slot is always loaded for the drive site.
                        val currentSiteName = value?.name.orEmpty()
                        updateCurrentSiteName(currentSiteName)
                        val driveSiteName =
                            currentSiteRepository.getSiteForMode(DeliveryMode.DRIVE)?.name.orEmpty()
                        updateDriveSiteName(driveSiteName)
                        loadNextSlot()
                    }
                })
        }
    }

    fun observeBarcodeChanges() {
        viewModelScope.launch {
            barcodeManager.getBitmapFlow().collect(object : FlowCollector<Bitmap?> {
                    override suspend fun emit(value: Bitmap?) {
                        // A null bitmap clears the barcode shown on screen.
                        uiState.update { it.copy(barcode = value) }
                    }
                })
        }
    }

    /**
     * Re-runs the full snapshot and reloads the next drive slot each time the observed lifecycle
     * resumes.
     */
    override fun onResume(owner: LifecycleOwner) {
        refresh()
        loadNextSlot()
    }

    /**
     * The event's content is ignored; every event triggers a fresh read of the unseen count, so
     * the badge matches the manager's state and not the event.
     */
    private fun onInAppMessagesChanged(event: InAppMessageEvent) {
        val inAppMessages = inAppMessagesManager.getUnseenCount()
        uiState.update { currentState ->
            currentState.copy(notificationsBadgeCount = inAppMessages)
        }
    }

    fun observeInAppMessages() {
        // hide keeps the subject from being cast back and pushed to from here; share lets one
        // upstream subscription serve every subscriber; results are delivered on the main thread.
        inAppMessagesManager.subject.hide().share()
            .applySchedulers()
            .subscribe(::onInAppMessagesChanged)
            .addTo(disposables)
    }

    /**
     * A null activity shows nothing.
     */
    fun showDidomiConsent(activity: FragmentActivity?) {
        activity?.let {
            didomiManager.showNotice(it)
        }
    }

    fun trackLoyaltyProgramClick() {
        trackingManager.trackClickAction(
            "mon programme fidélité",
            "mon compte"
        )

        // Stores the customer's current loyalty level and period as the last seen value, which
        // updateLoyaltyLevel later compares against; clicking also clears the loyalty badge at
        // once.
        val customer: Customer? = getCustomer()
        val loyaltyProgramInfo = customer?.loyaltyProgramInformation

        val loyaltyProgramValue = SettingValue(
            currentLevel = loyaltyProgramInfo?.currentLevel,
            periodId = loyaltyProgramInfo?.periodId
        )

        settingsRepository.enableSetting(
            SettingsTypeEnum.LOYALTY_PROGRAM_REWORDS,
            loyaltyProgramValue
        )
        
        uiState.update {
            it.copy(
                loyaltyBadgeCount = null
            )
        }
    }

    private fun isLoggedIn(): Boolean {
        return authenticationRepository.isConnected()
    }

    private fun getCustomer(): Customer? {
        return customerRepository.customer
    }

    /**
     * Checks only the temporary delivery information, not the logged-in customer's saved address.
     */
    fun hasDeliveryAddress(): Boolean {
        return addressRepository.getTemporaryDeliveryInformation() != null
    }

    fun isHomeDeliverySelected(): Boolean {
        return deliveryModeRepository.deliveryMode.isDeliveryHome()
    }

    /**
     * Persisting the setting first makes checkWidgetOnboarding skip the onboarding on later
     * checks; the state change then hides it now.
     */
    fun dismissWidgetsOnboarding() {
        settingsRepository.enableSetting(
            SettingsTypeEnum.PREF_ACCOUNT_WIDGETS_ONBOARDING
        )
        uiState.update {
            it.copy(
                shouldShowWidgetsOnboarding = false
            )

        }
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }


    fun breakIdToken() {
        viewModelScope.launch {
            authenticationRepository.breakIdTokenForTesting()
        }
    }

    fun requestCustomerLogout() {
        viewModelScope.launch {
            logoutUseCase.logout(LogoutReason.UserRequest)
        }
    }

    fun breakRefreshToken() {
        viewModelScope.launch {
            authenticationRepository.breakRefreshTokenForTesting()
        }
    }

    /**
     * Logged-in users keep their site name; only logged-out users get it blanked.
     */
    fun clearSiteNameIfLoggedOut() {
        if (!isLoggedIn()) {
            uiState.update {
                it.copy(currentSiteName = "")
            }
        }
    }

    fun isDebugBypassEnabled(): Boolean {
        return prefs.getBoolean("KEY_DEBUG_BYPASS_KIOSKLESS_GEOLOC_FEATURE_ENABLED", false)
    }

    fun setDebugBypassEnabled(isEnabled: Boolean) {
        // The ktx edit block applies by default, so the value is visible to later reads at once
        // while the disk write happens in the background.
        prefs.edit {
            putBoolean("KEY_DEBUG_BYPASS_KIOSKLESS_GEOLOC_FEATURE_ENABLED", isEnabled)
        }
    }

    fun clearNewFeatureTags() {
        newFeatureTagsManager.clearTags()
    }

    /**
     * The sheet always opens on the current store. The select_store action is tracked only when asked.
     */
    fun showStoreDetailBottomSheet(shouldTrack: Boolean) {
        // Uses the storeId set by refresh; until refresh has finished, the sheet opens on the
        // store id from AccountUiState's default.
        storeDetailComponentHandler.select(uiState.value.storeId)
        if (shouldTrack) {
            trackSelectStore()
        }
    }

    fun dismissPopin() {
        popinManager.resetPopinState()
    }

    fun showWithoutKioskPopin() {
        // The flag stays true until updateShowWithoutKioskPromotionPopin(false) is called, and the
        // display is tracked on every call.
        updateShowWithoutKioskPromotionPopin(true)
        trackingManager.trackPopinDisplayed(PopinPanelType.WITHOUT_KIOSK_INFORMATION_POPIN)
    }

    fun resetTinder() {
        tinderManager.reset()
    }

    private fun updateCurrentSiteName(newCurrentSiteName: String) {
        uiState.update {
            it.copy(currentSiteName = newCurrentSiteName)
        }
    }

    private fun updateDriveSiteName(newDriveSiteName: String?) {
        uiState.update {
            // A null name becomes an empty string, so the state never holds a null drive site
            // name.
            it.copy(driveSiteName = newDriveSiteName.orEmpty())
        }
    }

    fun updateDeliveryModeType(newDeliveryModeType: DeliveryMode) {
        uiState.update { currentState ->
            currentState.copy(deliveryModeType = newDeliveryModeType)
        }
    }


    private fun updateDeliveryAddress(newDeliveryAddress: String?) {
        uiState.update {
            it.copy(deliveryAddress = newDeliveryAddress.orEmpty())
        }
    }

    private fun updateAddressEligibility(newIsAddressEligible: Boolean) {
        uiState.update {
            it.copy(isAddressEligible = newIsAddressEligible)
        }
    }

    /**
     * Fed by refresh with the main site's home delivery availability.
     */
    private fun updateDriveEligible(newIsDriveEligibleToDelivery: Boolean) {
        uiState.update {
            it.copy(isDriveEligibleToDelivery = newIsDriveEligibleToDelivery)
        }
    }

    private fun updateDeliverySlotLabel(newDeliverySlotLabel: String?) {
        uiState.update {
            it.copy(deliverySlotLabel = newDeliverySlotLabel)
        }
    }

    private fun updateSiteNextSlotLabel(newSiteNextSlotLabel: String) {
        uiState.update {
            it.copy(siteNextSlotLabel = newSiteNextSlotLabel)
        }
    }

    /**
     * onSuccess runs only when the use case succeeds, inside the coroutine; a failure calls
     * nothing, so the caller gets no signal for it.
     */
    fun deleteCustomerDeliveryInformation(onSuccess: () -> Unit) {
        viewModelScope.launch {
            val result = deleteDeliveryInformationUseCase()
            if (result.isSuccess) {
                onSuccess()
            }
        }
    }

    fun trackSelectStore() {
        trackingManager.trackClickAction("select_store")
    }

    fun flushTracking() {
        trackingManager.trackSearchCleared()
    }

    fun dispatchTracking() {
        trackingManager.trackNotificationsOpened()
    }

    fun trackSelectLadTime() {
        trackingManager.trackClickAction("select_lad_time")
    }

    fun trackPageOpen() {
        trackingManager.trackAccountOpened()
    }

    /**
     * updateInfo defaults to null, so hiding the banner without an argument also drops any stored
     * update info.
     */
    fun setUpdateAvailability(shouldShowUpdateAvailability: Boolean, updateInfo: AppUpdateInfo? = null) {
        uiState.update {
            it.copy(
                shouldShowUpdateAvailability = shouldShowUpdateAvailability,
                updateInfo = updateInfo
            )
        }
    }

    /**
     * The state is updated before the value is persisted, so the screen reflects the switch even
     * while the preference write is still pending.
     */
    fun updateDebugBypass(newValue:Boolean){
        uiState.update {
            it.copy(isBypassGeolocEnabled = newValue)
        }
        setDebugBypassEnabled(newValue)
    }

    /**
     * Badge rule. With no stored value, the badge is the customer's current level. When the stored
     * period matches the customer's, the badge is the gain since the last click, or null when
     * there is none. Otherwise it is the current level. Example: stored level 3 in period A; level
     * 5 in A gives 2; level 2 in A gives -1, shown as null; level 1 in period B gives 1.
     */
    fun updateLoyaltyLevel() {
        val oldCodeSetting = settingsRepository.getSettingValue(SettingsTypeEnum.LOYALTY_PROGRAM_REWORDS) as? SettingValue
        val customerLoyaltyProgramInformation: CustomerLoyaltyProgramInformation? =
            getCustomer()?.loyaltyProgramInformation

        // With no customer and a stored null period, null equals null, so the diff branch runs
        // with a current level of 0 and gives null.
        val newValue: Int? = if (oldCodeSetting != null && oldCodeSetting.periodId == customerLoyaltyProgramInformation?.periodId) {
            val current = customerLoyaltyProgramInformation?.currentLevel ?: 0
            val old = oldCodeSetting.currentLevel
            val diff = current - (old ?: 0)
            diff.takeIf { it > 0 }
        } else {
            customerLoyaltyProgramInformation?.currentLevel
        }

        uiState.update { current ->
            current.copy(loyaltyBadgeCount = newValue)
        }
    }

    fun setShouldShowContactForm(newShouldShowContactForm: Boolean) {
        uiState.update { currentState ->
            currentState.copy(shouldShowContactFormPopin = newShouldShowContactForm)
        }
    }

    /**
     * isAfter is strict, so the fidelity block stays hidden on the cutoff day itself and appears
     * from the next day.
     */
    fun refreshDateFlag() {
        uiState.update { currentState ->
            currentState.copy(shouldShowFidelityBlock = dateManager.getCurrentDate().isAfter(LocalDate.of(2026,1,5)))
        }
    }

    fun updateShowWithoutKioskPromotionPopin(newShowWithoutKioskPromotionPopin: Boolean) {
        uiState.update { currentState ->
            currentState.copy(showWithoutKioskPromotionPopin = newShowWithoutKioskPromotionPopin)
        }
    }

    /**
     * An empty cart never warns. Otherwise the method warns when logged out, or when the
     * customer's drive and home differ. A null customer counts as the same, so the result then
     * depends only on login.
     */
    fun shouldShowCartWarning(): Boolean {
        if (!cartRepository.isEmpty()) {
            val homeCustomer = getCustomer()
            val isSameCustomer = homeCustomer?.isSameDriveAndHome() ?: true

            return !isSameCustomer || !isLoggedIn()
        }

        return false
    }

    /**
     * Runs at creation and on each onResume; it suspends until the current site content emits
     * once, then reads everything else without waiting.
     */
    private fun refresh() {
        viewModelScope.launch {
            val mainSiteContent: SiteContent? =
                getCurrentSiteContentUseCase().first()
            val loyaltyNumber = loyaltyManager.getLoyaltyNumber()
            val siteName = mainSiteContent?.name.orEmpty()
            val deliveryModeType: DeliveryMode = deliveryModeRepository.deliveryMode
            val siteId: String = mainSiteContent?.id.orEmpty()
            val isLoggedIn = isLoggedIn()
            val inAppMessages = inAppMessagesManager.getUnseenCount()
            val customer: Customer? = getCustomer()
            val firstName = customer?.firstName.orEmpty()
            val lastName = customer?.id.orEmpty()
            val incomingOrdersCount = orderManager.getInProgressOrders().size
            val waitingPaymentOrdersCount = orderManager.getReadyOrders().size
            val couponsCount = couponManager.getUnseenCouponCount(customer?.id.orEmpty())
            val lastKnownLoyaltyProgramVip = configurationManager.getSelectedOption()

            val homeDeliverySite = mainSiteContent?.isHomeDeliveryIsAvailable() == true

            // These three helpers each make their own update before the final copy below; that
            // copy does not touch their fields, so their values survive it.
            updateDriveEligible(homeDeliverySite)

            refreshDateFlag()
            updateLoyaltyLevel()

            // The unseen message count is read once and used for both the tracked screen and the
            // badge.
            trackingManager.trackScreen(
                "compte",
                "accueil",
                notificationCount = inAppMessages
            )

            trackingManager.trackScreenLeave("mon compte")

            // One update writes the whole snapshot, so the screen never sees a mix of old and new
            // values for these fields; the environment code is taken from the selected
            // configuration option.
            uiState.update { currentState ->
                currentState.copy(
                    storeId = siteId,
                    environmentCode = lastKnownLoyaltyProgramVip.code,
                    isUserConnected = isLoggedIn,
                    currentSiteName = siteName,
                    oleAmount = loyaltyNumber,
                    userFirstname = firstName,
                    userId = lastName,
                    notificationsBadgeCount = inAppMessages,
                    ordersInProgressbadgeCount = incomingOrdersCount,
                    ordersReadyBadgeCount = waitingPaymentOrdersCount,
                    couponsBadgeCount = couponsCount,
                    deliveryModeType = deliveryModeType,
                )
            }
        }
    }

}

/** Delivers the stream's items on the main thread, where the screen state is updated. */
private fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
