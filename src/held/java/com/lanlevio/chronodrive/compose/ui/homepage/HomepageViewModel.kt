package com.lanlevio.chronodrive.compose.ui.homepage

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.MainActivity
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.ApiResponseError
import com.lanlevio.chronodrive.model.api.cms.homepage.CmsHomepageFullContent
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageBlock
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageContent
import com.lanlevio.chronodrive.model.category.ProductsData
import com.lanlevio.chronodrive.model.customer_evaluations.CustomerEvaluations
import com.lanlevio.chronodrive.model.homepage.AntiRoutineShelf
import com.lanlevio.chronodrive.model.homepage.HomepageOrder
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.product.ProductsDataWithHeaderAndResponseTime
import com.lanlevio.chronodrive.model.tracking.ShoppingToolsData
import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.model.user.CustomerDeliveryInformation
import com.lanlevio.chronodrive.model.user.order.OrderContent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.ApiException
import unnamed.AppComponent
import unnamed.AppUtils
import unnamed.BaseViewModel
import unnamed.BookingSlotManager
import unnamed.CategoryManager
import unnamed.ChronodriveUserManager
import unnamed.CmsManager
import unnamed.CombinedStateBuilder
import unnamed.CompositeDisposable
import unnamed.CustomerSiteManager
import unnamed.DeliveryModeManager
import unnamed.DeliveryModeType
import unnamed.Disposable
import unnamed.FavoriteManager
import unnamed.HomepageState
import unnamed.InAppMessagesManager
import unnamed.InAppUiEvenPublisher
import unnamed.LifecycleObserver
import unnamed.LifecycleOwner
import unnamed.Optional
import unnamed.OrderManager
import unnamed.OrderStatus
import unnamed.OrdersUpdatedEvent
import unnamed.RxAdapter
import unnamed.RxBus
import unnamed.ShelfFooter
import unnamed.SitesManager
import unnamed.addTo

/**
 * View model business logic for Homepage.
 */
