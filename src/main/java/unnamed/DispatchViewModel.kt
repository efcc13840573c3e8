/*
 * Holds the dispatch screen's state in one MutableStateFlow, which every setter changes through
 * update, and publishes combinedState, which merges it with the toast manager's state.
 * Construction runs property initializers first, then init, which injects dependencies, handles a
 * pending widget-login deeplink, and applies the session-expired and account-deleted arguments
 * from SavedStateHandle. It then sets logo and environment name and starts an asynchronous rating
 * fetch. The public navigation setters flip one flag and clear both error flags, and onResume
 * refreshes widgets.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.customer_evaluations.CustomerEvaluations
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the dispatch screen: navigation flags, error toast and customer rating.
 */
class DispatchViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository,
    val customerEvaluationManagerUseCase: CustomerEvaluationManagerUseCase,
) : BaseViewModel(), DefaultLifecycleObserver {

    /**
     * These lateinit fields stay unset until injectComponent hands this instance to
     * applicationComponent.inject; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var chronodriveEnvironmentManager: ChronodriveEnvironmentManager

    @Inject
    lateinit var logoManager: LogoManager

    @Inject
    lateinit var customerSessionManager: CustomerSessionManager

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var widgetUpdaterManager: WidgetUpdaterManager

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    @Inject
    lateinit var addressRepository: AddressRepository

    /**
     * update applies each change as a compare-and-set loop, so concurrent setters never overwrite
     * each other's fields.
     */
    private val _uiState = MutableStateFlow(value = DispatchUiState())

    /**
     * Built in a field initializer, before init runs, so init can already call show on it.
     */
    val errorToastManager = ToastManager(settingsRepository)

    /**
     * Must stay below _uiState and errorToastManager, since Kotlin runs property initializers in
     * declaration order and would otherwise read null. Index 0 is the screen state and index 1 the
     * toast state, matching the casts in the combiners; copyOf gives the flow its own array,
     * separate from the combiner's.
     */
    val combinedState: StateFlow<CombinedUiState> = run {
        val flows = arrayOf<StateFlow<Any?>>(_uiState, errorToastManager.uiState)
        derivedStateFlow(DispatchStateCombiner(flows), CombinedStateFlow(flows.copyOf()))
    }

    init {
        // Runs first because fetchSettings and the lines below read injected fields.
        this.injectApplicationComponent()
        this.fetchSettings()

        // Comparing with true makes a missing key, null or non-Boolean value count as false.
        val isSessionExpired = savedStateHandle.get<Any>("session_expired_arg") == true
        val isAccountDeleted = savedStateHandle.get<Any>("account_deleted_arg") == true

        this.setResourceId(this.logoManager.getLogoResourceId())

        // Both arguments may be set; each sets its flag and calls show with its own message.
        if (isSessionExpired) {
            this.setSessionExpiredError(true)
            this.errorToastManager.show(
                this.appContext.getString(R.string.preconnection_unique_session_error),
            )
        }
        if (isAccountDeleted) {
            this.setAccountDeleted(true)
            this.errorToastManager.show(
                this.appContext.getString(R.string.user_account_deleted_error),
            )
        }

        this.setEnvironmentName(this.chronodriveEnvironmentManager.configuration.name)

        // The rating arrives later via setRating; until then evaluations keeps its initial value.
        getApplicationRating()
    }

    /**
     * Only acts on a pending WIDGET_LOGIN deeplink; other deeplinks are left untouched.
     */
    private fun fetchSettings() {
        this.deeplinkManager.getDeeplink()?.let {
            if (it.deeplinkEnum == DeepLinkDestination.WIDGET_LOGIN) {
                // A placeholder host lets Uri.parse read data as a query string, so data
                // "origin=widget" gives origin "widget", and a missing parameter gives null.
                val host = "http://shop.example?${it.data}"
                val origin = Uri.parse(host)?.getQueryParameter("origin")
                // This runs before the saved-state checks in init, so flags they set true
                // afterwards override the false written here.
                this._uiState.update { state ->
                    state.copy(
                        shouldNavigateToLogin = true,
                        isSessionExpiredError = false,
                        isAccountDeleted = false,
                    )
                }
                // Origin "carte client" is neither tracked nor cleared; a null origin is tracked
                // as an empty string.
                if (origin != "carte client") {
                    this.trackingManager.trackWidgetClick(origin.orEmpty(), "connexion")
                    this.deeplinkManager.clear()
                }
            }
        }
    }

    fun trackLoginScreen() {
        trackingManager.trackScreen("prehome", "connexion / inscription")
    }

    /**
     * Each private setter replaces one field through update, keeping the rest of the state.
     */
    private fun setRating(rating: CustomerEvaluations?) {
        this._uiState.update { it.copy(evaluations = rating) }
    }

    private fun setEnvironmentName(newEnvironmentName: String) {
        this._uiState.update { it.copy(environmentName = newEnvironmentName) }
    }
    private fun setAccountDeleted(newIsAccountDeleted: Boolean) {
        this._uiState.update { it.copy(isAccountDeleted = newIsAccountDeleted) }
    }
    private fun setSessionExpiredError(newIsSessionExpiredError: Boolean) {
        this._uiState.update { it.copy(isSessionExpiredError = newIsSessionExpiredError) }
    }
    private fun setResourceId(newResourceId: Int) {
        this._uiState.update { it.copy(resourceId = newResourceId) }
    }

    // Each navigation setter also clears the session-expired and account-deleted errors.
    fun setNavigateToCreateAccount(newShouldNavigateToCreateAccount: Boolean) {
        // Tracking fires only when the flag is set to false, never when navigation is requested.
        if (!newShouldNavigateToCreateAccount) {
            trackingManager.trackClick("inscription")
        }
        this._uiState.update {
            it.copy(
                shouldNavigateToCreateAccount = newShouldNavigateToCreateAccount,
                isSessionExpiredError = false,
                isAccountDeleted = false,
            )
        }
    }

    /**
     * The only navigation setter that sends no tracking event.
     */
    fun setNavigateToEnvironmentSelect(newShouldNavigateToEnvironmentSelect: Boolean) {
        this._uiState.update {
            it.copy(
                shouldNavigateToEnvironmentSelect = newShouldNavigateToEnvironmentSelect,
                isSessionExpiredError = false,
                isAccountDeleted = false,
            )
        }
    }

    fun setNavigateToLogin(newShouldNavigateToLogin: Boolean) {
        if (!newShouldNavigateToLogin) {
            trackingManager.trackClick("connexion")
        }
        this._uiState.update {
            it.copy(
                shouldNavigateToLogin = newShouldNavigateToLogin,
                isSessionExpiredError = false,
                isAccountDeleted = false,
            )
        }
    }

    fun setNavigateToStoreLocator(newNavigateToStoreLocator: Boolean) {
        if (!newNavigateToStoreLocator) {
            trackingManager.trackClick("visite app")
        }
        this._uiState.update {
            it.copy(
                navigateToStoreLocator = newNavigateToStoreLocator,
                isSessionExpiredError = false,
                isAccountDeleted = false,
            )
        }
    }

    private fun updateWidgets() {
        // Runs in viewModelScope, so the refresh is cancelled if the ViewModel is cleared.
        this.viewModelScope.launch {
            this@DispatchViewModel.widgetUpdaterManager.updateWidgets(false)
        }
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * Unlike its siblings it skips super and refreshes widgets on every resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        this.updateWidgets()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    private fun getApplicationRating() {
        // Whatever the fetch returns, null included, replaces evaluations when it completes.
        viewModelScope.launch {
            setRating(
                customerEvaluationManagerUseCase.fetchCustomerEvaluations()
            )
        }
    }

}
