package com.lanlevio.chronodrive.compose.ui.homepage

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.homepage.models.CurrentSiteInfos.Companion.toCurrentSiteInfos
import com.lanlevio.chronodrive.compose.ui.homepage.models.HomepageUiState
import com.lanlevio.chronodrive.compose.ui.homepage.models.WithoutKioskUiState
import com.lanlevio.chronodrive.model.api.ApiResponseError
import com.lanlevio.chronodrive.model.api.cms.homepage.CmsHomepageFullContent
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageBlock
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageContent
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.customer_evaluations.CustomerEvaluations
import com.lanlevio.chronodrive.model.homepage.AntiRoutineShelf
import com.lanlevio.chronodrive.model.homepage.HomePageOrders
import com.lanlevio.chronodrive.model.homepage.HomepageOrder
import com.lanlevio.chronodrive.model.popin.PopinPanelType
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.model.api.cart.CartContent
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductListCartUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductLvOfferEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.tracking.provenance.Provenance
import com.lanlevio.chronodrive.util.shopping_tools.HomepageCarouselParameters
import com.lanlevio.chronodrive.util.shopping_tools.ShoppingToolsHelper
import unnamed.CartRepository
import unnamed.HomepageCartContentCollector
import unnamed.ProductsListComponentHandler
import unnamed.ProvenanceComponent
import unnamed.ProvenanceManager
import com.lanlevio.chronodrive.model.product_list.horizontalproductlist.HorizontalSeeAllProducts
import com.lanlevio.chronodrive.model.tracking.ShoppingToolsData
import com.lanlevio.chronodrive.model.user.CustomerDeliveryInformation
import com.lanlevio.chronodrive.model.user.order.OrderContent
import com.lanlevio.chronodrive.model.sites.site.Coordinates
import com.lanlevio.chronodrive.model.withoutkiosk.WithoutKioskErrorType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import unnamed.AnalyticsTracker
import unnamed.ApiException
import unnamed.ApplicationComponent
import unnamed.BaseViewModel
import unnamed.CategoryManager
import unnamed.CmsManager
import unnamed.CurrentSiteRepository
import unnamed.CustomerEvaluationManagerUseCase
import unnamed.CustomerRepository
import unnamed.DeliveryInformationResolver
import unnamed.DeliveryMode
import unnamed.DeliveryModeRepository
import unnamed.EventBus
import unnamed.FirstRunState
import unnamed.GetNextDriveSlotUseCase
import unnamed.HomeDeliverySlotRepository
import unnamed.InAppUiEvenPublisher
import unnamed.InAppMessageRepository
import unnamed.LogoManager
import unnamed.OrderEnumType
import unnamed.OrderManager
import unnamed.SettingsRepository
import unnamed.StateFlowBuilder
import unnamed.StoreSelector
import unnamed.ToastManager
import unnamed.UserConnectionProvider
import unnamed.Utils

/**
 * View model business logic for Homepage.
 */
