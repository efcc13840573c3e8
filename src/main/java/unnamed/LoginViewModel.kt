/*
 * Runs a login screen: credentials are gathered in a state flow, sent for authentication, and on
 * success the code checks for a conflict between a pending temporary delivery address and the
 * account's address. If there is a conflict, the code shows an alert and waits. Otherwise it
 * fetches the customer, pushes or drops the temporary address, migrates or resets the cart, and
 * flags either an app reload or a redirect to the store locator. Control runs submitLogin →
 * postLogin → checkAddressConflict → getUserInfo → getSite, and siteChoice, set by the two
 * continue methods, picks the cart branch inside getUserInfo. Every screen flag lives in uiState,
 * which combinedState merges with the toast state.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.model.user.CustomerDeliveryInformation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel(
    private val savedStateHandle: SavedStateHandle,
    val authenticationRepository: AuthenticationRepository,
    val customerRepository: CustomerRepository,
    val settingsRepository: SettingsRepository,
    private val deliveryModeRepository: DeliveryModeRepository,
    private val getCurrentDeliveryInformationUseCase: DeliveryInformationResolver,
    private val getOrResetCartUseCase: GetOrResetCartUseCase
) : BaseViewModel() {

    /**
     * The single mutable screen state; every setter below replaces it through update with a copy,
     * so concurrent coroutines never lose each other's field changes.
     */
    private val uiState = MutableStateFlow(LoginUiState())
    val toastManager = ToastManager(settingsRepository)
    /**
     * derivedStateFlow gets a combiner for the synchronous current value and a combine flow for
     * updates. Both read index 0 as LoginUiState and index 1 as ToastComponentUiState, so
     * reordering the array breaks both casts.
     */
    val combinedState: StateFlow<LoginScreenState> =
        arrayOf<StateFlow<*>>(uiState, toastManager.uiState).let { flows ->
            derivedStateFlow(
                LoginStateCombiner(flows),
                combine(*flows) { values ->
                    LoginScreenState(values[0] as LoginUiState, values[1] as ToastComponentUiState)
                }
            )
        }


    /**
     * Stays NONE until the user answers the address-conflict alert; getUserInfo branches on it and
     * getMigrationContextUseCase receives it.
     */
    private var siteChoice: SiteChoice = SiteChoice.NONE

    /**
     * Injection must come first: logoManager and trackingManager are lateinit, and reading either
     * before it is assigned throws.
     */
    init {
        injectApplicationComponent()
        setLogoResourceId(logoManager.getLogoResourceId())
        trackLoginPage()
    }

    private fun trackLoginPage() {
        trackingManager.trackScreen(
            screenName = "connexion / inscription",
            level1 = "connexion"
        )
    }

    /**
     * Sets TESTED before getUserInfo runs, so only the discovery-cart migration is tried. Unlike
     * the account path, the temporary address is not cleared here.
     */
    fun continueLoginWithTestedAddress() {
        viewModelScope.launch {
            siteChoice = SiteChoice.TESTED
            getUserInfo()
        }
    }

    /**
     * Toggles the shouldNavigateToForgottenPassword flag through setNavigateToAddress.
     */
    fun openAddressSelection() {
        setNavigateToAddress(true)
    }

    fun submitLogin() {
        // Ignores repeated submits while a login is in flight. In this class, busy is cleared only
        // by handleLoginFailure and by getUserInfo's catch block.
        if (uiState.value.isBusy) return
        setBusy(true)
        postLogin()
    }

    fun setBusy(newIsBusy: Boolean) = uiState.update { currentUiState ->
        currentUiState.copy(isBusy = newIsBusy)
    }

    fun setError(newIsError: Boolean) = uiState.update { currentUiState ->
        currentUiState.copy(isLoginFailed = newIsError)
    }

    fun setLogin(newLogin: String) = uiState.update { currentUiState ->
        currentUiState.copy(login = newLogin)
    }

    fun setLogoResourceId(newLogoResourceId: Int) = uiState.update { currentUiState ->
        currentUiState.copy(logoResourceId = newLogoResourceId)
    }

    fun setPassword(newPassword: String) = uiState.update { currentUiState ->
        currentUiState.copy(password = newPassword)
    }

    fun setNavigateToAddress(value: Boolean) {
        uiState.update {
            it.copy(
                shouldNavigateToForgottenPassword = value
            )
        }
    }

    fun setRedirectToStoreLocator(value: Boolean) {
        uiState.update {
            it.copy(
                shouldNavigateToStoreLocator = value
            )
        }
    }

    /**
     * Sets shouldReloadApp, which getSite raises once the customer's last visited site is known.
     */
    fun setSiteReady(value: Boolean) {
        uiState.update {
            it.copy(
                shouldReloadApp = value
            )
        }
    }

    /**
     * A non-empty cart chooses between HOME_DELIVERY and DRIVE only; an empty cart falls back to
     * the customer's own mode. For example, with the app in home mode but ineligible information,
     * a cart with items gives DRIVE while an empty cart gives customer.deliveryMode().
     */
    fun resolveDeliveryMode(customer: Customer): DeliveryMode {
        val appDeliveryMode = deliveryModeRepository.deliveryMode
        val appIsEligibleToHome =
            appDeliveryMode.isDeliveryHome() &&
                getCurrentDeliveryInformationUseCase.resolveDeliveryInformation()?.isEligibleToHomeDelivery() == true
        val newDeliveryMode = when {
            !cartRepository.isEmpty() -> when {
                appIsEligibleToHome -> DeliveryMode.HOME_DELIVERY
                else -> DeliveryMode.DRIVE
            }
            appIsEligibleToHome -> DeliveryMode.HOME_DELIVERY
            else -> customer.deliveryMode()
        }
        Logger.debug("newMode is $newDeliveryMode")
        return newDeliveryMode
    }

    /**
     * appsFlyerManager is reset first. Then a last visited store id that siteRepository does not
     * hold sends the user to the store locator; otherwise the app is flagged for reload.
     */
    fun getSite(customer: Customer) {
        viewModelScope.launch {
            appsFlyerManager.reset()
            val lastVisitedSiteId = customer.getLastVisitedStoreId()
            if (!siteRepository.hasSite(lastVisitedSiteId)) {
                Logger.debug("Site $lastVisitedSiteId does not exist in memory, redirect User to store locator")
                setRedirectToStoreLocator(true)
            } else {
                setSiteReady(true)
            }
        }
    }

    /**
     * Falls back to a plain cart reload only when the discovery migration returns false, whether
     * it was refused or failed.
     */
    suspend fun migrateDiscoveryOrUpdateCart(customer: Customer) {
        val migrated = migrateDiscoveryCart(customer)
        if (migrated) {
            return
        }
        Logger.debug("Migration failed for ACCOUNT")
        // Resolved before getOrResetCartUseCase runs, because resolveDeliveryMode reads
        // cartRepository.isEmpty() and must see the cart as it was before the reload.
        val currentAppDeliveryMode = resolveDeliveryMode(customer)
        // Reloads the cart for the customer's stored mode and site, without notifying observers.
        getOrResetCartUseCase(
            false,
            customer.deliveryMode(),
            customer.getSiteIdFor(customer.deliveryMode())
        )
        val appDeliveryMode = deliveryModeRepository.deliveryMode
        // If the app's mode now differs from the resolved one, the cart moves to that mode's store
        // and the customer is refreshed. A refresh failure is silently ignored because only
        // onSuccess is handled.
        if (appDeliveryMode != currentAppDeliveryMode) {
            val storeId = customer.getDeliveryStoreId(currentAppDeliveryMode)
            cartRepository.migrateCart(currentAppDeliveryMode, storeId)
            customerRepository.refreshCustomer().onSuccess {
                Logger.debug("Success refreshCustomer $it")
            }
        }
    }

    /**
     * Returns true only when the repository reports a migration; a failed Result becomes false
     * through getOrDefault.
     */
    suspend fun migrateDiscoveryCart(customer: Customer): Boolean {
        Logger.debug("check if discovery cart migration is needed")

        val migrationContext = getMigrationContextUseCase.invoke(customer, siteChoice)

        val oldMode = customer.deliveryMode()
        val newMode = migrationContext.deliveryMode
        val siteId = migrationContext.siteId

        val migrated = cartRepository.migrateDiscoveryCart(oldMode, newMode, siteId).getOrDefault(false)

        if (migrated) {
            Logger.debug("Discovery cart migration successful")

            // Reloads the cart for the refreshed customer's mode. If the refresh fails, the cart
            // is not reloaded, yet the method still returns true.
            customerRepository.refreshCustomer().onSuccess { newCustomer ->
                val newCustomerMode = newCustomer.deliveryMode()
                getOrResetCartUseCase(
                    shouldNotifyObservers = false,
                    deliveryModeType = newCustomerMode,
                    siteId = newCustomer.getSiteIdFor(newCustomerMode)
                )
            }
        }

        return migrated
    }

    /**
     * Any throwable, including the getOrThrow failures of either refresh, marks the login as
     * failed and frees the form. The whole flow therefore ends in either an error state or a
     * getSite call.
     */
    suspend fun getUserInfo() {
        Logger.debug("getUserInfo")
        try {
            val deliveryInformation = addressRepository.getTemporaryDeliveryInformation()
            val deliveryAddress = deliveryInformation?.toCustomerAddressBody()
            // Runs only when a temporary address exists and converts to a body. keepMode becomes
            // true when either the customer or the app is already in home delivery.
            if (deliveryInformation != null && deliveryAddress != null) {
                val beforeCustomer = customerRepository.refreshCustomer().getOrThrow()
                Logger.debug("beforeCustomer: $beforeCustomer")
                val keepMode = beforeCustomer.deliveryMode() == DeliveryMode.HOME_DELIVERY ||
                        deliveryModeRepository.deliveryMode.isDeliveryHome()
                val mode = resolveDeliveryMode(beforeCustomer)
                Logger.debug("checkSavedCustomerAddress: $deliveryAddress deliveryMode: $mode keepMode: $keepMode")

                // A null isEligible counts as ineligible, so the temporary address is cleared
                // instead of sent.
                if (deliveryAddress.isEligible == true) {
                    addressRepository.updateRemoteAddress(deliveryAddress, mode, keepMode)
                } else {
                    addressRepository.clearTemporaryAddress()
                }
            }

            // Refreshed a second time so the branches below see any address change made by
            // updateRemoteAddress.
            val customer = customerRepository.refreshCustomer().getOrThrow()

            Logger.debug("Customer: $customer, choice: $siteChoice")

            when (siteChoice) {
                SiteChoice.TESTED -> {
                    Logger.debug("User chose DISCOVERY delivery address")
                    migrateDiscoveryCart(customer)
                }

                SiteChoice.ACCOUNT -> {
                    Logger.debug("User chose ACCOUNT delivery address")
                    migrateDiscoveryOrUpdateCart(customer)
                }

                else -> {
                    Logger.debug("No delivery address choice")

                    val customerAddressCustomerSiteId = customer.getSiteIdFor(customer.deliveryMode())
                    Logger.debug("Customer Site id is $customerAddressCustomerSiteId for mode ${customer.deliveryMode()}")
                    // An empty site id, "-1" or "0" is treated as no site, and the cart work is
                    // skipped. getSite still runs afterwards.
                    if (customerAddressCustomerSiteId.isNotEmpty() && customerAddressCustomerSiteId != "-1" && customerAddressCustomerSiteId != "0") {
                        migrateDiscoveryOrUpdateCart(customer)
                    }
                }
            }

            getSite(customer)
        } catch (throwable: Throwable) {
            toApiResponseError(throwable).let {
                setError(true)
            }
            // The form is usable again after a failure.
            setBusy(false)
        }
    }


    /**
     * A login that StringSanitizer treats as an email is sent as email; anything else is sent as
     * username. Exactly one of the two is non-null.
     */
    fun postLogin() {
        val login = uiState.value.login
        val password = uiState.value.password

        var username: String? = null
        var email: String? = null

        if (StringSanitizer.isEmail(login)) email = login
        else username = login
        viewModelScope.launch {
            val authenticationResult = authenticationRepository.login(
                email = email,
                login = username,
                password = password,
                customIdentifier = null
            )
            // refreshCustomer runs before checkAddressConflict, which reads
            // customerRepository.customer; the refresh's own result is not checked here.
            if (authenticationResult.isSuccess) {
                Logger.info("Login successful. Proceeding to fetch customer info.")
                customerRepository.refreshCustomer()
                cmsManager.clear()
                trackingManager.trackAccountOpened()
                settingsRepository.fetchSettings()
                checkAddressConflict()
            } else {
                handleLoginFailure(authenticationResult.exceptionOrNull()!!)
            }
        }
    }

    /**
     * The pair holds the new address first and the current customer address second; the second
     * value may be null.
     */
    fun setAddressConflict(
        newShouldShowAddressConflictAlert: Boolean,
        addressConflictPair: Pair<CustomerDeliveryInformation, CustomerDeliveryInformation?>?
    ) = uiState.update { currentUiState ->
        currentUiState.copy(
            shouldShowAddressConflictAlert = newShouldShowAddressConflictAlert,
            addressConflictPair = addressConflictPair
        )
    }

    /**
     * Performs a check for any address conflicts after a successful login and before calling getUserInfo().
     * If a conflict is found, it updates the UI state to show an alert. Otherwise, it allows the normal post-login flow to proceed.
     */
    private suspend fun checkAddressConflict() {
        // A detected conflict stops the flow with busy still true, leaving the user to pick a
        // continue method. A null customer or any exception skips the check and falls through to
        // getUserInfo.
        try {
            val customer = customerRepository.customer
            if (customer != null) {
                val conflictData = addressRepository.findAddressConflict(customer)
                if (conflictData != null) {
                    // Conflict found, update UI state to show the alert
                    Logger.info("Address conflict detected. Showing alert.")
                    setAddressConflict(
                        newShouldShowAddressConflictAlert = true,
                        addressConflictPair = Pair(
                            conflictData.newAddress,
                            conflictData.currentCustomerAddress
                        )
                    )
                    return // Stop the flow here
                }
            } else {
                Logger.warn("Customer is null, skipping address conflict check")
            }
        } catch (e: Exception) {
            Logger.error(e, "Error during address conflict check")
            // If the check fails, proceed with the normal flow
        }
        // No conflict, proceed with the original flow
        getUserInfo()
    }

    /**
     * Continues the login keeping the account address.
     */
    fun continueLoginWithAccountAddress() {
        // The pending address is dropped before getUserInfo reads the temporary delivery
        // information, and ACCOUNT then routes the cart work through migrateDiscoveryOrUpdateCart.
        viewModelScope.launch {
            // Drop the temporary pending address
            addressRepository.clearTemporaryAddress()

            // Resume the normal login flow with the account address
            siteChoice = SiteChoice.ACCOUNT
            getUserInfo()
        }
    }


    /**
     * Only an AuthenticationException whose error message is "access_denied" sets the
     * blocked-account flag; the general error flag is set for every failure. If
     * IdentityErrorMessages returns no message, an empty string is shown.
     */
    private fun handleLoginFailure(throwable: Throwable) {
        Logger.critical(throwable, "Login failed")
        val identityException = throwable as? AuthenticationException
        if (identityException?.error?.message == "access_denied") {
            uiState.update { it.copy(isAccountBlockedError = true) }
        }
        setError(true)
        setBusy(false)
        val errorMessage = IdentityErrorMessages.toMessage(
            appContext, IdentityAction.LOGIN, identityException?.error
        )
        toastManager.show(errorMessage ?: "")
    }

    // Builds the current combined state from the source flows' values
    private class LoginStateCombiner(
        private val flows: Array<StateFlow<*>>
    ) : () -> LoginScreenState {
        /**
         * Reads the flows' current values in array order, matching the indexes used by the combine
         * lambda in combinedState.
         */
        override fun invoke(): LoginScreenState {
            val values = flows.map { it.value }
            val login = values[0] as LoginUiState
            val error = values[1] as ToastComponentUiState
            return LoginScreenState(
                login,
                error
            )
        }
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) =
        applicationComponent.inject(this)

    /**
     * These lateinit dependencies get no value in the constructor; each must be assigned through
     * component injection before first use, or reading it throws.
     */
    lateinit var appContext: Context

    lateinit var appsFlyerManager: AppsFlyerManager

    lateinit var cmsManager: CmsMessageProvider

    lateinit var logoManager: LogoManager

    lateinit var getMigrationContextUseCase: GetMigrationContextUseCase

    lateinit var cartRepository: CartRepository

    lateinit var siteRepository: SiteRepository

    lateinit var trackingManager: TrackingManager

    lateinit var addressRepository: AddressRepository
}
