/*
 * Drives the main screen by gathering several event sources into one `MainUiState` flow. Its
 * `action` field carries one-shot events, which the UI clears through `clearCategoryState`. The
 * init block starts collectors for logout events, event-bus messages, app lifecycle, the Prediggo
 * session and in-app messages. A delivery-mode switch and a return to the foreground both end in
 * `refreshFullData`, which refreshes CMS and customer data, then the cart, waits for the current
 * site, and then handles popins and slot prompts. Rx subscriptions share one `disposables`
 * container, and the background timestamp is kept in `prefs`.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.model.api.cms.homepage.popin.CmsPopinContent
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_welcome.CmsLadEligibilityWelcomeContent
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.common.awaitData
import com.lanlevio.chronodrive.model.deeplink.DeeplinkCategoryFilter
import com.lanlevio.chronodrive.util.shopping_tools.AllParameters
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.hours
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.rx3.asFlow
import timber.log.Timber

/**
 * Preference key for the time in epoch milliseconds when the app last went to the background.
 * `saveBackgroundDate` writes it, and `handleAppForeground` reads it and removes it once it has
 * expired.
 */
private const val PREF_SAVE_DATE_BACKGROUND = "PREF_SAVE_DATE_BACKGROUND"

class MainViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val prefs: SharedPreferences,
    private val configurationManager: ConfigurationManager,
    private val inAppMessagesManager: InAppMessageRepository,
    private val customerSessionManager: CustomerSessionManager,
    private val customerRepository: CustomerRepository,
    private val userConnectionProvider: UserConnectionProvider,
    private val pianoManager: PianoManager,
    private val sitesRepository: SiteRepository,
    private val currentSiteRepository: CurrentSiteRepository,
    private val cartRepository: CartRepository,
    private val cmsManager: CmsManager,
    private val shoppingListManager: ShoppingListManager,
    private val couponManager: CouponManager,
    private val orderManager: OrderManager,
    private val loyaltyManager: LoyaltyRepository,
    private val homeDeliverySlotRepository: HomeDeliverySlotRepository,
    private val popinManager: PopinManager,
    private val deliveryModeRepository: DeliveryModeRepository,
    private val applicationContext: Context,
    private val changeAppDeliveryModeUseCase: ChangeAppDeliveryModeUseCase,
    private val getCurrentDeliveryInformationUseCase: DeliveryInformationResolver,
    private val categoryManager: CategoryManager,
    private val prediggoSessionManager: PrediggoSessionManager,
    private val prediggoManager: PrediggoManager
) : BaseViewModel(), DefaultLifecycleObserver {

    /**
     * Holds the Rx subscriptions from in-app messages, popins, coupons and CMS cart observation.
     * `triggerDeliveryModeChange` clears it, which keeps it usable for new subscriptions, while
     * `onCleared` disposes of it for good.
     */
    private val disposables = CompositeDisposable()
    /**
     * Every change goes through `update { copy(...) }`, so concurrent coroutines edit one field
     * without dropping the other fields. Setting `action` replaces any action the UI has not
     * consumed yet.
     */
    private val mutableUiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = mutableUiState.asStateFlow()

    val accountWidgetsNewFeatureTag = NewFeatureTagHandler(NewFeatureTags.accountNavigationWidgets())
    val accountWithoutKioskNewFeatureTag = NewFeatureTagHandler(NewFeatureTags.accountNavigationWithoutKiosk())
    /**
     * The selector is built on this ViewModel's `viewModelScope`.
     */
    val storeDetailComponentViewModel = StoreSelector(viewModelScope)

    /**
     * `observeInAppMessages` sets the unseen count at once, so the state starts with a real count
     * rather than the default.
     */
    init {
        observeCustomerSession()
        observeRxBusEvents()
        observeAppLifecycle()
        observePrediggoSession()
        observeInAppMessages()
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    /**
     * Each resume of the observed owner re-reads the first name, the unseen count and the login
     * flag. The other lifecycle overrides only forward to the defaults.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        updateUserState()
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    fun getCurrentSiteId(): String? {
        return currentSiteRepository.currentSite?.id
    }

    /**
     * Blocking takes effect at once, and unblocking waits 300 ms. Each call launches its own
     * coroutine.
     */
    fun setInputBlocked(blocked: Boolean) {
        viewModelScope.launch {
            if (blocked) {
                mutableUiState.update { it.copy(inputBlocked = true) }
            } else {
                delay(300)
                mutableUiState.update { it.copy(inputBlocked = false) }
            }
        }
    }

    /**
     * Only a DRIVE to HOME_DELIVERY switch is gated. With no delivery info,
     * `info?.addressSingleLine()` is null and the user is asked for an address. With an address
     * that is not eligible, the LAD popin is shown instead. Every other pair of modes switches
     * straight away.
     */
    fun triggerDeliveryModeChange(targetMode: DeliveryMode) {
        val currentMode = deliveryModeRepository.deliveryMode
        
        if (currentMode == DeliveryMode.DRIVE && targetMode == DeliveryMode.HOME_DELIVERY) {
            val info = getCurrentDeliveryInformationUseCase.resolveDeliveryInformation()
            if (info == null || !info.isEligibleToHomeDelivery()) {
                if (info?.addressSingleLine().isNullOrEmpty()) {
                    viewModelScope.launch {
                        mutableUiState.update { it.copy(action = MainEvent.AddressRequired) }
                    }
                    return
                }
                getNonEligiblePopin()
                return
            }
        }

        setInputBlocked(true)
        // Clearing drops every Rx subscription, including the in-app message one, so it is
        // resubscribed on the next line to keep the unseen count live.
        disposables.clear()
        observeInAppMessages()
        
        viewModelScope.launch {
            // On failure, input is unblocked and an error is shown, and `return@launch` skips the
            // data refresh.
            changeAppDeliveryModeUseCase(targetMode).onFailure { error ->
                Timber.w(error, "Failed to switch delivery mode to $targetMode")
                setInputBlocked(false)
                mutableUiState.update { it.copy(action = MainEvent.ShowGenericError) }
                return@launch
            }

            Timber.d("Successfully switched mode to $targetMode")
            // The category refresh runs in a child coroutine alongside `refreshFullData`.
            // `RefreshDeliveryMode` is emitted only after `refreshFullData` returns, which
            // includes its wait for the site.
            launch {
                categoryManager.refreshCategories()
            }
            refreshFullData()
            mutableUiState.update { it.copy(action = MainEvent.RefreshDeliveryMode) }
            setInputBlocked(false)
        }
    }

    /**
     * Success sends the CMS content, and failure sends `ShowLadWelcome(null)`, so the popin is
     * requested either way. The subscription lives in `disposables`.
     */
    fun getNonEligiblePopin() {
        popinManager.subscribeLadEligibilityRetry(
            disposables,
            { content ->
                viewModelScope.launch {
                    mutableUiState.update { it.copy(action = MainEvent.ShowLadWelcome(content)) }
                }
            },
            {
                viewModelScope.launch {
                    mutableUiState.update { it.copy(action = MainEvent.ShowLadWelcome(null)) }
                }
            }
        )
    }

    /**
     * Nothing happens when no popin is pending. After a 500 ms delay, only the two known content
     * types become actions, and any other type is dropped.
     */
    fun calculateAndShowPopin() {
        viewModelScope.launch {
            val popin = popinManager.nextPendingContent() ?: return@launch
            delay(500)
            if (popin is CmsLadEligibilityWelcomeContent) {
                mutableUiState.update { it.copy(action = MainEvent.ShowLadEligibilityWelcome(popin)) }
            } else if (popin is CmsPopinContent) {
                mutableUiState.update { it.copy(action = MainEvent.ShowCmsPopin(popin)) }
            }
        }
    }

    /**
     * The comparison is strict: a timestamp exactly 7,200,000 ms old is not expired, but 7,200,001
     * ms is.
     */
    fun isLastBackgroundExpired(dateSave: Long): Boolean {
        val hours = 2.hours.inWholeMilliseconds
        return (System.currentTimeMillis() - dateSave) > hours
    }

    /**
     * "0P" and "0N" map to fixed identifiers, and any other id passes through. A cached category
     * is used first, and a fetch happens only on a cache miss. Of the two checks on the fetch
     * result, only one applies.
     */
    fun loadShelf(shelfId: String, isFromOpeco: Boolean, shoppingToolsParams: AllParameters?, deeplinkCategoryFilters: DeeplinkCategoryFilter?) {
        val id = when (shelfId) {
            "0P" -> "promotion"
            "0N" -> "news"
            else -> shelfId
        }
        viewModelScope.launch {
            val cachedCategory = categoryManager.findCategory(id)
            if (cachedCategory != null) {
                showCategory(cachedCategory, isFromOpeco, shoppingToolsParams, deeplinkCategoryFilters)
                return@launch
            }
            val result = categoryManager.fetchCategory(id)
            if (result.isSuccess) {
                showCategory(result.getOrThrow(), isFromOpeco, shoppingToolsParams, deeplinkCategoryFilters)
            }
            result.exceptionOrNull()?.let { error ->
                Timber.e(error, "Failed to fetch category or category not found")
                mutableUiState.update { it.copy(action = MainEvent.ShowGenericError) }
            }
        }
    }

    /**
     * Listens to app-wide lifecycle events, not the callbacks of this observer's owner. ON_START
     * runs the foreground check, ON_STOP stores the background time, and other events are ignored.
     */
    private fun observeAppLifecycle() {
        AppLifecycleMonitor.events()
            .onEach { event ->
                when (event) {
                    Lifecycle.Event.ON_START -> handleAppForeground()
                    Lifecycle.Event.ON_STOP -> saveBackgroundDate()
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each logout event becomes a `Logout` action carrying the payload's reason and feedback
     * error.
     */
    private fun observeCustomerSession() {
        viewModelScope.launch {
            customerSessionManager.logoutEvents
                .collect { payload ->
                    mutableUiState.update { it.copy(action = MainEvent.Logout(payload.reason, payload.feedbackError)) }
                }
        }
    }

    /**
     * The count is read once at once, then re-read on the main thread on each emission of the
     * subject. Errors are only logged, and the subscription ends.
     */
    private fun observeInAppMessages() {
        updateInAppMessageCount()
        val disposable = inAppMessagesManager.subject.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { updateInAppMessageCount() },
            { error -> Timber.e(error, "Error observing in-app messages") }
        )
        disposables.add(disposable)
    }

    private fun updateInAppMessageCount() {
        val count = inAppMessagesManager.getUnseenCount()
        mutableUiState.update { it.copy(inAppMessageCount = count) }
    }

    /**
     * `registerUser` runs for every non-blank session id emitted, while null or blank ids are
     * ignored.
     */
    private fun observePrediggoSession() {
        viewModelScope.launch {
            prediggoSessionManager.getSessionIdFlow()
                .collect { sessionId ->
                    if (!sessionId.isNullOrBlank()) {
                        prediggoManager.registerUser()
                    }
                }
        }
    }

    /**
     * Each event type gets its own collector coroutine. Only `CmsMessageProvider` events pass
     * their payload into the action.
     */
    private fun observeRxBusEvents() {
        viewModelScope.launch {
            EventBus.observe(CmsMessageProvider::class.java).asFlow()
                .collect { event -> mutableUiState.update { it.copy(action = MainEvent.Homepage(event)) } }
        }
        viewModelScope.launch {
            EventBus.observe(FirstRunState::class.java).asFlow()
                .collect { mutableUiState.update { it.copy(action = MainEvent.FirstRun) } }
        }
        viewModelScope.launch {
            EventBus.observe(DeeplinkEvent::class.java).asFlow()
                .collect { mutableUiState.update { it.copy(action = MainEvent.LoadDeeplink) } }
        }
    }

    fun saveBackgroundDate() {
        // `apply()` writes asynchronously, so the value is in memory at once but saved to disk
        // later.
        prefs.edit().putLong(PREF_SAVE_DATE_BACKGROUND, System.currentTimeMillis()).apply()
    }

    fun selectStore(storeId: String) {
        storeDetailComponentViewModel.select(storeId)
    }

    /**
     * A stored value of -1 means no background time is recorded, so the expiry check is skipped.
     * On expiry the key is removed, so the next start does not expire again until a new ON_STOP
     * writes it. In that case `SessionExpired` is sent and the site check is skipped.
     */
    fun handleAppForeground() {
        viewModelScope.launch {
            val date = prefs.getLong(PREF_SAVE_DATE_BACKGROUND, -1L)
            if (date != -1L && isLastBackgroundExpired(date)) {
                prefs.edit { remove(PREF_SAVE_DATE_BACKGROUND) }

                mutableUiState.update { it.copy(action = MainEvent.SessionExpired) }
                return@launch
            }

            val siteId = currentSiteRepository.getCurrentSiteId2()
            configurationManager.checkSite(siteId)

            // A configuration that is already ready only signals `Ready`, and anything else
            // triggers the full reload.
            if (configurationManager.isReady()) {
                mutableUiState.update { it.copy(action = MainEvent.Ready) }
            } else {
                refreshFullData()
            }
        }
    }

    /**
     * Wraps the category and the navigation parameters into `ShelfFound`.
     */
    private suspend fun showCategory(
        category: Category,
        isFromOpeco: Boolean,
        shoppingToolsParams: AllParameters?,
        deeplinkCategoryFilters: DeeplinkCategoryFilter?
    ) {
        mutableUiState.update {
            it.copy(
                action = MainEvent.ShelfFound(
                    category,
                    isFromOpeco,
                    shoppingToolsParams,
                    deeplinkCategoryFilters
                )
            )
        }
    }

    /**
     * Clears any pending action, not only shelf results; the UI calls this after consuming an
     * action.
     */
    fun clearCategoryState() {
        mutableUiState.update { it.copy(action = null) }
    }

    /**
     * Updates the user state at once, then starts six independent coroutines and returns before
     * they finish. A failure in one does not stop the others, and cart and shopping-list failures
     * are only logged.
     */
    private fun loadUserSpecificContent() {
        updateUserState()

        viewModelScope.launch {
            cartRepository.getCart(
                shouldNotifyObservers = true,
                deliveryModeType = deliveryModeRepository.deliveryMode,
                siteId = currentSiteRepository.getCurrentSiteId2()
            ).onFailure { error ->
                Timber.e(error, "Error loading cart")
            }
        }
        viewModelScope.launch {
            // The slot is refreshed only when the current mode is home delivery.
            if (deliveryModeRepository.deliveryMode.isDeliveryHome()) {
                homeDeliverySlotRepository.refreshSlot()
            }
        }
        viewModelScope.launch {
            shoppingListManager.loadShoppingListsAsync().onFailure { error ->
                Timber.e(error, "Error loading shopping lists")
            }
        }
        viewModelScope.launch {
            couponManager.loadCoupons(disposables)
        }
        viewModelScope.launch {
            orderManager.loadOrders()
        }
        viewModelScope.launch {
            loyaltyManager.fetchLoyalty()
        }
    }

    fun reloadUserContent() {
        loadUserSpecificContent()
    }

    /**
     * Runs in order: CMS refresh, then either the connected or the guest branch, then the site
     * wait, popins and slot prompt. Connected example: a failed customer refresh that leaves the
     * user disconnected sends `OpenLogin`, while a failed refresh with the session still present
     * loads user content anyway.
     */
    suspend fun refreshFullData() {
        cmsManager.refresh()

        if (userConnectionProvider.isConnected()) {
            pianoManager.loadVisitorId()
            try { 
                val result = customerRepository.refreshCustomer()
                if (result.isSuccess) {
                    loadUserSpecificContent()
                }
                if (result.exceptionOrNull() != null) {
                    // Without a stored session the customer cannot be restored
                    if (!userConnectionProvider.isConnected()) {
                        mutableUiState.update { it.copy(action = MainEvent.OpenLogin) }
                    } else {
                        loadUserSpecificContent()
                    }
                }
            } catch (e: Exception) { Timber.e(e, "Error refreshing customer") }

            // Passes the cart total as it stands at this moment, taken from the flow's current
            // value.
            cmsManager.observeCartAmount(disposables, cartRepository.getCartFlow().value.totalPrice())
        } else {
            // Guests get only the cart load, with no customer or user-specific content.
            cartRepository.getCart(
                shouldNotifyObservers = true,
                deliveryModeType = deliveryModeRepository.deliveryMode,
                siteId = currentSiteRepository.getCurrentSiteId2()
            ).onFailure { error ->
                Timber.e(error, "Error loading cart")
            }
        }

        // This suspends until the current site's data arrives, so the popin fetch and slot
        // action below wait for it.
        sitesRepository.observeSite(currentSiteRepository.getCurrentSiteId2()).first()

        // Popins are fetched only when a network is available.
        if (Utils.isNetworkAvailable(applicationContext)) {
            // Once the homepage popins are fetched, the next one to show is calculated.
            popinManager.getHomepagePopins(disposables) { calculateAndShowPopin() }
        }

        // Because `&&` short-circuits, the poll request is consumed only for connected users, so a
        // guest leaves it pending.
        if (userConnectionProvider.isConnected() && homeDeliverySlotRepository.consumePollRequest()) {
            mutableUiState.update { it.copy(action = MainEvent.HomeDeliverySlotRequired) }
        }
    }

    private fun updateUserState() {
        // `firstName` is null while no customer is loaded.
        val name = customerRepository.customer?.firstName
        val count = inAppMessagesManager.getUnseenCount()

        mutableUiState.update { it.copy(
            inAppMessageCount = count,
            firstName = name,
            loggedIn = userConnectionProvider.isConnected()
        ) }
    }

}