class HomepageViewModel(private val savedStateHandle: SavedStateHandle) :
    BaseViewModel(), DefaultLifecycleObserver {
    @Inject
    lateinit var orderManager: OrderManager

    @Inject
    lateinit var sitesManager: CurrentSiteRepository

    @Inject
    lateinit var getNextDriveSlotUseCase: GetNextDriveSlotUseCase

    @Inject
    lateinit var customerEvaluationManagerUseCase: CustomerEvaluationManagerUseCase

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var chronodriveUserManager: CustomerRepository

    @Inject
    lateinit var userConnectionProvider: UserConnectionProvider

    @Inject
    lateinit var getCurrentDeliveryInformationUseCase: DeliveryInformationResolver

    @Inject
    lateinit var deliveryModeManager: DeliveryModeRepository

    @Inject
    lateinit var cmsManager: CmsManager

    @Inject
    lateinit var inAppMessagesManager: InAppMessageRepository

    @Inject
    lateinit var categoryManager: CategoryManager

    @Inject
    lateinit var bookingSlotManager: HomeDeliverySlotRepository

    @Inject
    lateinit var logoManager: LogoManager

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var cartRepository: CartRepository

    @Inject
    lateinit var provenanceManager: ProvenanceManager

    private val disposables = CompositeDisposable()

    // Unified state management. Declared before the init block: the observers it starts may
    // deliver a first value at once, while subscribing.
    private val uiState = MutableStateFlow(HomepageUiState())

    /**
     * inject() must run first because the observe calls use lateinit managers. Kotlin runs
     * initializers and init blocks in declaration order, so this block also runs before
     * eventSubject and cmsContent below are initialized.
     */
    init {
        injectApplicationComponent()
        observeCustomerChanges()
        observeDeliveryMode()
        observeBookingSlots()
        observeCategories()
        observeStories()
    }

    private val eventSubject = InAppUiEvenPublisher()
    private val withoutKioskState = MutableStateFlow<WithoutKioskUiState>(WithoutKioskUiState.WaitingAction)
    private val toastManager = ToastManager(settingsRepository)

    /** The store details sheet the delivery header and the store information block open. */
    val storeDetailHandler = StoreSelector(viewModelScope)

    /** The popins of the product carousels (DLC, deposit, on demand, sponsored) and their cart changes. */
    val productPopinHandler = ProductsListComponentHandler(
        provenance = Provenance("PRODUCT", ProvenanceComponent.PUSH_HOME, provenanceManager.getProvenance(context)),
        shoppingToolsData = ShoppingToolsData(),
        scope = viewModelScope,
    )

    /** The quantities of the cart, shown on the carousels' products. */
    private val cartState = MutableStateFlow<ProductListCartUiState>(ProductListCartUiState.Loading)

    init {
        observeCart()
    }

    /** The message shown over the bottom of the homepage. */
    val messageHandler: InAppUiEvenPublisher get() = eventSubject

    /**
     * This initializer reads cmsManager, so it must stay below the init block that calls inject().
     * Moving it above would read the lateinit before it is set.
     */
    private val cmsContent: MutableStateFlow<CmsHomepageFullContent> = cmsManager.getHomepageFlow()

    // Combined state flow. The screen reads the CMS content at index 1.
    private val homepageItems: StateFlow<List<Any>> =
        StateFlowBuilder()
            .withStateFlow(uiState)
            .withStateFlow(cmsContent)
            .withStateFlow(withoutKioskState)
            .withStateFlow(eventSubject.uiState)
            .withStateFlow(storeDetailHandler.uiState())
            .withStateFlow(cartState)
            .withStateFlow(productPopinHandler.uiStateFlow)
            .withEventHandler(toastManager)
            .getStateFlow()

    /** The combined states of the screen: its own, the CMS content, its components'. */
    val uiStates: StateFlow<List<Any>> get() = homepageItems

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
                val slotLabel = getNextDriveSlotUseCase(sitesManager.getCurrentSiteId2())
                setNextSlotLabel(slotLabel ?: "")
            } catch (e: ApiException) {
                val responseError = ApiResponseError(e, e.code, e.message, e.detail)
            } catch (e: Exception) {
                val responseError = ApiResponseError(e, error = e.message)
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
     * Show or refresh the product shelves of the CMS product carousels, in the order of their
     * references: the recommendations the CMS manager loaded for each of them.
     */
    fun getProducts(cmsContent: CmsHomepageContent) {
        val recommendations = cmsManager.getRecommendations().orEmpty()
        val shelves = cmsContent.productsReferences().map { reference ->
            // A carousel without recommended products keeps its place with an empty shelf, so
            // later carousels still pair with their own reference.
            val products = recommendations.firstOrNull { it.metadata.uid == reference.uid() }?.items.orEmpty()
            // The favourites carousel is named by its link, the others by their category.
            val categoryId = reference.categoryId() ?: "favorite"
            productShelf(categoryId, products, reference.redirect())
        }
        setShelves(shelves)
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
                cmsManager.changeDeliveryMode(deliveryModeManager.deliveryMode.type)
                trackHomepageView()
            } catch (e: ApiException) {
                responseError = ApiResponseError(e, e.code, e.message, e.detail)
            } catch (e: Exception) {
                responseError = ApiResponseError(e, error = e.message)
            }

            if (responseError != null) {
                setReady(true);
                // The error page view carries an empty message while the network is available, and
                // the no-internet string otherwise.
                trackingManager.trackScreen(
                    "accueil",
                    isError = true,
                    errorMessage = if (Utils.isNetworkAvailable(context)) "" else context.getString(R.string.general_no_internet)
                )
            }
            setLoadError(responseError != null)

            // The sticky message is loaded with the homepage; a failure leaves it hidden.
            try {
                cmsManager.refresh()
            } catch (e: Exception) {
                responseError = ApiResponseError(e, error = e.message)
            }
            updateStickyMessage()

            // Evaluations are fetched even when the CMS fetch failed. A null result or an
            // exception leaves the previous evaluations in the state.
            try {
                val evaluations: CustomerEvaluations? = customerEvaluationManagerUseCase.fetchCustomerEvaluations()
                if (evaluations != null) {
                    setEvaluations(evaluations)
                }
            } catch (e: ApiException) {
                responseError = ApiResponseError(e, e.code, e.message, e.detail)
            } catch (e: Exception) {
                responseError = ApiResponseError(e, error = e.message)
            }

            // This reads whatever homepage cmsManager holds after the fetch. If the fetch threw,
            // that is earlier content or null, and null skips the product shelf.
            val homepageContent = cmsManager.getHomepage()

            if (homepageContent != null) {
                getProducts(homepageContent)
            }

            setRefreshing(true)
            setLoading(false)
        }
    }

    private fun observeCart() {
        viewModelScope.launch {
            val collector = HomepageCartContentCollector<CartContent>(this@HomepageViewModel)
            cartRepository.getCartFlow().collect { collector.emit(it) }
        }
    }

    fun getCartState() = cartState

    /** The shopping tools of a carousel: its campaign and its place on the homepage. */
    private fun carouselShoppingTools(campaignName: String, carouselPosition: Int): ShoppingToolsData =
        ShoppingToolsHelper.newBuilder().parameters(HomepageCarouselParameters()) {
            positionInHomepage("carrousel $carouselPosition")
            carouselName(campaignName)
            originScreen("hp")
        }.build()

    fun onProductVisible(product: Product, campaignName: String, carouselPosition: Int, index: Int) {
        trackingManager.trackProductImpression(
            viewModelScope,
            product,
            index,
            carouselShoppingTools(campaignName, carouselPosition).toMap(),
        )
    }

    /** A quantity button of a carousel's product: one more or one less of it in the cart. */
    fun onCartEvent(event: ProductCartEvent, index: Int, campaignName: String, blockId: String, carouselPosition: Int) {
        val shoppingTools = carouselShoppingTools(campaignName, carouselPosition)
        viewModelScope.launch {
            when (event) {
                is ProductCartEvent.AddQuantity -> changeQuantity(event.product, index, +1, event.isLvOffer, shoppingTools)
                is ProductCartEvent.RemoveQuantity -> changeQuantity(event.product, index, -1, false, shoppingTools)
            }
        }
    }

    private suspend fun changeQuantity(
        product: ProductUiModel,
        index: Int,
        delta: Int,
        isLvOffer: Boolean,
        shoppingTools: ShoppingToolsData?,
    ) {
        val quantityInCart = cartRepository.getProductQuantity(product.originalProduct.id)
        // Additions of products needing a word open their popin, as in the product lists.
        if (delta > 0) {
            when {
                product.isDeposit -> productPopinHandler.showDepositPopinIfNeeded()
                product.isDlc -> productPopinHandler.showDlcPopinIfNeeded(product.originalProduct.animation?.bestBeforeDate)
                quantityInCart == 0 && product.isOnDemand -> productPopinHandler.showOnDemandDialogIfNeeded(product)
            }
        }
        // The cart call carries the change, as the use case merges queued quantities by adding them.
        productPopinHandler.onChangeQuantity(index, product.originalProduct, delta, null, isLvOffer, null, shoppingTools)
    }

    fun onDemandPopinEvent(event: ProductOnDemandPopinEvent) {
        when (event) {
            is ProductOnDemandPopinEvent.ShowOnDemandPopin -> productPopinHandler.setOnDemandProductAddedToCart(event.nextSlotDate)
            is ProductOnDemandPopinEvent.ShowKaminoPopin -> productPopinHandler.setSponsoredInformation(event.kaminoDsa)
        }
    }

    fun onLvOfferEvent(event: ProductLvOfferEvent) {
        when (event) {
            is ProductLvOfferEvent.AddLvOffer -> viewModelScope.launch {
                changeQuantity(event.product, event.position, +1, true, null)
            }
            is ProductLvOfferEvent.DismissLvOfferMessage -> trackingManager.trackLabelTap("fermer offre")
            is ProductLvOfferEvent.NavigateToLvd -> trackingManager.trackOneClickOffer(event.productId, null)
        }
    }

    /**
     * Sign up delivery mode changes.
     */
    fun observeDeliveryMode() {
        // Subscriptions added to disposables are released together when the view model is cleared.
        deliveryModeManager.deliveryModeFlow.asObservable().subscribe {
            setDeliveryModeType(deliveryModeManager.deliveryMode)

            // Guests take their address from currentDeliveryInformation here. For logged-in users
            // it is set in observeCustomerChanges from lastDeliveryInformation.
            if (!userConnectionProvider.isConnected()) {
                // User is not logged in and has just chosen a different mode of delivery.
                val deliveryModeInfo = getCurrentDeliveryInformationUseCase.resolveDeliveryInformation()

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
        bookingSlotManager.bookingSlotFlow.map { Optional.ofNullable(it) }.asObservable().subscribe {
            setSlotLabel(bookingSlotManager.bookingSlotFlow.value?.slotsHeader())
        }.addTo(disposables)
    }

    /**
     * Sign up customer changes.
     */
    fun observeCustomerChanges() {
        // Each customer event launches in a new IO scope that is not tied to viewModelScope.
        // uiState.update retries its compare-and-set, so these writes and main-thread writes do
        // not drop each other's fields.
        chronodriveUserManager.customerState.map { Optional.ofNullable(it) }.asObservable().subscribe { customerEvent ->
            val ioScope = CoroutineScope(Dispatchers.IO);

            ioScope.launch {
                setLoggedIn(userConnectionProvider.isConnected())
                setDeliveryModeType(deliveryModeManager.deliveryMode);
                val deliveryModeInfo: CustomerDeliveryInformation? =
                    getCurrentDeliveryInformationUseCase.resolveDeliveryInformation();
                // A null delivery information clears the shown address rather than keeping the old
                // one.
                setDeliveryAddress(deliveryModeInfo?.addressSingleLine())
                setHomeDeliveryEligible(deliveryModeInfo?.isEligibleToHomeDelivery() == true);
            }
        }.addTo(disposables)
    }

    /**
     * The shelves of the categories tiles: the first level of the catalogue.
     */
    fun observeCategories() {
        categoryManager.categories.subscribe {
            setCategories(categoryManager.getCategories(1))
        }.addTo(disposables)
    }

    /**
     * The stories carousel follows the stories the CMS manager loads.
     */
    fun observeStories() {
        cmsManager.getPageFlow().subscribe {
            setStories(cmsManager.getStories2().toList())
        }.addTo(disposables)
        cmsManager.dispose(disposables)
    }

    /**
     * Tracks a call to action, then reloads the homepage.
     */
    fun trackCallToAction(label: String) {
        trackingManager.trackClick(label)
        // A call to action reloads the whole homepage, not only the products.
        loadHomepage()
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        setLoggedIn(userConnectionProvider.isConnected())
        setSiteName(sitesManager.currentSite?.name)
        // A logged-in user gets their last visited store, or "" when no user object is loaded. A
        // guest gets the name of the drive site.
        val lastVisitedStoreName: String = if (userConnectionProvider.isConnected()) {
            chronodriveUserManager.customer?.getLastVisitedStoreName() ?: ""
        } else {
            sitesManager.currentSite?.name ?: ""
        }
        setDriveSiteName(lastVisitedStoreName)
        setHomeDeliveryAvailable(sitesManager.currentSite?.isHomeDeliveryIsAvailable() == true)
        updateSlotsLoading(deliveryModeManager.switchingState.value)
        setLogo(logoManager.getLogoResourceId())
        loadHomepage()
        // Refresh the orders summary whenever orders are updated
        orderEventSubscription = EventBus.observe(FirstRunState::class.java).subscribe { updateOrders() }
        updateOrders()
    }

    /**
     * Handle promo click on homepage.
     */
    fun trackPromoClick(cmsHomepageContent: CmsHomepageContent, isMobile: Boolean) {
        trackingManager.trackCampaignClick(
            cmsHomepageContent.promoCampaign() ?: "",
            "bansup_hp_app",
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
     * Builds the orders summary: drive orders ready (with or without kiosk), home deliveries
     * ready, and the orders in progress, each group counted. Groups with no orders are left
     * empty, and other statuses are not counted. No orders gives no summary.
     */
    fun updateOrders() {
        val orders: List<OrderContent> = orderManager.getOrders()

        fun summary(group: List<OrderContent>, status: OrderEnumType): HomepageOrder? =
            group.takeIf { it.isNotEmpty() }?.let {
                HomepageOrder(
                    it.size,
                    status,
                    it.map { order -> order.deliveryModeType() }.distinct().singleOrNull(),
                    it.singleOrNull()?.id,
                    it.mapNotNull { order -> order.site?.name }.distinct().singleOrNull(),
                    deliveryTimeWindow = it.singleOrNull()?.deliveryTimeWindowHours,
                )
            }

        // Add drive orders grouped by status
        val driveReady = orders.filter { it.deliveryModeType().isDeliveryDrive() && it.statusEnum == OrderEnumType.READY }
        // Add home delivery orders grouped by status
        val homeDeliveryReady = orders.filter { it.deliveryModeType().isDeliveryHome() && it.statusEnum == OrderEnumType.READY }
        val inProgress = orders.filter { it.statusEnum == OrderEnumType.IN_PROGRESS }

        val homepageOrders = HomePageOrders(
            summary(driveReady.filter { it.isKiosklessEligible != true }, OrderEnumType.READY),
            summary(driveReady.filter { it.isKiosklessEligible == true }, OrderEnumType.READY),
            summary(homeDeliveryReady, OrderEnumType.READY),
            summary(inProgress, OrderEnumType.IN_PROGRESS),
        )

        setHomepageOrders(homepageOrders.takeIf { it.count() > 0 })
    }

    /**
     * One product shelf (a category's products or the favourites), followed by its "see all"
     * entry.
     */
    fun productShelf(categoryId: String, products: List<Any>, shelfUrl: String?): AntiRoutineShelf {
        // Products come first and the footer is always the last item. The footer carries the same
        // id as the shelf, either "favorite" or the category id.
        val items = mutableListOf<Any>()
        // Add products
        items.addAll(products)
        // Add shelf footer
        items.add(HorizontalSeeAllProducts(categoryId, shelfUrl))
        return AntiRoutineShelf(categoryId, items)
    }


    /**
     * Tracks a click on the store selector.
     */
    fun trackSelectStore() {
        trackingManager.trackClick("select_store")
    }

    /**
     * Tracks a click on the slot selector.
     */
    fun trackSelectSlot() {
        trackingManager.trackClick("select_lad_time")
    }

    fun trackMosaicBlock(mosaicBlock: CmsHomepageBlock, index: Int) {
        // Click labels are one-based, so index 0 gives "idees_1".
        trackingManager.trackCampaignClick(
            mosaicBlock.campaignName(),
            "idees_" + (index + 1),
        )
    }

    fun trackNewsBlock(cmsHomepageBlock: CmsHomepageBlock, index: Int) {
        // View labels use the index as passed, so index 0 gives "news_0".
        trackingManager.trackImpressionPromo(
            id = "news_" + (index),
            imageUrl = cmsHomepageBlock.url(),
            generalPlacement = "hp",
            detailedPlacement = "Shop_Home",
            onSiteAdCampaign = cmsHomepageBlock.campaignName(),
        )
    }

    fun trackNewsBlockClick(newsBlock: CmsHomepageBlock, index: Int) {
        // Click labels are one-based, so index 0 gives "news_1".
        trackingManager.trackCampaignClick(
            newsBlock.campaignName(),
            "news_" + (index + 1),
        )
    }

    fun trackIdeaBlock(cmsHomepageBlock: CmsHomepageBlock, index: Int) {
        // View labels use the index as passed, so index 0 gives "idees_0".
        trackingManager.trackImpressionPromo(
            id = "idees_" + (index),
            imageUrl = cmsHomepageBlock.url(),
            generalPlacement = "hp",
            detailedPlacement = "Shop_Home",
            onSiteAdCampaign = cmsHomepageBlock.campaignName(),
        )
    }

    /**
     * Handle promo view on homepage.
     */
    fun trackPromoBlock(cmsHomepageContent: CmsHomepageContent, isMobile: Boolean) {
        trackingManager.trackImpressionPromo(
            id = "bansup_hp_app",
            imageUrl = cmsHomepageContent.promoUrl(isMobile),
            generalPlacement = "hp",
            detailedPlacement = "Shop_home",
            onSiteAdCampaign = cmsHomepageContent.promoCampaign() ?: "",
        )
    }

    fun trackStoreChange() {
        trackingManager.trackStoreId()
    }

    /**
     * loadHomepage calls this only after fetchHomepage succeeds. The page view includes the count
     * of unseen in-app messages.
     */
    fun trackHomepageView() {
        trackingManager.trackScreen(
            "accueil",
            notificationCount = inAppMessagesManager.getUnseenCount()
        )
    }

    // ---- what the screen and the fragment ask of the view model ----

    fun getUiStateFlow(): StateFlow<List<Any>> = homepageItems

    fun toastManager(): ToastManager = toastManager

    fun refreshHomepage() = loadHomepage()

    fun updateScrollToTop(isRequested: Boolean) = updateIsScrollToTop(isRequested)

    fun updateIsScrollToTop(isRequested: Boolean) {
        uiState.update { it.copy(isScrollToTopRequested = isRequested) }
    }

    fun updateTrackScreen(shouldTrack: Boolean) {
        uiState.update { it.copy(shouldTrackScreen = shouldTrack) }
    }

    /** The main screen switched the delivery mode: the homepage of that mode is loaded. */
    fun updateDeliveryModeType(deliveryModeType: DeliveryMode) {
        setDeliveryModeType(deliveryModeType)
        loadHomepage()
    }

    fun updateBypassKiosklessGeoloc(isEnabled: Boolean) {
        uiState.update { it.copy(isBypassKiosklessGeolocEnabled = isEnabled) }
    }

    fun updateNoStockRequested(request: Pair<com.lanlevio.chronodrive.model.product.Product, Int>?) {
        uiState.update { it.copy(noStockRequested = request) }
    }

    fun updateProductLvStatusRequested(request: Pair<com.lanlevio.chronodrive.model.product.Product, String>?) {
        uiState.update { it.copy(productLvStatusRequested = request) }
    }

    fun setIsTablet(isTablet: Boolean) {
        uiState.update { it.copy(isTablet = isTablet) }
    }

    fun setShouldNavigateToCart(shouldNavigate: Boolean) {
        uiState.update { it.copy(shouldNavigateToCart = shouldNavigate) }
    }

    fun setShouldShowContactForm(shouldShow: Boolean) {
        uiState.update { it.copy(shouldShowContactForm = shouldShow) }
    }

    fun setShouldShowLocationError(shouldShow: Boolean) {
        uiState.update { it.copy(shouldShowLocationError = shouldShow) }
    }

    /**
     * Pickup without kiosk from the homepage: the drive site must take orders without kiosk and
     * hold the customer's ready kioskless orders, and the customer must stand in the site's area
     * ([locationProvider] is asked only then), unless [skipCheck] (the location error popin
     * accepted with the debug bypass). Success names the site's dock when it has one only (else
     * the without-kiosk screen offers the docks); outside the area the location error popin shows.
     */
    fun startWithoutKioskJourney(skipCheck: Boolean, locationProvider: suspend () -> Location): Flow<WithoutKioskUiState> = flow {
        emit(WithoutKioskUiState.Loading)
        val site = sitesManager.getSiteForMode(DeliveryMode.DRIVE)
        val kioskless = site?.kiosklessMode
        if (site == null || kioskless?.active != true) {
            emit(WithoutKioskUiState.Error(WithoutKioskErrorType.SITE_NOT_OPEN))
            return@flow
        }
        val orders = try {
            orderManager.getKiosklessOrders(site.id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emit(WithoutKioskUiState.Error(errorStatus = (e as? ApiException)?.message))
            return@flow
        }
        if (orders.isNullOrEmpty()) {
            emit(WithoutKioskUiState.Error(WithoutKioskErrorType.NO_ORDER_FOUND))
            return@flow
        }
        if (!skipCheck) {
            val location = runCatching { locationProvider() }.getOrNull()
            val area = kioskless.geofencing?.coordinates.orEmpty()
            if (location == null || !isInArea(location.latitude, location.longitude, area)) {
                setShouldShowLocationError(true)
                emit(WithoutKioskUiState.Error(WithoutKioskErrorType.GEOLOCATION))
                return@flow
            }
        }
        emit(WithoutKioskUiState.Success(kioskless.docks?.singleOrNull()?.id.orEmpty(), site.id))
    }.onEach { withoutKioskState.value = it }

    /** Whether the point lies inside the polygon (ray casting; edges joined in order, last to first). */
    private fun isInArea(latitude: Double, longitude: Double, area: List<Coordinates>): Boolean {
        var inside = false
        var j = area.lastIndex
        for (i in area.indices) {
            val a = area[i]
            val b = area[j]
            if ((a.latitude > latitude) != (b.latitude > latitude) &&
                longitude < (b.longitude - a.longitude) * (latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude
            ) {
                inside = !inside
            }
            j = i
        }
        return inside
    }

    /**
     * Opens the store details sheet on the current store: with its change-store button from the
     * delivery header, without it from the store information block.
     */
    fun setStoreDetailBottomSheetVisible(isChangeStoreButtonVisible: Boolean) {
        uiState.update { it.copy(shouldShowStoreDetail = true) }
        val storeId = sitesManager.getCurrentSiteId2()
        if (isChangeStoreButtonVisible) {
            storeDetailHandler.select(storeId)
        } else {
            storeDetailHandler.openContact(storeId, popInUiState = true)
        }
    }

    /** While the delivery mode is switching, the header's switch does nothing. */
    fun isModeSwitchBlocked(): Boolean = deliveryModeManager.switchingState.value

    /** The sticky message is hidden for good for this store once closed. */
    fun closeStickyMessage() {
        cmsContent.value.cmsStickyMessageContent?.let { sticky ->
            preferences.edit { putBoolean(sticky.prefsId(sitesManager.getCurrentSiteId2()), true) }
        }
        uiState.update { it.copy(isStickyMessageVisible = false) }
    }

    private fun updateStickyMessage() {
        val sticky = cmsContent.value.cmsStickyMessageContent
        val isVisible = sticky != null &&
            !sticky.mainText().isNullOrBlank() &&
            !preferences.getBoolean(sticky.prefsId(sitesManager.getCurrentSiteId2()), false)
        uiState.update { it.copy(isStickyMessageVisible = isVisible) }
    }

    /**
     * Copies the promo code of the banner to the clipboard; true when there was one to copy.
     */
    fun copyPromoCode(promoCode: String?): Boolean {
        if (promoCode.isNullOrBlank()) return false
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        clipboard.setPrimaryClip(ClipData.newPlainText("promo_code", promoCode))
        trackingManager.trackClick("copy_promo_code")
        return true
    }

    fun trackImpressionPromoCodeBanner(analyticsId: String?) {
        trackingManager.trackImpressionPromo(
            id = analyticsId ?: "",
            imageUrl = "",
            generalPlacement = "hp",
            detailedPlacement = "bandeau",
            onSiteAdCampaign = analyticsId ?: "",
        )
    }

    fun trackTinderBannerImpression(analyticsId: String) = trackImpressionPromoCodeBanner(analyticsId)

    fun trackViewImpressionPromoBanner(cmsHomepageContent: CmsHomepageContent, isTablet: Boolean) =
        trackPromoBlock(cmsHomepageContent, !isTablet)

    fun trackPromoBannerClick(cmsHomepageContent: CmsHomepageContent, isTablet: Boolean) =
        trackPromoClick(cmsHomepageContent, !isTablet)

    fun trackImpressionNews(block: CmsHomepageBlock, index: Int) = trackNewsBlock(block, index)

    fun trackNewsClick(block: CmsHomepageBlock, index: Int) = trackNewsBlockClick(block, index)

    fun trackImpressionMosaic(block: CmsHomepageBlock, index: Int) = trackIdeaBlock(block, index)

    fun trackMosaicClick(block: CmsHomepageBlock, index: Int) = trackMosaicBlock(block, index)

    fun trackImpressionProductBlock(campaignName: String, url: String) {
        trackingManager.trackImpressionPromo(
            id = "product_block",
            imageUrl = url,
            generalPlacement = "hp",
            detailedPlacement = "Shop_Home",
            onSiteAdCampaign = campaignName,
        )
    }

    fun trackClickProductBlock(campaignName: String, url: String) {
        trackingManager.trackCampaignUrl(campaignName, url)
    }

    fun trackImpressionLittleTheme(cmsHomepageContent: CmsHomepageContent) {
        trackingManager.trackImpressionPromo(
            id = "little_theme",
            imageUrl = cmsHomepageContent.littleThemeImageUrls().firstOrNull() ?: "",
            generalPlacement = "hp",
            detailedPlacement = "Shop_Home",
            onSiteAdCampaign = cmsHomepageContent.littleThemeCampaignName(),
        )
    }

    fun trackClickLittleTheme(cmsHomepageContent: CmsHomepageContent) {
        trackingManager.trackCampaignClick(cmsHomepageContent.littleThemeCampaignName(), "little_theme")
    }

    fun trackImpressionCategories() {
        trackingManager.trackImpressionPromo(
            id = "rayons",
            imageUrl = "",
            generalPlacement = "hp",
            detailedPlacement = "Shop_Home",
            onSiteAdCampaign = "rayons",
        )
    }

    fun trackStoryClick(cmsStoryBlock: CmsStoryBlock, index: Int) {
        trackingManager.trackStoryBlockClick(cmsStoryBlock, index)
    }

    fun onStoryVisible(cmsStoryBlock: CmsStoryBlock, index: Int) {
        trackingManager.trackImpressionPromo(
            id = "story_$index",
            imageUrl = "",
            generalPlacement = "hp",
            detailedPlacement = "stories",
            onSiteAdCampaign = cmsStoryBlock.mainTitle ?: "",
        )
    }

    fun trackOrdersImpression(trackingLabel: String, trackingDescription: String) {
        trackingManager.trackClickNavigation("gelule commande", trackingLabel, trackingDescription)
    }

    fun trackPopinClick(panelType: PopinPanelType, ctaType: String) {
        trackingManager.trackPopinCta(panelType, ctaType)
    }

    fun trackDeliveryUnavailable() {
        trackingManager.trackClick("livraison indisponible")
    }

    fun trackMissingDeliveryAddress() {
        trackingManager.trackClick("adresse manquante")
    }

    fun trackSlotsClick() {
        trackSelectSlot()
        trackingManager.trackDeliveryOpened()
    }

    /**
     * Updates the product shelves.
     */
    fun setShelves(shelves: List<AntiRoutineShelf>) {
        // Each setter copies the whole state and changes one field, so concurrent setters keep
        // each other's changes.
        uiState.update { currentState ->
            currentState.copy(carouselDataList = shelves)
        }
    }

    fun setSiteName(newSiteName: String?) {
        // The store information block reads the current store's name, place and hours.
        uiState.update { currentState ->
            currentState.copy(
                currentSiteInfos = sitesManager.currentSite?.toCurrentSiteInfos(),
                storeId = sitesManager.getCurrentSiteId2(),
            )
        }
    }

    fun setDriveSiteName(newDriveSiteName: String) {
        uiState.update { currentState ->
            currentState.copy(driveSiteName = newDriveSiteName)
        }
    }

    fun setHomeDeliveryAvailable(newHomeDeliveryAvailable: Boolean) {
        uiState.update { currentState ->
            currentState.copy(isDriveEligibleToDelivery = newHomeDeliveryAvailable)
        }
    }

    fun setNextSlotLabel(newSiteNextSlotLabel: String) {
        uiState.update { currentState ->
            currentState.copy(siteNextSlotLabel = newSiteNextSlotLabel)
        }
    }

    fun setEvaluations(newEvaluations: CustomerEvaluations?) {
        uiState.update { currentState ->
            currentState.copy(customerEvaluations = newEvaluations)
        }
    }

    fun setDeliveryAddress(newDeliveryAddress: String?) {
        uiState.update { currentState ->
            currentState.copy(deliveryAddress = newDeliveryAddress?.takeIf { it.isNotBlank() })
        }
    }

    fun setDeliveryModeType(newDeliveryModeType: DeliveryMode) {
        uiState.update { currentState ->
            currentState.copy(deliveryModeType = newDeliveryModeType)
        }
    }

    fun setHomeDeliveryEligible(newHomeDeliveryEligible: Boolean) {
        uiState.update { currentState ->
            currentState.copy(isAddressEligible = newHomeDeliveryEligible)
        }
    }

    fun setSlotLabel(newSlotLabel: String?) {
        uiState.update { currentState ->
            currentState.copy(deliverySlotLabel = newSlotLabel)
        }
    }

    fun setCategories(categories: List<com.lanlevio.chronodrive.model.category.Category>) {
        uiState.update { currentState ->
            currentState.copy(categories = categories)
        }
    }

    fun setStories(stories: List<CmsStoryBlock>) {
        uiState.update { currentState ->
            currentState.copy(stories = stories)
        }
    }

    fun setLogo(logoResourceId: Int) {
        uiState.update { currentState ->
            currentState.copy(logoResourceId = logoResourceId)
        }
    }

    /**
     * State loading indicator.
     */
    private fun setLoading(newLoading: Boolean) {
        uiState.update { currentState ->
            currentState.copy(isBusy = newLoading)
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
            currentState.copy(isAnimationEnabled = !newSlotsLoading)
        }
    }

    /**
     * State ready indicator: the load ended, whatever its outcome.
     */
    fun setReady(isReady: Boolean) {
        uiState.update { currentState ->
            currentState.copy(isLoaded = isReady)
        }
    }

    fun setLoadError(isLoadError: Boolean) {
        uiState.update { currentState ->
            currentState.copy(isLoadError = isLoadError)
        }
    }

    /**
     * State refresh indicator: the homepage content is in place.
     */
    fun setRefreshing(newRefreshing: Boolean) {
        uiState.update { currentState ->
            currentState.copy(isLoaded = newRefreshing)
        }
    }

    fun setHomepageOrders(newOrders: HomePageOrders?) {
        uiState.update { currentState ->
            currentState.copy(orders = newOrders)
        }
    }

    /**
     * State logged in indicator.
     */
    fun setLoggedIn(isLoggedIn: Boolean) {
        uiState.update { currentState ->
            currentState.copy(isUserConnected = isLoggedIn)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        // The order subscription is not in disposables, so it needs its own dispose.
        orderEventSubscription?.dispose()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        // Reloads every time the owner starts. With the call in onCreate, the first launch loads
        // twice.
        loadHomepage()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        // The next slot label is refetched on every resume.
        getNextSlot()
    }

    // Public methods for external interaction
    fun getHomepageState(): StateFlow<List<Any>> = homepageItems
}