class HomepageViewModel(private val savedStateHandle: SavedStateHandle) :
    BaseViewModel(), LifecycleObserver {
    @Inject
    lateinit var orderManager: OrderManager

    @Inject
    lateinit var sitesManager: SitesManager

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var chronodriveUserManager: ChronodriveUserManager

    @Inject
    lateinit var customerSiteManager: CustomerSiteManager

    @Inject
    lateinit var deliveryModeManager: DeliveryModeManager

    @Inject
    lateinit var cmsManager: CmsManager

    @Inject
    lateinit var inAppMessagesManager: InAppMessagesManager

    @Inject
    lateinit var categoryManager: CategoryManager

    @Inject
    lateinit var favoriteManager: FavoriteManager

    @Inject
    lateinit var bookingSlotManager: BookingSlotManager

    @Inject
    lateinit var context: Context

    private val disposables = CompositeDisposable()

    /**
     * inject() must run first because the observe calls use lateinit managers. Kotlin runs
     * initializers and init blocks in declaration order, so this block also runs before uiState,
     * eventSubject and cmsContent below are initialized.
     */
    init {
        inject()
        observeCustomerChanges()
        observeDeliveryMode()
        observeBookingSlots()
    }

    // Unified state management
    private val uiState = MutableStateFlow(HomepageState())
    private val eventSubject = InAppUiEvenPublisher()
    /**
     * This initializer reads cmsManager, so it must stay below the init block that calls inject().
     * Moving it above would read the lateinit before it is set.
     */
    private val cmsContent: MutableStateFlow<CmsHomepageFullContent> = cmsManager.homepageContentFlow()

    // Combined state flow
    private val homepageItems: StateFlow<List<Any?>> =
        CombinedStateBuilder().add(uiState).add(cmsContent).addEvents(eventSubject).build()

    /**
     * Kept outside disposables and replaced on each onCreate. It is disposed on its own in
     * onDestroy.
     */
    var orderEventSubscription: Disposable? = null

    /**
     * Load next slot label.
     */
    fun getNextSlot() {
        // On any exception the previous next-slot label stays in the state.
        viewModelScope.launch {
            try {
                val slotLabel = sitesManager.nextSlotLabel(sitesManager.getCurrentSite().id)
                setNextSlotLabel(slotLabel)
            } catch (e: ApiException) {
                val responseError = ApiResponseError(e, e.getCode(), e.getError(), e.getDetail())
            } catch (e: Exception) {
                val responseError = ApiResponseError(e, message = e.message)
            }
        }
    }

    /**
     * Builds the shopping tools tracking data of the promo banner.
     */
    fun buildShoppingTools(cmsHomepageContent: CmsHomepageContent): ShoppingToolsData {
        // Fixed campaign fields of the promo banner. A missing campaign name becomes an empty
        // string.
        return ShoppingToolsData(
            "opeco",
            "bansup_hp_app",
            "hp",
            cmsHomepageContent.promoCampaign() ?: run { "" },
            "Shop_home"
        )
    }

    /**
     * Show or refresh product shelf (either favorite or category products) from cms.
     */
    suspend fun getProducts(cmsContent: CmsHomepageContent) {
        // The favorites shelf is used only for a logged-in user who opted in. Everyone else gets
        // the category shelf, and only when the CMS gives a category id.
        val user: Customer? = chronodriveUserManager.user
        if (user != null && user.showFavoriteProductHomepage()) {
            try {
                val favorites: ProductsData? = favoriteManager.loadFavorites()
                val content = favorites?.content
                // A null or empty result sets no shelf, so any shelf already in the state stays
                // shown. The same holds on exceptions.
                if (content != null && content.isNotEmpty()) {
                    addProductShelf(
                        "favorite",
                        content,
                        cmsContent.productsMobileUrl()
                    )
                }
            } catch (e: ApiException) {
                val responseError = ApiResponseError(e, e.getCode(), e.getError(), e.getDetail())
            } catch (e: Exception) {
                val responseError = ApiResponseError(e, message = e.message)
            }

        } else {
            // Display category products
            val productsCategoryId = cmsContent.productsCategoryId()
            if (productsCategoryId != null) {
                try {
                    // pageSize = 10 caps the category shelf at ten products.
                    val categoryInfo: ProductsDataWithHeaderAndResponseTime? =
                        categoryManager.fetchProducts(productsCategoryId, pageSize = 10)

                    if (categoryInfo != null) {
                        val content: List<Product>? = categoryInfo.content
                        if (content != null && content.isNotEmpty()) {
                            addProductShelf(productsCategoryId, content, cmsContent.productsMobileUrl())
                        }
                    }
                } catch (e: ApiException) {
                    val responseError = ApiResponseError(e, e.getCode(), e.getError(), e.getDetail())
                } catch (e: Exception) {
                    val responseError = ApiResponseError(e, message = e.message)
                }
            }
        }

    }

    /**
     * Load cms content, customer evaluations and the product shelf.
     */
    fun loadHomepage() {
        viewModelScope.launch {
            // ready goes false at the start of every load. In this method it only returns to true
            // on the CMS error branch.
            setReady(false)

            var responseError: ApiResponseError? = null

            try {
                cmsManager.fetchHomepage()
                trackHomepageView()
            } catch (e: ApiException) {
                responseError = ApiResponseError(e, e.getCode(), e.getError(), e.getDetail())
            } catch (e: Exception) {
                responseError = ApiResponseError(e, message = e.message)
            }

            if (responseError != null) {
                setReady(true);
                // The error page view carries an empty message while the network is available, and
                // the no-internet string otherwise.
                trackingManager.trackPageView(
                    "accueil",
                    isError = true,
                    errorMessage = if (AppUtils.isNetworkAvailable(context)) "" else context.getString(R.string.general_no_internet)
                )
            }


            // Evaluations are fetched even when the CMS fetch failed. A null result or an
            // exception leaves the previous evaluations in the state.
            try {
                val evaluations: CustomerEvaluations? = sitesManager.fetchEvaluations()
                if (evaluations != null) {
                    setEvaluations(evaluations)
                }
            } catch (e: ApiException) {
                responseError = ApiResponseError(e, e.getCode(), e.getError(), e.getDetail())
            } catch (e: Exception) {
                responseError = ApiResponseError(e, message = e.message)
            }

            // This reads whatever homepage cmsManager holds after the fetch. If the fetch threw,
            // that is earlier content or null, and null skips the product shelf.
            val homepageContent = cmsManager.homepage

            if (homepageContent != null) {
                getProducts(homepageContent)
            }

            setRefreshing(true)
            setLoading(false)
        }
    }

    /**
     * Sign up delivery mode changes.
     */
    fun observeDeliveryMode() {
        // Subscriptions added to disposables are released together in onDestroy.
        RxAdapter.toObservable(deliveryModeManager.deliveryModeChanges()).subscribe {
            setDeliveryModeType(deliveryModeManager.currentDeliveryMode())

            // Guests take their address from currentDeliveryInformation here. For logged-in users
            // it is set in observeCustomerChanges from lastDeliveryInformation.
            if (!chronodriveUserManager.isLoggedIn()) {
                // User is not logged in and has just chosen a different mode of delivery.
                val deliveryModeInfo = chronodriveUserManager.currentDeliveryInformation()

                if (deliveryModeInfo != null) {
                    setDeliveryAddress(deliveryModeInfo.addressSingleLine());
                    setHomeDeliveryEligible(deliveryModeInfo.isEligibleToHomeDelivery());
                }
            }

        }.addTo(disposables)
    }

    /**
     * Sign up booking slot changes.
     */
    fun observeBookingSlots() {
        RxAdapter.toObservable(bookingSlotManager.slotChanges()).subscribe {
            setSlotLabel(deliveryModeManager.slotLabel())
        }.addTo(disposables)
    }

    /**
     * Sign up customer changes.
     */
    fun observeCustomerChanges() {
        // Each customer event launches in a new IO scope that is not tied to viewModelScope.
        // uiState.update retries its compare-and-set, so these writes and main-thread writes do
        // not drop each other's fields.
        RxAdapter.toObservable(chronodriveUserManager.customerChanges()).subscribe { customerEvent ->
            val ioScope = CoroutineScope(Dispatchers.IO);

            ioScope.launch {
                setLoggedIn(chronodriveUserManager.isLoggedIn())
                setDeliveryModeType(deliveryModeManager.currentDeliveryMode());
                val deliveryModeInfo: CustomerDeliveryInformation? =
                    chronodriveUserManager.lastDeliveryInformation();
                // A null delivery information clears the shown address rather than keeping the old
                // one.
                setDeliveryAddress(deliveryModeInfo?.addressSingleLine())
                setHomeDeliveryEligible(deliveryModeManager.isHomeDeliveryEligible());
            }
        }.addTo(disposables)
    }


    /**
     * Tracks a call to action, then reloads the homepage.
     */
    fun trackCallToAction(label: String) {
        trackingManager.trackCta("cta", label)
        // A call to action reloads the whole homepage, not only the products.
        loadHomepage()
    }

    override fun injectDependencies(applicationComponent: AppComponent) {
        applicationComponent.inject(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<LifecycleObserver>.onCreate(owner)
        setLoggedIn(chronodriveUserManager.isLoggedIn())
        setSiteName(sitesManager.getCurrentSite().name)
        // A logged-in user gets their last visited store, or "" when no user object is loaded. A
        // guest gets the name of the drive site.
        val lastVisitedStoreName: String = if (chronodriveUserManager.isLoggedIn()) {
            chronodriveUserManager.user?.lastVisitedStoreName ?: ""
        } else {
            customerSiteManager.getSite(DeliveryModeType.DRIVE).name
        }
        setDriveSiteName(lastVisitedStoreName)
        setHomeDeliveryAvailable(sitesManager.getCurrentSite().isHomeDeliveryIsAvailable)
        updateSlotsLoading(deliveryModeManager.isSelectable())
        loadHomepage()
        // Refresh the orders summary whenever orders are updated
        orderEventSubscription = RxBus.listen(OrdersUpdatedEvent::class.java).subscribe { updateOrders() }
    }

    /**
     * Handle promo click on homepage.
     */
    fun trackPromoClick(cmsHomepageContent: CmsHomepageContent, isMobile: Boolean) {
        trackingManager.trackCampaignClick(
            "bansup_hp_app",
            cmsHomepageContent.promoCampaign() ?: "",
            cmsHomepageContent.promoUrl(isMobile),
            "hp",
            "Shop_home"
        )
    }

    fun reloadProducts() {
        // Uses the current value of the CMS flow. When there is no content yet, nothing is
        // launched.
        val content = cmsContent.value.cmsHomepageContent
        if (content != null) {
            viewModelScope.launch {
                getProducts(content)
            }
        }
    }

    /**
     * Builds at most four summary entries, always in this order: drive in progress, drive ready,
     * home in progress, home ready. Groups with no orders are skipped, and other statuses are not
     * counted. For example, two drive orders in progress and one home order ready give
     * [HomepageOrder(2, IN_PROGRESS, DRIVE), HomepageOrder(1, READY, HOME_DELIVERY)]. No orders
     * gives an empty list, not null.
     */
    fun updateOrders() {
        val orders: List<OrderContent> = orderManager.orders()

        // Group orders by delivery mode and status
        val homepageOrders = mutableListOf<HomepageOrder>()

        // Add drive orders grouped by status
        orders.filter { it.deliveryModeType().isDeliveryDrive() && it.statusEnum == OrderStatus.IN_PROGRESS }
            .takeIf { it.isNotEmpty() }?.let { driveInProgress ->
                homepageOrders.add(
                    HomepageOrder(
                        driveInProgress.size,
                        OrderStatus.IN_PROGRESS,
                        DeliveryModeType.DRIVE
                    )
                )
            }

        orders.filter { it.deliveryModeType().isDeliveryDrive() && it.statusEnum == OrderStatus.READY }
            .takeIf { it.isNotEmpty() }?.let { driveReady ->
                homepageOrders.add(
                    HomepageOrder(
                        driveReady.size,
                        OrderStatus.READY,
                        DeliveryModeType.DRIVE
                    )
                )
            }

        // Add home delivery orders grouped by status
        orders.filter { it.deliveryModeType().isDeliveryHome() && it.statusEnum == OrderStatus.IN_PROGRESS }
            .takeIf { it.isNotEmpty() }?.let { homeDeliveryInProgress ->
                homepageOrders.add(
                    HomepageOrder(
                        homeDeliveryInProgress.size,
                        OrderStatus.IN_PROGRESS,
                        DeliveryModeType.HOME_DELIVERY
                    )
                )
            }

        orders.filter { it.deliveryModeType().isDeliveryHome() && it.statusEnum == OrderStatus.READY }
            .takeIf { it.isNotEmpty() }?.let { homeDeliveryReady ->
                homepageOrders.add(
                    HomepageOrder(
                        homeDeliveryReady.size,
                        OrderStatus.READY,
                        DeliveryModeType.HOME_DELIVERY
                    )
                )
            }

        setHomepageOrders(homepageOrders)
    }

    /**
     * We add one product shelf (either listing category products or favorites)
     */
    fun addProductShelf(categoryId: String?, products: List<Product>, shelfUrl: String?) {
        // Products come first and the footer is always the last item. The footer carries the same
        // id as the shelf, either "favorite" or the category id.
        val items = mutableListOf<Any>()
        // Add products
        items.addAll(products)
        // Add shelf footer
        items.add(ShelfFooter(categoryId, shelfUrl))
        setShelf(AntiRoutineShelf(categoryId, items))
    }


    /**
     * Tracks a click on the store selector.
     */
    fun trackSelectStore() {
        trackingManager.trackSelect("select_store")
    }

    /**
     * Tracks a click on the slot selector.
     */
    fun trackSelectSlot() {
        trackingManager.trackSelect("select_lad_time")
    }

    fun trackMosaicBlock(mosaicBlock: CmsHomepageBlock, index: Int) {
        // Click labels are one-based, so index 0 gives "idees_1".
        trackingManager.trackCampaignClick(
            "idees_" + (index + 1),
            mosaicBlock.campaignName(),
            mosaicBlock.url(),
            "hp",
            "Shop_Home"
        )
    }

    fun trackNewsBlock(cmsHomepageBlock: CmsHomepageBlock, index: Int) {
        // View labels use the index as passed, so index 0 gives "news_0". The campaign view and
        // the campaign event share the same label.
        trackingManager.trackCampaign(
            "news_" + (index),
            cmsHomepageBlock.campaignName(),
            cmsHomepageBlock.url(),
            "hp",
            "Shop_Home"
        )
        trackingManager.trackCampaignEvent(
            "news_" + (index),
            "hp",
            cmsHomepageBlock.campaignName(),
            "Shop_Home"
        )
    }

    fun trackNewsBlockClick(newsBlock: CmsHomepageBlock, index: Int) {
        // Click labels are one-based, so index 0 gives "news_1".
        trackingManager.trackCampaignClick(
            "news_" + (index + 1),
            newsBlock.campaignName(),
            newsBlock.url(),
            "hp",
            "Shop_Home"
        )
    }

    fun trackIdeaBlock(cmsHomepageBlock: CmsHomepageBlock, index: Int) {
        // View labels use the index as passed, so index 0 gives "idees_0".
        trackingManager.trackCampaign(
            "idees_" + (index),
            cmsHomepageBlock.campaignName(),
            cmsHomepageBlock.url(),
            "hp",
            "Shop_Home"
        )
        trackingManager.trackCampaignEvent(
            "idees_" + (index),
            "hp",
            cmsHomepageBlock.campaignName(),
            "Shop_Home",
        )
    }

    /**
     * Handle promo view on homepage.
     */
    fun trackPromoBlock(cmsHomepageContent: CmsHomepageContent, isMobile: Boolean) {
        trackingManager.trackCampaign(
            "bansup_hp_app",
            cmsHomepageContent.promoCampaign() ?: "",
            cmsHomepageContent.promoUrl(isMobile),
            "hp",
            "Shop_home"
        )
    }

    fun trackStoreChange() {
        trackingManager.sendStoreChange()
    }

    /**
     * loadHomepage calls this only after fetchHomepage succeeds. The page view includes any
     * pending in-app message.
     */
    fun trackHomepageView() {
        trackingManager.trackPageView(
            "accueil",
            MainActivity::class.java.name,
            "Shop_Home",
            inAppMessage = inAppMessagesManager.pendingMessage()
        )
    }


    /**
     * Updates the product shelf.
     */
    fun setShelf(shelf: AntiRoutineShelf?) {
        // Each setter copies the whole state and changes one field, so concurrent setters keep
        // each other's changes.
        uiState.update { currentState ->
            currentState.copy(shelf = shelf)
        }
    }

    fun setSiteName(newSiteName: String?) {
        uiState.update { currentState ->
            currentState.copy(siteName = newSiteName)
        }
    }

    fun setDriveSiteName(newDriveSiteName: String) {
        uiState.update { currentState ->
            currentState.copy(driveSiteName = newDriveSiteName)
        }
    }

    fun setHomeDeliveryAvailable(newHomeDeliveryAvailable: Boolean) {
        uiState.update { currentState ->
            currentState.copy(homeDeliveryAvailable = newHomeDeliveryAvailable)
        }
    }

    fun setSiteInfo(newSiteInfo: Pair<String, Boolean>?) {
        uiState.update { currentState ->
            currentState.copy(siteInfo = newSiteInfo)
        }
    }

    fun setNextSlotLabel(newSiteNextSlotLabel: String) {
        uiState.update { currentState ->
            currentState.copy(nextSlotLabel = newSiteNextSlotLabel)
        }
    }

    fun setEvaluations(newEvaluations: CustomerEvaluations?) {
        uiState.update { currentState ->
            currentState.copy(evaluations = newEvaluations)
        }
    }

    fun setDeliveryAddress(newDeliveryAddress: String?) {
        uiState.update { currentState ->
            currentState.copy(deliveryAddress = Optional.ofNullable(newDeliveryAddress))
        }
    }

    fun setDeliveryModeType(newDeliveryModeType: DeliveryModeType) {
        uiState.update { currentState ->
            currentState.copy(deliveryModeType = newDeliveryModeType)
        }
    }

    /**
     * Marks delivery as not selectable in the manager and clears the slots loading flag together.
     */
    fun resetDeliverySelection() {
        deliveryModeManager.setSelectable(false)
        updateSlotsLoading(false)
    }

    fun setHomeDeliveryEligible(newHomeDeliveryEligible: Boolean) {
        uiState.update { currentState ->
            currentState.copy(homeDeliveryEligible = newHomeDeliveryEligible)
        }
    }

    fun setSlotLabel(newSlotLabel: String?) {
        uiState.update { currentState ->
            currentState.copy(slotLabel = newSlotLabel)
        }
    }

    /**
     * State loading indicator.
     */
    private fun setLoading(newLoading: Boolean) {
        uiState.update { currentState ->
            currentState.copy(loading = newLoading)
        }
    }

    /**
     * State slots loading indicator.
     */
    fun updateSlotsLoading(isLoading: Boolean) {
        setSlotsLoading(isLoading)
    }

    fun setSlotsLoading(newSlotsLoading: Boolean) {
        uiState.update { currentState ->
            currentState.copy(slotsLoading = newSlotsLoading)
        }
    }

    fun setFavoritesLoaded(isLoaded: Boolean) {
        uiState.update { currentState ->
            currentState.copy(favoritesLoaded = isLoaded)
        }
    }

    /**
     * State ready indicator.
     */
    fun setReady(isReady: Boolean) {
        uiState.update { currentState ->
            currentState.copy(ready = isReady)
        }
    }

    /**
     * State refresh indicator.
     */
    fun setRefreshing(newRefreshing: Boolean) {
        uiState.update { currentState ->
            currentState.copy(refreshing = newRefreshing)
        }
    }

    fun setHomepageOrders(newOrders: List<HomepageOrder>?) {
        uiState.update { currentState ->
            currentState.copy(orders = newOrders)
        }
    }

    /**
     * State promo visibility indicator.
     */
    fun setPromoVisible(promoIsVisible: Boolean) {
        uiState.update { currentState ->
            currentState.copy(promoVisible = promoIsVisible)
        }
    }

    /**
     * State logged in indicator.
     */
    fun setLoggedIn(isLoggedIn: Boolean) {
        uiState.update { currentState ->
            currentState.copy(isLoggedIn = isLoggedIn)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<LifecycleObserver>.onDestroy(owner)
        // The order subscription is not in disposables, so it needs its own dispose.
        orderEventSubscription?.dispose()
        disposables.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
        super<LifecycleObserver>.onStart(owner)
        // Reloads every time the owner starts. With the call in onCreate, the first launch loads
        // twice.
        loadHomepage()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<LifecycleObserver>.onResume(owner)
        // The next slot label is refetched on every resume.
        getNextSlot()
    }

    // Public methods for external interaction
    fun getHomepageState(): StateFlow<List<Any?>> = homepageItems
}
