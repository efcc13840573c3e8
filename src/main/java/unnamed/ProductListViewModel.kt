/*
 * Drives the product list screen. It reads the list's kind and keys from the saved state, loads
 * pages through the fetchers and the products repository, and publishes one combined uiStates flow
 * built from the toast, list, panel, cart, substitute and parameters flows. The init block injects
 * members first, then builds the handlers and state that need them, then starts the cart and
 * hunting-game collectors, and loads the first page last. FilterManager owns the filters and sort,
 * and every change copies its query and sort code into the Paginator before a reload. The page
 * counter, hasNextPage and products fields are shared by page loads, favourite changes and
 * shopping-list removals, and each of these republishes the rows to the panel handler and the list
 * state.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.cms.bubble.CmsBubbleMessageContent
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacetValue
import com.lanlevio.chronodrive.compose.ui.product_list.models.HuntingGameUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListParametersUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductInCart
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductListCartUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductBannerEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductClientFeedbackEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCrossSellEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductListNavigationEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductLvOfferEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.TrackingEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.overlay.ProductListOverlayHandler
import com.lanlevio.chronodrive.compose.ui.product_list.models.substitute.ProductSubstituteUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.substitute.SubstituteProductContext
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.category.filter.FacetValue
import com.lanlevio.chronodrive.model.category.kamino.sponsored_products_list.SponsoredProductsListNavigationParams
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.model.deeplink.DeeplinkCategoryFilter
import com.lanlevio.chronodrive.model.filters.FilterManagerSnapshot
import com.lanlevio.chronodrive.model.popin.PopinPanelType
import com.lanlevio.chronodrive.model.tracking.ScreenInfo
import com.lanlevio.chronodrive.model.tracking.provenance.Provenance
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import com.lanlevio.chronodrive.util.shopping_tools.AllParameters
import com.lanlevio.chronodrive.util.shopping_tools.OpecoParameters
import com.lanlevio.chronodrive.util.shopping_tools.ShoppingToolsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The product list screen (route "product_list" and the favourites tab): a shelf's, a search's,
 * a sponsored list's, a shopping list's or the favourites' products, page after page, with their
 * filters and sort, the cart quantities and the list's popins.
 *
 * The list to show comes from the route's arguments (the saved state handle): "category_id",
 * "search_keyword", "product_list_context", "shopping_list_id", "sponsored_parameters",
 * "filters_and_sort" (a deeplink's filters), "shopping_tools_args", "extra_origin",
 * "extra_is_from_opeco", "comes_from_fragment" and "extra_is_from_navigation_facet".
 */
