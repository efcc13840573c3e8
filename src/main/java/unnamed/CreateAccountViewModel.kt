/*
 * Drives an account creation form. Setters and focus handlers update a private MutableStateFlow of
 * form state, which is merged with the toast manager's state into the public uiState.
 * createAccountAction validates the fields, marks the form busy, creates the account with the
 * temporary delivery information and the drive site, then logs in on success. Login fetches the
 * customer, retrying once on a 500 error. It migrates the cart when a site id exists and then
 * raises either the reload flag or the store-locator flag. Failures either mark the phone field or
 * show a toast, and clear busy.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.ApiResponseError
import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.model.user.createaccount.CreateAccountErrorBody
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The repositories come through the constructor, while the lateinit fields below are filled only
 * by injectApplicationComponent in init. Reading any of them before that throws
 * UninitializedPropertyAccessException.
 */
class CreateAccountViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository,
    private val currentSiteRepository: CurrentSiteRepository,
    private val siteRepository: SiteRepository,
    private val deliveryModeRepository: DeliveryModeRepository,
    private val userDiscoverySiteRepository: CustomerSiteStore
) : BaseViewModel() {

    // region Injections

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var appsFlyerManager: AppsFlyerManager

    @Inject
    lateinit var cmsManager: CmsMessageProvider

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var logoManager: LogoManager

    @Inject
    lateinit var cartRepository: CartRepository

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var addressRepository: AddressRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    // endregion

    // region Variables

    private val uiStateFlow = MutableStateFlow(CreateAccountUiState())
    /**
     * Built during property initialization, before init runs, so the flows array below can already
     * reference its uiState.
     */
    val errorToastManager = ToastManager(settingsRepository)

    /**
     * Order matters: CombinedStateFunction casts index 0 to CreateAccountUiState and index 1 to
     * ToastComponentUiState, so swapping the entries makes it throw ClassCastException.
     */
    private val flows = arrayOf(
        uiStateFlow,
        errorToastManager.uiState
    )

    // Combines the form state and the toast state into a single state
    val uiState: StateFlow<CreateAccountState> = derivedStateFlow(
        CombinedStateFunction(flows),
        CreateAccountStateFlow(flows)
    )

    // endregion

    // region Initializer

    init {
        // Injects the lateinit dependencies
        injectApplicationComponent()

        // Must follow injectApplicationComponent, because logoManager and appContext are lateinit
        // and would throw if read earlier.
        setLogoResourceId(logoManager.getLogoResourceId())
        uiStateFlow.update { it.copy(phonePrefix = PhoneNumberValidator.defaultPhonePrefix(appContext)) }

        trackScreenView()
    }

    // endregion

    // region Tracking

    private fun trackScreenView() {
        trackingManager.trackScreen("connexion / inscription", level1 = "création de compte")
    }

    // endregion

    // region Business Logic

    private fun isPasswordValid(): Boolean {
        // Every check must pass. A blank password fails at the first check without evaluating the
        // rest.
        val password = uiStateFlow.value.password
        return password.isNotBlank() &&
                password.hasLowerCase() &&
                password.hasUpperCase() &&
                password.hasDigit() &&
                password.hasMinimumLength() &&
                password.hasSpecialCharacter()
    }

    private fun isPhoneValid(): Boolean {
        // The prefix selects the country format the number is checked against, so changing only
        // the prefix can turn a valid number invalid.
        return PhoneNumberValidator.validate(
            uiStateFlow.value.phone,
            PhoneNumberValidator.getCountryFormat(appContext, uiStateFlow.value.phonePrefix)
        ) == PhoneValidationResult.VALID
    }

    private suspend fun login() {
        // Read once before logging in and reused for both the site id lookup and the cart
        // migration, so both use the same mode.
        val deliveryMode = deliveryModeRepository.deliveryMode
        try {
            // getOrThrow turns a failed login into an exception. Because of this, a failure at any
            // step below ends in handleLoginError.
            authenticationRepository
                .login(
                    email = uiStateFlow.value.email,
                    login = null,
                    password = uiStateFlow.value.password,
                    customIdentifier = null
                )
                .getOrThrow()

            // Use a retry strategy to fetch the customer
            val customer = fetchCustomerWithRetryStrategy()

            // Check that a site has already been chosen
            val site = userDiscoverySiteRepository.getSiteFlow().first()
            // An empty id means no site is chosen for this delivery mode and sends the user to the
            // store locator.
            val siteId = site.getCurrentSiteId(deliveryMode)

            // SiteId is already chosen
            if (siteId.isNotEmpty()) {
                // Load the current cart if there is one
                val hasCartLoaded = cartRepository.migrateCreateAccountCart(deliveryMode, siteId).getOrDefault(false)
                // If the cart has been loaded, fetch the customer again
                val updatedCustomer = if (hasCartLoaded) {
                    // If the cart was migrated, the customer is refetched; a failure here also
                    // lands in the catch block.
                    customerRepository.refreshCustomer().getOrThrow()
                } else customer

                // Track on the analytics repositories
                trackingManager.trackCartOpened()
                cmsManager.clear()
                appsFlyerManager.trackLogin()

                // Without a last visited site, navigate to the store locator
                val lastVisitedSiteId = updatedCustomer.lastVisitedSite?.id
                // A customer with no last visited site cannot be switched anywhere, so the store
                // locator is shown.
                if (lastVisitedSiteId == null) {
                    setShouldNavigateToStoreLocator(true)
                } else {
                    // Switch to the last visited site
                    // If there's an error, navigate to the store locator
                    if (siteRepository.hasSite(lastVisitedSiteId)) {
                        // The site is known locally, so the app reloads onto it instead of asking
                        // the user to pick one.
                        setShouldReloadApp(true)
                    } else {
                        setShouldNavigateToStoreLocator(true)
                    }
                }
            }
            // No site chosen yet
            else {
                Logger.info("login, no site id found")
                setShouldNavigateToStoreLocator(true)
            }
        } catch (exception: Exception) {
            handleLoginError(exception)
        }
    }

    private fun handleLoginError(exception: Exception) {
        // Only an AuthenticationException carries an error; any other exception passes null to the
        // mapper. When the mapper returns no message, the default access error string is shown.
        val reachFiveError = (exception as? AuthenticationException)?.error
        val errorMessage = IdentityErrorMessages.toMessage(appContext, IdentityAction.LOGIN, reachFiveError)

        // Clearing busy lets createAccountAction run again after a failed login.
        setBusy(false)
        errorToastManager.show(errorMessage ?: appContext.getString(R.string.access_default_error))
    }

    private suspend fun fetchCustomerWithRetryStrategy(): Customer {
        val result = customerRepository.refreshCustomer()
        // On success the elvis returns the customer at once; only a failure goes on to the retry
        // decision.
        val error = result.exceptionOrNull() ?: return result.getOrThrow()

        // Only a server error (500) is retried, once
        val shouldRetry = error is ApiException && error.code == 500
        // Any error other than an ApiException with code 500 is rethrown right away without a
        // retry.
        if (!shouldRetry) {
            throw error
        }
        Logger.warning(error, "API 500 detected. Retrying fetch after delay.")
        // Waits 2000 ms before the single retry.
        delay(2000L)
        // No further retry follows. For example, a 500 on both calls throws the second exception
        // into login's catch block.
        return customerRepository.refreshCustomer().getOrThrow()
    }

    // endregion

    // region Utils

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    fun onEmailFocusChanged(isFocused: Boolean) {
        uiStateFlow.update {
            // The error shows only on blur with a blank email: focusing gives false and clears it,
            // and leaving an empty field gives true. The lambda reads uiStateFlow.value rather
            // than its parameter.
            it.copy(isEmailError = !isFocused && uiStateFlow.value.email.isBlank())
        }
    }

    fun onFirstnameFocusChanged(isFocused: Boolean) {
        uiStateFlow.update {
            it.copy(isFirstnameError = !isFocused && uiStateFlow.value.firstname.isBlank())
        }
    }

    fun onPasswordFocusChanged(isFocused: Boolean) {
        uiStateFlow.update {
            // isPasswordValid reads the password from the current state, so the check uses
            // whatever setPassword last stored.
            it.copy(isPasswordError = !isFocused && !isPasswordValid())
        }
    }

    fun onPhoneFocusChanged(isFocused: Boolean) {
        uiStateFlow.update {
            it.copy(isPhoneError = !isFocused && !isPhoneValid())
        }
    }

    // endregion

    // region Setters

    fun setBusy(newIsBusy: Boolean) {
        uiStateFlow.update { it.copy(isBusy = newIsBusy) }
    }

    fun setEmail(newEmail: String) {
        uiStateFlow.update { it.copy(email = newEmail) }
    }

    fun setFirstname(newFirstname: String) {
        uiStateFlow.update { it.copy(firstname = newFirstname) }
    }

    fun setLogoResourceId(newLogoResourceId: Int) {
        uiStateFlow.update { it.copy(logoResourceId = newLogoResourceId) }
    }

    fun setPassword(newPassword: String) {
        uiStateFlow.update { it.copy(password = newPassword) }
    }

    fun setPhone(newPhone: String) {
        uiStateFlow.update { it.copy(phone = newPhone) }
    }

    fun setPhonePrefix(newPhonePrefix: String) {
        uiStateFlow.update { it.copy(phonePrefix = newPhonePrefix) }
    }

    fun setShouldNavigateToStoreLocator(newShouldNavigateToStoreLocator: Boolean) {
        uiStateFlow.update { it.copy(shouldNavigateToStoreLocator = newShouldNavigateToStoreLocator) }
    }

    fun setShouldReloadApp(newShouldReloadApp: Boolean) {
        uiStateFlow.update { it.copy(shouldReloadApp = newShouldReloadApp) }
    }

    fun setShouldScrollToFieldError(newShouldScrollToFieldError: Boolean) {
        uiStateFlow.update { it.copy(shouldScrollToFieldError = newShouldScrollToFieldError) }
    }

    // endregion

    // region Actions

    fun validateForm(): Boolean {
        // Update errors
        val isFirstnameError = uiStateFlow.value.firstname.isBlank()
        // All four flags are computed before the update, so the UI gets every field's error in a
        // single emission.
        val isEmailError = uiStateFlow.value.email.isBlank()
        val isPasswordError = !isPasswordValid()
        val isPhoneError = !isPhoneValid()
        uiStateFlow.update {
            it.copy(
                isFirstnameError = isFirstnameError,
                isEmailError = isEmailError,
                isPasswordError = isPasswordError,
                isPhoneError = isPhoneError
            )
        }

        // Form is valid
        return !isFirstnameError && !isEmailError && !isPasswordError && !isPhoneError
    }

    /**
     * Public entry point for the submit action. The steps below must run in order: busy guard,
     * validation, then the launched request.
     */
    fun createAccountAction() {
        // Check that it's not already busy
        if (uiStateFlow.value.isBusy) return

        // Check if the form is valid
        if (!validateForm()) {
            // On invalid input, only the scroll flag is raised; busy stays false, so the user can
            // correct the fields and submit again.
            setShouldScrollToFieldError(true)
            return
        }
        // Set before launching, so a second tap during the request returns early at the busy check
        // above.
        setBusy(true)

        viewModelScope.launch {
            val deliveryInformation = addressRepository.getTemporaryDeliveryInformation()
            val site = currentSiteRepository.getSiteForMode(DeliveryMode.DRIVE)
            // When no drive site is stored, an empty id is sent with the request.
            val siteId = site?.id ?: ""

            // Null means success. login runs inside onSuccess, so its failures are handled by
            // handleLoginError and not by the branch below.
            val apiError: ApiResponseError? = authenticationRepository
                .createAccount(
                    firstName = uiStateFlow.value.firstname,
                    email = uiStateFlow.value.email,
                    password = uiStateFlow.value.password,
                    mobilePhone = PhoneNumberValidator.format(PhoneNumberValidator.getCountryFormat(appContext, uiStateFlow.value.phonePrefix), uiStateFlow.value.phone),
                    deliveryModeType = deliveryModeRepository.deliveryMode,
                    siteId = siteId,
                    deliveryInformation = deliveryInformation
                )
                .fold(
                    onSuccess = {
                        // The delivery information went with the account: drop the temporary copy
                        addressRepository.clearTemporaryAddress()
                        login()
                        null
                    },
                    onFailure = { toApiResponseError(it) }
                )

            if (apiError != null) {
                // The raw error fields are mapped to an error type, and the string resource of
                // that type becomes the shown message.
                val errorMessage = CreateAccountErrorBody(apiError.error, apiError.code, apiError.userFriendlyMessage)
                    .let { appContext.getString(it.getErrorType().errorMessage) }
                // An invalid mobile number is reported inline on the phone field; every other
                // error goes to the toast.
                if (apiError.error == "INVALID_MOBILE_PHONE_NUMBER") {
                    // One update sets the phone error, its label and busy false together, so the
                    // UI never sees the label with busy still set.
                    uiStateFlow.update { it.copy(isPhoneError = true, phoneErrorLabel = errorMessage, isBusy = false) }
                    setShouldScrollToFieldError(true)
                } else {
                    setBusy(false)
                    errorToastManager.show(errorMessage)
                }
            }
        }
    }

    // endregion
}