class ProductListViewModel(
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel(), DefaultLifecycleObserver {

    /**
     * These lateinit members are set only by injectApplicationComponent in init, so nothing may
     * read them before that call runs.
     */
    @Inject
    lateinit var productsRepository: ProductsRepository

    @Inject
    lateinit var categoryManager: CategoryManager

    @Inject
    lateinit var cmsManager: CmsManager

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var huntingGameManager: HuntingGameManager

    @Inject
    lateinit var cartRepository: CartRepository

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var snackManager: SnackManager

    @Inject
    lateinit var userConnectionProvider: UserConnectionProvider

    @Inject
    lateinit var shoppingListManager: ShoppingListManager

    @Inject
    lateinit var kaminoTracking: KaminoTracking

    @Inject
    lateinit var provenanceManager: ProvenanceManager

    /**
     * Used here only to read the provenance parameters when the panel handler is built.
     */
    @Inject
    lateinit var appContext: Context

    /** Facets and sort of the list; the filters picker works on a copy ([FilterManagerSnapshot]). */
    private val filterManager: FilterManager = FilterManagerImpl()

    /** The filters and sort of the next page asked. */
    val paginator = Paginator()

    /**
     * A missing or unknown context string falls back to SHOP; for example, a route without
     * "product_list_context" gives a shop list.
     */
    val productListContext: ProductListContext =
        ProductListContext.entries.firstOrNull { it.value == savedStateHandle.get<String>("product_list_context") }
            ?: ProductListContext.SHOP
    /**
     * Each route argument is read once, at construction; a missing key leaves the value null, and
     * that null is what the page requests send.
     */
    private val categoryId: String? = savedStateHandle.get<String>("category_id")
    private val searchKeyword: String? = savedStateHandle.get<String>("search_keyword")
    val shoppingListId: String? = savedStateHandle.get<String>("shopping_list_id")
    /**
     * Parsed only when the argument is present. Its key goes with every page request, and its
     * title can name the overlay.
     */
    val sponsoredParams: SponsoredProductsListNavigationParams? =
        savedStateHandle.get<String>("sponsored_parameters")?.let { SponsoredProductsListNavigationParams.fromJson(it) }

    /** The filters and sort a deeplink asked for, used by the first page only. */
    val deeplinkCategoryFilter: DeeplinkCategoryFilter? =
        DeeplinkCategoryFilter.fromJson(savedStateHandle.get<String>("filters_and_sort"))
    /**
     * When null, the panel handler's shopping tools builder is built without parameters.
     */
    private val shoppingToolsParams: AllParameters? =
        ShoppingToolsHelper.getParametersFromJson(savedStateHandle.get<String>("shopping_tools_args"))
    /**
     * Read only to build the ShelfTracking of the parameters state.
     */
    private val origin: String? = savedStateHandle.get<String>("extra_origin")

    /**
     * Each flag compares the one resolved context, so at most one of these five flags is true at a
     * time.
     */
    val isCategoryList: Boolean get() = productListContext == ProductListContext.CATEGORY
    val isShopList: Boolean get() = productListContext == ProductListContext.SHOP
    val isSearchList: Boolean get() = productListContext == ProductListContext.SEARCH
    val isFavoritesList: Boolean get() = productListContext == ProductListContext.FAVORITES
    val isShoppingList: Boolean get() = productListContext == ProductListContext.SHOPPING_LIST

    /** The shelf shown, when the list is a shelf's. */
    private var category: Category? = null

    /**
     * The setter is private, and this value is passed unchanged to quantity changes and product
     * tracking.
     */
    var screenInfo: ScreenInfo? = null
        private set

    /**
     * Holds the header state: the title, product count, top and bottom filters, number of applied
     * filters and header content.
     */
    val overlayHandler = ProductListOverlayHandler()

    /**
     * Assigned in init, after injection, because it needs settingsRepository.
     */
    val toastHandler: ToastManager

    /** The list's popins (DLC, deposit, on demand, sponsored information) and cart changes. */
    val panelHandler: ProductsListComponentHandler

    /**
     * Assigned in init because its first value reads injected members: the connection state and
     * the accessibility setting.
     */
    private val parametersState: MutableStateFlow<ProductListParametersUiState>
    /**
     * Starts as an untitled Loading; loadFirstPage then either shows a titled Loading or keeps
     * Content with isLoading set.
     */
    private val listState = MutableStateFlow<ProductListUiState>(ProductListUiState.Loading())
    /**
     * Stays Loading until the cart flow emits for the first time.
     */
    private val cartState = MutableStateFlow<ProductListCartUiState>(ProductListCartUiState.Loading)
    /**
     * Stays Empty until openSubstitutes finds at least one product.
     */
    private val substituteState = MutableStateFlow<ProductSubstituteUiState>(ProductSubstituteUiState.Empty)

    /** The screen's states; the toast's comes first. */
    val uiStates: StateFlow<List<Any>>

    /**
     * Buffered, so events sent while no collector is attached wait in the channel; receiveAsFlow
     * hands each event to one collector only.
     */
    val navigationEventChannel = Channel<ProductListNavigationEvent>(Channel.BUFFERED)
    val navigationEvents: Flow<ProductListNavigationEvent> = navigationEventChannel.receiveAsFlow()

    /**
     * The last page loaded: it is 1 after a first load and is incremented only when a next page
     * succeeds.
     */
    private var page = 1
    private var hasNextPage = false
    /**
     * The rows shown so far across all pages; every change to it is republished to panelHandler
     * and listState.
     */
    private var products: List<ProductUiModel> = emptyList()
    private var listModel: ProductListUiModel? = null
    private var selectedProductId: String? = null

    /** The shopping list calls still running, disposed with the ViewModel. */
    private val shoppingListDisposables = CompositeDisposable()

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    /**
     * Order matters: injection comes first, then the handlers and state that read injected
     * members, then uiStates built from them, and only after that the collectors and the first
     * load that write into those states.
     */
    init {
        // The injected members are read below.
        injectApplicationComponent()
        toastHandler = ToastManager(settingsRepository)
        panelHandler = ProductsListComponentHandler(
            provenance = Provenance(
                type = "PRODUCT",
                component = provenanceComponent(),
                parameters = provenanceManager.getProvenance(appContext),
            ),
            shoppingToolsData = ShoppingToolsHelper.newBuilder().apply {
                // Without shopping tools arguments, the builder is built with no parameters.
                shoppingToolsParams?.let { parameters(it) }
            }.build(),
            scope = viewModelScope,
        )
        // A null category id leaves category null, so the loading title, shelf tracking and tinder
        // banner fall back to their non-shelf behaviour.
        category = categoryId?.let { categoryManager.findCategory(it) }
        // Discovery mode is on when no user is connected. Temporary messages are on unless the
        // accessibility setting that disables toast disappearance is enabled.
        parametersState = MutableStateFlow(
            ProductListParametersUiState(
                categoryId = categoryId,
                sponsoredKey = sponsoredParams?.key,
                comesFromFragmentContainer = savedStateHandle.get<Boolean>("comes_from_fragment") ?: false,
                isFromOpeco = savedStateHandle.get<Boolean>("extra_is_from_opeco") ?: false,
                isDiscoveryMode = !userConnectionProvider.isConnected(),
                productListContext = productListContext,
                searchKeyword = searchKeyword,
                shelfTracking = ShelfTracking(origin),
                isFromNavigationFacet = savedStateHandle.get<Boolean>("extra_is_from_navigation_facet") ?: false,
                isTemporaryMessageActivated = !settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED),
            )
        )
        // Built only once every source flow exists, which is why parametersState and panelHandler
        // must be assigned before this line.
        uiStates = StateFlowBuilder()
            .withEventHandler(toastHandler)
            .withStateFlow(listState)
            .withStateFlow(panelHandler.uiStateFlow)
            .withStateFlow(cartState)
            .withStateFlow(substituteState)
            .withStateFlow(parametersState)
            .getStateFlow()
        (category?.label ?: sponsoredParams?.title ?: savedStateHandle.get<String>("shopping_list_name"))
            ?.let { overlayHandler.updateTitle(it) }
        // The cart collector runs independently of page loads, so quantities can arrive before,
        // during or after the first page.
        observeCart()
        // Collects the hunting-game state for the ViewModel's lifetime; the collector receives
        // this ViewModel so it can update uiState.
        viewModelScope.launch { huntingGameManager.getGameState().collect(HuntingGameStateCollector(this@ProductListViewModel)) }
        // Only this first call can pass true; every later reload uses the false default.
        loadFirstPage(isDeeplink = deeplinkCategoryFilter != null)
    }

    /**
     * CATEGORY, SHOP and any other context map to ARBO; for example, a shelf list reports ARBO.
     */
    private fun provenanceComponent(): ProvenanceComponent = when (productListContext) {
        ProductListContext.SEARCH -> ProvenanceComponent.SEARCH
        ProductListContext.FAVORITES -> ProvenanceComponent.FAVORITES
        ProductListContext.SHOPPING_LIST -> ProvenanceComponent.LIST
        else -> ProvenanceComponent.ARBO
    }

    private fun observeCart() {
        viewModelScope.launch {
            // Every cart emission rebuilds the whole in-cart list, and cart lines without a
            // product are dropped. The first emission creates Content with empty lists and false;
            // later emissions keep those fields and replace only productsInCart.
            cartRepository.getCartFlow().collect { cart ->
                val productsInCart = cart.productList().mapNotNull { item ->
                    item.product?.let { ProductInCart(it.id, item.quantity(), it.maxQuantity, item.provenance()) }
                }
                cartState.update { current ->
                    (current as? ProductListCartUiState.Content)?.copy(productsInCart = productsInCart)
                        ?: ProductListCartUiState.Content(productsInCart, emptyList(), emptyList(), false)
                }
            }
        }
    }

    /** Loads the first page again with the list's current filters and sort. */
    private fun loadFirstPage(isDeeplink: Boolean = false) {
        // A list already on screen stays visible with isLoading set, so a filter change does not
        // blank the rows; any other state is replaced by a Loading titled with the shelf's label.
        val current = listState.value
        if (current is ProductListUiState.Content) {
            listState.value = current.copy(isLoading = true)
        } else {
            listState.value = ProductListUiState.Loading(category?.label)
        }
        viewModelScope.launch {
            try {
                // The page number goes back to 1 before the fetch, so the next loadMoreProducts
                // asks for page 2.
                page = 1
                // The products, header and bubble are fetched one after another in this coroutine.
                // If any fetch throws, the later steps are skipped and the catch shows Error, even
                // when the products themselves had loaded.
                val model = ProductsPageFetcher(isDeeplink, this@ProductListViewModel, searchKeyword, categoryId)()
                val header = CategoryHeaderFetcher(this@ProductListViewModel, categoryId)()
                overlayHandler.setHeaderContent(header)
                val bubble = BubbleMessageFetcher(this@ProductListViewModel, categoryId, category?.label)()
                onPageLoaded(model, bubble)
                trackScreen(model)
            } catch (e: Exception) {
                // The error is reported first, then the whole list becomes Error for the current
                // context.
                toApiResponseError(e)
                listState.value = ProductListUiState.Error(productListContext)
            }
        }
    }

    /**
     * A null model is handled like an empty page: no rows, no next page, empty facets and a count
     * of 0, which ends in Empty.
     */
    private fun onPageLoaded(model: ProductListUiModel?, bubble: CmsBubbleMessageContent?) {
        listModel = model
        products = model?.products.orEmpty()
        hasNextPage = model?.hasNextPage ?: false
        // The filter manager is refilled from this page's facets, navigation facets, sorts and
        // selected facets before anything reads it below.
        filterManager.updateWithShoppingList(
            facets = model?.facets.orEmpty(),
            navigationFacets = model?.navigation.orEmpty(),
            sorts = model?.sortableFields.orEmpty(),
            numberOfProductThatCanBeFound = model?.totalElements ?: 0,
            selectedFacets = model?.selectedFacets.orEmpty(),
            shoppingListId = shoppingListId,
        )
        // Refreshed after each first page, so the pages that follow ask for the same filters and
        // sort that this page reflects.
        paginator.update(filterManager.selectedFacetsQuery(), filterManager.getSelectedSortCode())
        // The picker receives a snapshot, so it can edit a copy while the list keeps the current
        // filters.
        parametersState.update { it.copy(filtersSnapshot = filterManager.snapshot()) }
        overlayHandler.updateProductsCount(model?.totalElements ?: 0)
        overlayHandler.updateTopFilters(filterManager.navigationFacets)
        overlayHandler.updateBottomFilters(filterManager.getFacets())
        overlayHandler.updateNumberOfFilterApplied(filterManager.countActiveFilters())
        panelHandler.updateProducts(products)
        // Empty is chosen before Content, so a page without products shows no bubble, banners or
        // feedback prompt, although the header and filters above are still updated.
        if (products.isEmpty()) {
            listState.value = ProductListUiState.Empty
            return
        }
        // The add-all button shows only for shopping lists. The tinder banner shows only on a news
        // shelf, and only while its "seen" setting is off.
        listState.value = ProductListUiState.Content(
            bubbleMessage = bubble,
            cmsSearchBanner = model?.cmsSearchBanner,
            featuredSell = model?.featuredSell,
            isAddingAllShoppingListProductToCart = false,
            isLoading = false,
            isLoadingMoreProducts = false,
            productListContext = productListContext,
            productListUiState = products,
            pushListItems = model?.pushList,
            shouldShowAddAllShoppingListProductToCart = isShoppingList,
            shouldShowClientFeedback = model?.shouldShowClientFeedback ?: false,
            sponsoredItems = model?.sponsoredItems,
            prediggoHeaders = model?.prediggoHeaders,
            shouldShowTinderOnboardingBanner = category?.isNews() == true &&
                !settingsRepository.isSettingEnabled(SettingsTypeEnum.PREF_SEEN_TINDER_ONBOARDING_NEWS_BANNER),
            huntingGameInfos = huntingGameState,
        )
    }

    /**
     * A shelf is checked before search, so a search that also has a shelf is tracked as a shelf;
     * lists that are neither are not tracked here.
     */
    private fun trackScreen(model: ProductListUiModel?) {
        val shelf = category
        if (shelf != null) {
            trackingManager.trackCategory(viewModelScope, "rayons", shelf, totalProducts = model?.totalElements)
        } else if (isSearchList) {
            trackingManager.trackSearch(
                screenName = "recherche",
                keyword = searchKeyword.orEmpty(),
                withResult = !model?.products.isNullOrEmpty(),
            )
        }
    }

    /** The next page, appended to the list, while there is one. */
    fun loadMoreProducts() {
        // Only a list on screen can grow; in Loading, Empty or Error the call returns at once.
        val content = listState.value as? ProductListUiState.Content ?: return
        // The isLoadingMoreProducts flag keeps a second request from starting while one is
        // running, and no request is made after the last page.
        if (!hasNextPage || content.isLoadingMoreProducts) return
        listState.value = content.copy(isLoadingMoreProducts = true)
        viewModelScope.launch {
            try {
                // Asks for page + 1 with the paginator's filter and sort strings, which the first
                // load and each filter change keep up to date.
                val model = productsRepository.getProducts(
                    categoryId,
                    sponsoredParams?.key,
                    searchKeyword,
                    shoppingListId,
                    isFavoritesList,
                    paginator.filters(),
                    paginator.sorts(),
                    page = page + 1,
                )
                // The page number advances only on success. For example, after pages 1 and 2, a
                // failed page 3 leaves it at 2, so the next call asks for page 3 again.
                page++
                hasNextPage = model.hasNextPage
                products = products + model.products.orEmpty()
                panelHandler.updateProducts(products)
                // update leaves any state that is not Content unchanged, so a reload that replaced
                // the list meanwhile is not overwritten with stale rows.
                listState.update {
                    (it as? ProductListUiState.Content)?.copy(productListUiState = products, isLoadingMoreProducts = false) ?: it
                }
            } catch (e: Exception) {
                toApiResponseError(e)
                // A failure only clears the loading flag; the rows already shown stay.
                listState.update { (it as? ProductListUiState.Content)?.copy(isLoadingMoreProducts = false) ?: it }
            }
        }
    }

    /** The filters and sort chosen in the filters picker. */
    fun applyFiltersSnapshot(snapshot: FilterManagerSnapshot) {
        // The snapshot replaces the manager's state, and the paginator is synced before tracking
        // and reloading, so the reload sends the new filters.
        filterManager.restore(snapshot)
        paginator.update(filterManager.selectedFacetsQuery(), filterManager.getSelectedSortCode())
        // A missing sort code is tracked as an empty string.
        trackingManager.trackFilterApplied(filterManager.getSelectedSortCode().orEmpty(), filterManager.selectedFacetsQuery())
        loadFirstPage()
    }

    /** A filter chip of the list's header: selects or unselects it and loads the list again. */
    fun onFacetValueClicked(facetValue: FiltersPickerFacetValue) {
        // The FacetValue carries the inverse of the chip's state; for example, tapping a selected
        // chip passes isSelected = false.
        filterManager.toggleSelection(
            FacetValue(
                code = facetValue.code,
                label = facetValue.label,
                parentCode = facetValue.parentFacetCode,
                isSelected = !facetValue.isSelected,
            )
        )
        paginator.update(filterManager.selectedFacetsQuery(), filterManager.getSelectedSortCode())
        loadFirstPage()
    }

    /** The shelf a navigation chip stands for (its value's code is the shelf's id). */
    fun categoryForFacetValue(facetValue: FiltersPickerFacetValue): Category? =
        categoryManager.findCategory(facetValue.code)

    /**
     * This overload tracks the label, or an empty string, against the whole selected-facets query.
     */
    fun trackFacetSelection(label: String?) {
        trackingManager.trackFilterApplied(label.orEmpty(), filterManager.selectedFacetsQuery())
    }

    /**
     * This overload tracks the chip's parent facet code and its own label.
     */
    fun trackFacetSelection(facetValue: FiltersPickerFacetValue) {
        trackingManager.trackFilterApplied(facetValue.parentFacetCode, facetValue.label)
    }

    /**
     * Launched because changeQuantity suspends on the cart read. A removal always passes isLvOffer
     * as false.
     */
    fun onCartEvent(event: ProductCartEvent) {
        viewModelScope.launch {
            when (event) {
                is ProductCartEvent.AddQuantity -> changeQuantity(event.product, event.position, +1, event.isLvOffer)
                is ProductCartEvent.RemoveQuantity -> changeQuantity(event.product, event.position, -1, false)
            }
        }
    }

    private suspend fun changeQuantity(product: ProductUiModel, position: Int, delta: Int, isLvOffer: Boolean) {
        // The quantity is read before the popins run, because the on-demand popin needs it.
        val quantityInCart = cartRepository.getProductQuantity(product.originalProduct.id)
        // Additions of products needing a word open their popin, as in the search: deposit first,
        // then DLC, then on-demand when the product is not yet in the cart.
        if (delta > 0) {
            // when stops at its first match. A product that is both deposit and DLC shows only the
            // deposit popin, and removals never show a popin.
            when {
                product.isDeposit -> panelHandler.showDepositPopinIfNeeded()
                product.isDlc -> panelHandler.showDlcPopinIfNeeded(product.originalProduct.animation?.bestBeforeDate)
                quantityInCart == 0 && product.isOnDemand -> panelHandler.showOnDemandDialogIfNeeded(product)
            }
        }
        // The cart call carries the change, as the use case merges queued quantities by adding them.
        panelHandler.onChangeQuantity(position, product.originalProduct, delta, category, isLvOffer, screenInfo)
    }

    /** The product's action button: adds it to or removes it from the favourites; a shopping list's trash removes it from the list. */
    fun onProductAction(product: ProductUiModel, snack: Snack?) {
        // In a shopping list, the action only removes the product from the list and never touches
        // favourites.
        if (isShoppingList) return removeFromShoppingList(product.originalProduct.id)
        // The screen hands the "added" snack; a removal (the one the handler shows) says "removed".
        val shown = if (product.isFavorite) snack?.copy(messageResourceId = com.lanlevio.chronodrive.R.string.product_removed) else snack
        // The toggle runs in a coroutine and receives this ViewModel and the snack to show.
        viewModelScope.launch { ToggleFavoriteHandler(product, this@ProductListViewModel, shown)() }
    }

    fun onProductIdSelected(productId: String) {
        selectedProductId = productId
    }

    fun setProductFavorite(productId: String, isFavorite: Boolean) {
        // Only matching rows are copied; the rows are republished even when no id matched.
        products = products.map { if (it.originalProduct.id == productId) it.copy(isFavorite = isFavorite) else it }
        panelHandler.updateProducts(products)
        listState.update { (it as? ProductListUiState.Content)?.copy(productListUiState = products) ?: it }
    }

    /** A favourite removed from the favourites list leaves it. */
    fun onProductFavoriteChanged(productId: String, isFavorite: Boolean, isFavoritesList: Boolean) {
        // This checks the isFavoritesList argument passed by the caller, not the ViewModel's own
        // property of the same name.
        if (isFavoritesList && !isFavorite) {
            dropProduct(productId)
        } else {
            setProductFavorite(productId, isFavorite)
        }
    }

    /** A removed product leaves the rows and the header's count. */
    private fun dropProduct(productId: String) {
        products = products.filterNot { it.originalProduct.id == productId }
        // The header count is the overlay's current count minus one; for example, 12 becomes 11.
        overlayHandler.updateProductsCount(overlayHandler.uiState.value.productsCount - 1)
        panelHandler.updateProducts(products)
        // Removing the last row switches the list to Empty; otherwise only a Content state
        // receives the shorter rows.
        listState.value = if (products.isEmpty()) {
            ProductListUiState.Empty
        } else {
            (listState.value as? ProductListUiState.Content)?.copy(productListUiState = products) ?: listState.value
        }
    }

    /** The product leaves the shopping list shown, and the lists learn it. */
    private fun removeFromShoppingList(productId: String) {
        // Nothing happens when the route gave no shopping list id.
        val listId = shoppingListId ?: return
        // The call runs where it is subscribed: off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // On success the row is dropped and other lists are notified; any failure is only
            // reported through toApiResponseError.
            shoppingListManager.updateListItem(productId, ChangeType.REMOVE, listId, shoppingListDisposables, {
                dropProduct(productId)
                shoppingListManager.notifyChanged()
            }, { toApiResponseError(it) })
        }
    }

    override fun onCleared() {
        // Pending shopping list calls are disposed before the base class clears.
        shoppingListDisposables.dispose()
        super.onCleared()
    }

    /** The shopping tools of the page, for tracking. */
    fun trackingPage(): Map<String, String> = panelHandler.shoppingToolsData.toMap()

    /** Shopping lists learn that a product changed. */
    fun callAddShoppingListProducts() {
        // Only notifies the shopping list manager; no product is added here.
        shoppingListManager.notifyChanged()
    }

    fun onOnDemandPopinEvent(event: ProductOnDemandPopinEvent) {
        // Each event only hands its data to the panel handler, which shows the matching popin.
        when (event) {
            is ProductOnDemandPopinEvent.ShowOnDemandPopin -> panelHandler.setOnDemandProductAddedToCart(event.nextSlotDate)
            is ProductOnDemandPopinEvent.ShowKaminoPopin -> panelHandler.setSponsoredInformation(event.kaminoDsa)
        }
    }

    /**
     * Adding an offer goes through changeQuantity with isLvOffer set, so the same popins and cart
     * path apply as for a normal addition.
     */
    fun onLvOfferEvent(event: ProductLvOfferEvent) {
        when (event) {
            is ProductLvOfferEvent.AddLvOffer -> viewModelScope.launch {
                changeQuantity(event.product, event.position, +1, true)
            }
            is ProductLvOfferEvent.DismissLvOfferMessage -> trackingManager.trackLabelTap("fermer offre")
            is ProductLvOfferEvent.NavigateToLvd -> trackingManager.trackOneClickOffer(event.productId, screenInfo)
        }
    }

    fun onCrossSellEvent(event: ProductCrossSellEvent) {
        when (event) {
            is ProductCrossSellEvent.NavigateToCrossSell -> {
                // The click is tracked before the cross-sell sheet loads.
                trackingManager.trackCrossSellClick(event.productId, true)
                openSubstitutes(event.productId, event.productIds, SubstituteProductContext.CROSS_SELL)
            }
            is ProductCrossSellEvent.DismissCrossSellBanner -> trackingManager.trackCrossSell(event.productId, false)
        }
    }

    /**
     * Kamino events whose element or tracking links are null are ignored.
     */
    fun onTrackingEvent(event: TrackingEvent) {
        when (event) {
            is TrackingEvent.TrackProductImpression ->
                trackingManager.trackProductImpression(viewModelScope, event.product, event.position, trackingPage(), screenInfo)
            is TrackingEvent.TrackClickProduct ->
                trackingManager.trackProductSelected(event.product, trackingPage(), screenInfo)
            is TrackingEvent.TrackKaminoView -> event.kaminoElement?.let { kaminoTracking.trackComponentView(it, true) }
            is TrackingEvent.TrackKaminoClick ->
                event.kaminoElement?.trackingLinks?.let { kaminoTracking.trackClickLink(it, "redirect", "format") }
            is TrackingEvent.TrackKaminoScroll ->
                event.kaminoElement?.trackingLinks?.let { kaminoTracking.trackScrollClick(it, event.action) }
            is TrackingEvent.TrackCrossSellBanner -> trackingManager.trackCrossSell(event.product.originalProduct.id, true)
        }
    }

    /** An out-of-stock row's replacement button (the screen hands it this call): its substitutes are tracked and shown in the sheet. */
    fun trackProductImpressions(productId: String, productIds: List<String>) {
        // Each substitute id is tracked, then the hidden product, and only then does the sheet
        // load.
        productIds.forEach { trackingManager.trackSubstitution(it) }
        trackingManager.trackProductHidden(productId)
        openSubstitutes(productId, productIds, SubstituteProductContext.REPLACEMENT)
    }

    /**
     * The hunted-ghost count is capped at 5; for example, 7 ghosts are reported as 5. Banner
     * events not listed here are ignored.
     */
    fun onBannerEvent(event: ProductBannerEvent) {
        when (event) {
            is ProductBannerEvent.OnCmsSearchBannerClicked -> trackingManager.trackBannerClick(event.searchBanner.campaignName())
            is ProductBannerEvent.OnPushListBannerClicked -> trackingManager.trackBannerClick(event.pushList.cmsPushListContent?.pushList?.campaignName())
            is ProductBannerEvent.OnHuntingGameBannerVisible -> trackingManager.trackAdImpression(
                "publisher.display", currentTitle.orEmpty(), event.pushList.url(event.isTablet), categoryTitle, searchTitle,
                "push_list", "internal", minOf(huntingGameManager.getGameState().value.huntedGhostCount, 5),
            )
            is ProductBannerEvent.OnHuntingGameBannerClicked -> viewModelScope.launch {
                // The loader is cleared once the handler returns.
                HuntingGameBannerClickHandler(event, this@ProductListViewModel).handle()
                setPendingUpdate(false)
            }
            else -> Unit
        }
    }

    fun onClientFeedbackEvent(event: ProductClientFeedbackEvent) {
        // Closing the feedback view submits the keyword, index and type. The impression is tracked
        // with the current year and month in yyyy_MM form and the keyword.
        when (event) {
            is ProductClientFeedbackEvent.OnCloseClientFeedbackView ->
                panelHandler.submitClientFeedback(searchKeyword.orEmpty(), event.index, event.feedbackType)
            ProductClientFeedbackEvent.OnTrackClientFeedbackImpression ->
                trackingManager.trackSearchResultsShown(DateUtils.formatWithPattern(java.util.Date(), "yyyy_MM").orEmpty(), searchKeyword.orEmpty())
        }
    }

    /** Where a link opened from the list comes from (its label), for tracking. */
    fun deeplinkOrigin(label: String): AllParameters =
        OpecoParameters().apply {
            // Search lists report "recherche" and every other context reports "rayons".
            opecoType("push_list")
            origin(if (isSearchList) "recherche" else "rayons")
            originDetails(label)
        }

    fun showSnack(snack: Snack) {
        snackManager.show(snack)
    }

    fun showShoppingListSnack(snack: Snack) {
        snackManager.show(snack)
    }

    fun refreshShoppingLists() {
        shoppingListManager.notifyChanged()
    }

    /**
     * Nothing happens without a shopping list id. The flags are set only on Content and are
     * cleared after addListToCart returns.
     */
    fun addAllShoppingListProductsToCart() {
        val listId = shoppingListId ?: return
        listState.update { (it as? ProductListUiState.Content)?.copy(isAddingAllShoppingListProductToCart = true, isLoading = true) ?: it }
        viewModelScope.launch {
            panelHandler.addListToCart(listId)
            listState.update { (it as? ProductListUiState.Content)?.copy(isAddingAllShoppingListProductToCart = false, isLoading = false) ?: it }
        }
    }

    fun dismissLoginToShopPopin() {
        listState.update { (it as? ProductListUiState.Content)?.copy(shouldShowLoginToShopPopin = false) ?: it }
    }

    fun trackPopinClick(panelType: PopinPanelType, cta: String) {
        trackingManager.trackPopinCta(panelType, cta)
    }

    fun onTinderBannerDisplayed() {
        trackingManager.trackImpressionPromo("tinder", "", "rayons", "banner", "tinder")
    }

    fun onTinderBannerClicked() {
        // A click also closes the banner, which stores the "seen" setting.
        trackingManager.trackClickNavigation("rayons", clickChapter1 = "tinder")
        onTinderBannerClosed()
    }

    fun onTinderBannerClosed() {
        // The stored setting keeps the banner hidden on later first pages.
        settingsRepository.enableSetting(SettingsTypeEnum.PREF_SEEN_TINDER_ONBOARDING_NEWS_BANNER)
        listState.update { (it as? ProductListUiState.Content)?.copy(shouldShowTinderOnboardingBanner = false) ?: it }
    }

    /** The sheet of the products a product names (its complementary products), once they are loaded. */
    private fun openSubstitutes(productId: String, productIds: List<String>, context: SubstituteProductContext) {
        viewModelScope.launch {
            try {
                // A null or empty result, or an error, leaves the sheet state as it was.
                val found = productsRepository.getProductsByIds(productIds, 1, 50).orEmpty()
                if (found.isNotEmpty()) {
                    // The sheet gets a new shopping tools builder, not the panel handler's.
                    substituteState.value = ProductSubstituteUiState.Content(productId, found, context, ShoppingToolsHelper.newBuilder())
                }
            } catch (e: Exception) {
                toApiResponseError(e)
            }
        }
    }

    fun onSubstitutesDismissed() {
        substituteState.value = ProductSubstituteUiState.Empty
    }

    /** A substitute chosen: its page replaces the sheet. */
    fun onSubstituteProductSelected(product: ProductUiModel) {
        // The sheet is closed before the substitute is handed over for redirection.
        substituteState.value = ProductSubstituteUiState.Empty
        panelHandler.setSubstitutionProductForRedirect(product)
    }

    /** The list's state, as the hunting game's collector updates it. */
    internal val uiState: MutableStateFlow<ProductListUiState> get() = listState

    /** The shelf the hunting game hunts in and reports (the list's shelf id; none for a search). */
    val currentTitle: String? get() = categoryId
    val categoryTitle: String get() = category?.label.orEmpty()
    val searchTitle: String get() = searchKeyword.orEmpty()

    /** The hunting-game push list's row: its kind ([HuntingGameManager.getPushItemType]) and the ghosts hunted. */
    val huntingGameState: HuntingGameUiModel
        get() = HuntingGameUiModel(huntingGameManager.getPushItemType(), huntingGameManager.getGameState().value.huntedGhostCount)

    fun errorHandler(): ToastManager = toastHandler

    /** The hunting game's consent popin is one of the list's popins. */
    fun huntingGameUiState(): ProductsListComponentHandler = panelHandler

    /** A hunt waiting for the server shows the list's loader. */
    fun setPendingUpdate(isPending: Boolean) {
        // Only Content can show the loader; in any other state the call does nothing.
        listState.update { (it as? ProductListUiState.Content)?.copy(isLoading = isPending) ?: it }
    }

    override fun onResume(owner: LifecycleOwner) {
        trackingManager.trackScreenLeave("rayons")
    }

    /** The filters and sort sent with the list's pages (the API's filter and sort parameters). */
    class Paginator {
        private var filters: String? = null
        private var sorts: String? = null

        fun update(filters: String?, sorts: String?) {
            // An empty filter string is stored as null, so for example "" sends no filter, while
            // the sort is kept as given, even when empty.
            this.filters = filters?.takeIf { it.isNotEmpty() }
            this.sorts = sorts
        }

        fun filters(): String? = filters

        fun sorts(): String? = sorts
    }
}
