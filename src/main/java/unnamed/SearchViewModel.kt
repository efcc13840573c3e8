package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductInCart
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductListCartUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.model.api.ApiResponseError
import com.lanlevio.chronodrive.model.cart.CartOperationResult
import com.lanlevio.chronodrive.model.category.SearchSuggestionsCategory
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.search.SearchFromEnum
import com.lanlevio.chronodrive.model.search.SearchNavigationRequest
import com.lanlevio.chronodrive.model.search.SearchSuggestionItem
import com.lanlevio.chronodrive.model.tracking.ScreenInfo
import com.lanlevio.chronodrive.model.tracking.provenance.Provenance
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import com.lanlevio.chronodrive.util.shopping_tools.OverlaySearchParameters
import com.lanlevio.chronodrive.util.shopping_tools.ShoppingToolsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View Model managing business logic for the Search page including suggestions, history, popular searches, and scan logic.
 *
 * @property savedStateHandle To fetch navigation extras (like origin screen)
 * @property settingsRepository To read local accessibility settings
 * @property cartRepository To access cart functionality
 */
class SearchViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository,
    private val cartRepository: CartRepository
) : BaseViewModel(), DefaultLifecycleObserver {
    //region --- Dependency injection ----------------------------------------------------------------------------------------------------

    /**
     * Dependency injection
     */
    @SuppressLint("VisibleForTests")
    lateinit var appContext: Context

    @SuppressLint("VisibleForTests")
    lateinit var searchManager: SearchRepository

    @SuppressLint("VisibleForTests")
    lateinit var categoryManager: CategoryManager

    @SuppressLint("VisibleForTests")
    lateinit var trackingManager: AnalyticsTracker

    @SuppressLint("VisibleForTests")
    lateinit var provenanceManager: ProvenanceManager

    @SuppressLint("VisibleForTests")
    lateinit var configurationManager: ConfigurationManager

    /**
     * Disposables released when the lifecycle owner is destroyed.
     */
    private val disposables = CompositeDisposable()

    private val logTag = className

    /** The UI model which exposes the displayed values. **/
    private val uiState = MutableStateFlow(SearchUiState())
    /**
     * Kotlin runs property initializers and init blocks in declaration order. This builder,
     * uiState and cartUiState must therefore stay above the init block, which uses all three.
     * Moved below it, they would still be null when init runs.
     */
    private val shoppingToolsBuilder: ShoppingToolsHelper.ShoppingToolsDataBuilder = ShoppingToolsHelper.newBuilder()

    val productCartController: ProductsListComponentHandler

    /** Cart UI State used for optimistic updates per screen. */
    private val cartUiState = MutableStateFlow<ProductListCartUiState>(ProductListCartUiState.Loading)

    /**
     * The Ui Merged states of the view model will be displayed.
     */
    val mergedState: StateFlow<List<Any?>>

    /**
     * Name of the screen this search screen was opened from.
     */
    private val originScreenName: String

    /** Used to perform implicit injection requirements with DI library. **/
    init {
        // The lateinit fields are read later in this init block (provenanceManager, appContext,
        // searchManager), so injection has to come first. Reading any of them before it is
        // assigned throws UninitializedPropertyAccessException.
        injectApplicationComponent()
        // When the extra is absent, originScreenName becomes an empty string rather than null, so
        // it is never null.
        originScreenName = savedStateHandle.get<String?>("origin_screen_name").orEmpty()

        // Init default shopping tools
        shoppingToolsBuilder
            .parameters(OverlaySearchParameters()) { origin(originScreenName) }

        // Merges Search, Cart and Product Updates state.
        productCartController = ProductsListComponentHandler(
            provenance = Provenance(
                parameters = provenanceManager.getProvenance(appContext),
                component = ProvenanceComponent.SEARCH,
                type = "PRODUCT",
            ),
            shoppingToolsData = shoppingToolsBuilder.build(),
            scope = viewModelScope
        )

        // Initial state of merged flow
        mergedState = StateFlowBuilder()
            .withStateFlow(uiState)
            .withStateFlow(productCartController.uiStateFlow)
            .withStateFlow(cartUiState)
            .getStateFlow()

        // Set ui values : search history items and popular searches items from data previously fetched.
        val historyLabels = searchManager.getSearchHistory().searchHistoryItems.map { it.label }
        logTag
        historyLabels.forEach { logTag }
        val popularLabels = searchManager.getPopularSearches().popularSearchesItems.map { it.label }
        // History is shown in the reverse of the order getSearchHistory returns.
        setHistoryItems(historyLabels.reversed())
        setPopularSearches(popularLabels)
        // This runs after history and popular searches are set, so the first content state is
        // computed from them.
        updateContentState()
        loadAccessibilitySettings()
        observeCartUpdates()
    }

    //endregion

    // region --- Methods ---------------------------------------------------------------------------------------------------------------
    /**
     * Updates the search text in the UI state with the specified [newInputSearchText] value.
     *
     * @param newInputSearchText The new text to a search input.
     */
    fun onSearchTextChanged(newInputSearchText: String) {
        // The query is stored before fetching, so screen tracking in updateContentState reports
        // the latest text.
        uiState.update { currentState -> currentState.copy(query = newInputSearchText) }
        fetchAutocomplete(newInputSearchText)
    }
    
    private var autocompleteJob: Job? = null

    private fun fetchAutocomplete(query: String) {
        // Each keystroke cancels the pending job, so only text left untouched for 400 ms reaches
        // fetchSearchSuggestions. Typing "a", "ab", "abc" 100 ms apart fetches only "abc", 400 ms
        // after the last key. Cancelling only stops a job still in its delay. A fetch already
        // launched on viewModelScope keeps running.
        autocompleteJob?.cancel()
        // A blank query clears suggestions and resets the expecting flag. computeContentState then
        // falls back to HISTORY, POPULAR or EMPTY.
        if (query.isBlank()) {
            setSuggestionItems(listOf())
            setExpectingSuggestions(false)
            updateContentState()
            return
        }

        autocompleteJob = viewModelScope.launch {
            delay(400)
            fetchSearchSuggestions(QueryTrimmer.trim(query))
        }
    }

    /**
     * Fetches search suggestions from the repository and updates the UI state.
     * After fetching the products of the searched term, it also sends tracking for each product.
     *
     * @param keyword The text you search for.
     */
    @SuppressLint("VisibleForTests")
    @Suppress("detekt.MagicNumber")
    private fun fetchSearchSuggestions(keyword: String) {
        logTag

        viewModelScope.launch {
            val error: ApiResponseError? = try {
                val suggestions = searchManager.fetchSuggestions(keyword)
                // A response for a query that has since changed is discarded.
                if (QueryTrimmer.trim(uiState.value.query) != keyword) return@launch
                val suggestionItems = suggestions?.keywords.orEmpty().map { item ->
                    SearchSuggestionItem(item, keyword)
                }
                val suggestionsCategory = suggestions?.categories.orEmpty().map { item ->
                    SearchSuggestionsCategory(item.breadcrumb, item.id)
                }

                // At most 4 keyword suggestions are shown. Categories are passed through without a
                // limit.
                setSuggestionItems(suggestionItems.take(4))
                setCategories(suggestionsCategory)
                // Fill the products to display
                suggestions?.products?.let { products ->
                    // Define Search provenance for product cart
                    productCartController.provenance =
                        productCartController.provenance.copy(
                            type = "PRODUCT",
                            value = keyword
                        )
                    // Update shopping tools after fetching
                    shoppingToolsBuilder
                        .parameters(OverlaySearchParameters()) {
                            keyword(keyword)
                            overlayType("suggestion")
                        }
                    productCartController.shoppingToolsData = shoppingToolsBuilder.build()

                    // Impressions below are sent for these 3 products only, so position runs from
                    // 0 to 2.
                    val displayedProducts = products.take(3) // Limit to 3 products in suggestions
                    productCartController.updateProducts(displayedProducts)

                    displayedProducts
                        // track impression for each product when displayed
                        .forEachIndexed { position, prod ->
                            val originalProduct = prod.originalProduct
                            val secondaryRepository = productCartController.shoppingToolsData.toMap()
                            val screenInfo = ScreenInfo(
                                screenName = "recherche",
                                level1 = "accueil",
                                level2 = "suggestion",
                                level3 = null,
                                keyword = keyword,
                                fullUrl = null
                            )
                            productCartController.trackingManager.trackProductImpression(
                                viewModelScope,
                                originalProduct,
                                position,
                                secondaryRepository,
                                screenInfo
                            )
                        }
                }
                null
            } catch (throwable: Throwable) {
                toApiResponseError(throwable)
            }
            if (QueryTrimmer.trim(uiState.value.query) != keyword) return@launch
            // An exception thrown after setSuggestionItems ran would leave items from this
            // response on screen, so they are cleared. Categories and products keep whatever value
            // they had.
            if (error != null) {
                setSuggestionItems(listOf()) // Clear suggestions on failure.
            }
            // Mark suggestions as expected and refresh the content state.
            setExpectingSuggestions(true)
            updateContentState()
        }
    }

    private fun loadAccessibilitySettings() {
        // The settings store the "disabled" flags, so each value is negated before it reaches the
        // UI state.
        val isToastDisabled = settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED)
        setToastActivated(!isToastDisabled)
        val areAnimationsDisabled = settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_ANIMATIONS_DISABLED)
        setAnimationsActivated(!areAnimationsDisabled)
    }

    private fun setAnimationsActivated(areActivated: Boolean) {
        uiState.update { it.copy(areAnimationsActivated = areActivated) }
    }

    private fun setToastActivated(areActivated: Boolean) {
        uiState.update { it.copy(isToastActivated = areActivated) }
    }

    /**
     * Updates the search history items
     * in the UI state with the specified [newHistoryItems] values.
     *
     * @param newHistoryItems The new search history items.
     */
    private fun setHistoryItems(newHistoryItems: List<String>) {
        uiState.update { currentState -> currentState.copy(historyItems = newHistoryItems) }
    }

    fun clearSearchHistory() {
        searchManager.clearHistory()
        setHistoryItems(listOf())
        updateContentState()
    }

    /**
     * Logic for displaying blocks.
     */
    private fun computeContentState(): SearchSuggestionType {
        val state = uiState.value
        return when {
            // SUGGESTED_ITEMS wins whenever there are items or a fetch has finished for a
            // non-blank query. Otherwise history takes precedence over popular searches, and EMPTY
            // is used only when both are empty.
            state.suggestionItems.isEmpty() && !state.isExpectingSuggestions -> {
                when {
                    state.historyItems.isNotEmpty() -> SearchSuggestionType.HISTORY
                    state.popularSearches.isNotEmpty() -> SearchSuggestionType.POPULAR
                    else -> SearchSuggestionType.EMPTY
                }
            }
            else -> SearchSuggestionType.SUGGESTED_ITEMS
        }
    }

    /**
     * Cart events handling
     */
    fun onCartEvent(cartEvent: ProductCartEvent, position: Int) {
        // The cart UI is changed optimistically by +1 or -1 before the server call below. A failed
        // result restores it from the repository.
        val product = when (cartEvent) {
            is ProductCartEvent.AddQuantity -> {
                cartEvent.also {
                    updateCartQuantity(it.product.originalProduct.id, 1)
                }.product
            }
            is ProductCartEvent.RemoveQuantity -> {
                cartEvent.also {
                    updateCartQuantity(it.product.originalProduct.id, -1)
                }.product
            }
        }

        // Do specific treatment depending on the event type
        handleProductAction(product)
        product.originalProduct ?: return

        // The provenance already recorded for this product in the cart is reused. It is null when
        // the cart state is not Content or the product is not in it.
        val currentState = cartUiState.value as? ProductListCartUiState.Content
        val existingProvenance = currentState?.productsInCart?.find { it.id == product.originalProduct.id }?.provenance

        viewModelScope.launch {
            val result = productCartController.onChangeQuantity( // Add 1 or Remove 1
                position,
                product.originalProduct,
                when(cartEvent) {
                    is ProductCartEvent.AddQuantity -> 1
                    is ProductCartEvent.RemoveQuantity -> -1
                },
                null,
                false,
                null,
                customProvenance = existingProvenance
            )
            // MaxQuantityReached is handled like Success, so the optimistic quantity is kept.
            // Every other result rebuilds the cart from the repository.
            when (result) {
                is CartOperationResult.Success,
                is CartOperationResult.MaxQuantityReached -> {
                    Logger.info("Quantity updated successfully for search product: ${product.originalProduct.id}")
                }
                is CartOperationResult.NoStockError -> {
                    Logger.warn("No stock available for search product: ${product.originalProduct.id}")
                    rollbackOptimisticCart()
                }
                is CartOperationResult.WeightLimit -> {
                    Logger.warn("Weight limit reached for search product: ${product.originalProduct.id}")
                    rollbackOptimisticCart()
                }
                is CartOperationResult.Failure -> {
                    Logger.error(result.error, "Failed to update quantity for search product: ${product.originalProduct.id}")
                    rollbackOptimisticCart()
                }
            }
        }
    }

    /**
     * Handles the barcode scanned from the camera.
     */
    fun onBarcodeScanned(ean: String) {
        // A barcode is ignored while a search is loading, while the no-result message is shown,
        // once a redirect is pending, or outside scan mode. Repeated callbacks therefore start no
        // new search until setNoScanResultVisible or setShouldRedirectToResult resets the blocking
        // flag.
        if (uiState.value.isLoading.not()
            && !uiState.value.isNoScanResultVisible
            && !uiState.value.shouldRedirectToResult
            && uiState.value.isScanMode) {
            search(valueToSearch = ean, isScan = true, SearchFromEnum.SCAN)
        }
    }

    /**
     * Handles the click on the search button.
     */
    fun submitSearch() {
        search()
    }

    /**
     * Updates the content state based on the current UI state.
     */
    private fun updateContentState() {
        // Determine the type of content state based on the current UI state
        val newContentState = computeContentState()

        // Tracking and the shopping tools overlay type are updated only on a transition. Repeated
        // calls that compute the same state send nothing.
        if (uiState.value.contentState != newContentState) {
            val overlayType = newContentState.trackingValue
            trackingManager.trackScreen(
                screenName = "recherche",
                level1 = "accueil",
                level2 = overlayType,
                searchKeyword = uiState.value.query
            )

            shoppingToolsBuilder
                .parameters(OverlaySearchParameters()) { overlayType(overlayType.orEmpty()) }
        }
        // Update the content state in the UI state
        setContentState(newContentState)
    }

    /**
     * @param valueToSearch The searched term. If null, uses the stored text.
     * @param isScan Indicates whether the search is triggered by a barcode scan
     * @param searchFrom Indicates the source of the search from the [SearchFromEnum] enum.
     */
    fun search(valueToSearch: String? = null,
               isScan: Boolean = false,
               searchFrom: SearchFromEnum = SearchFromEnum.SEE_ALL
    ) {
        val searchText = valueToSearch ?: uiState.value.query
        logTag

        // Scanned codes are never saved to the search history.
        if (isScan.not()) {
            searchManager.saveKeyword(searchText)
        }
        viewModelScope.launch {
            setLoading(true)

            val error: ApiResponseError? = try {
                // Send search term for fetching.
                val searchData = categoryManager.searchProducts(searchText)
                var scanUrl: String? = null
                // If searchData is null, no exception is raised, and the search ends without a
                // redirect.
                if (searchData != null) {
                    if (isScan) {
                        // A scan with zero results shows the message and returns early. Loading is
                        // cleared here because the return skips the setLoading(false) at the end.
                        if (searchData.productsData.getTotalElements() == 0) {
                            setNoScanResultVisible(true)
                            setLoading(false)
                            return@launch
                        }
                        val content = searchData.content
                        // A product page URL is built only when the scan matched exactly one
                        // product and content is not empty. With 3 matches it is null, and the
                        // request carries an empty scanUrl.
                        scanUrl = if (!content.isNullOrEmpty()
                            && searchData.productsData.getTotalElements() == 1) {
                            configurationManager.getEndpointUrl(
                                ConfigurationEndpointType.PRODUCT_PAGE,
                                content[0].id
                            )
                        } else {
                            null
                        }
                    }
                    // Store the redirection information with productCount and, if defined for scan, the scanned product URL.
                    setRedirectionInfo(
                        SearchNavigationRequest(
                            resultCount = searchData.productsData.getTotalElements(),
                            url = scanUrl.orEmpty(),
                            searchInput = searchText,
                            searchFrom = searchFrom,
                            overlayType = uiState.value.contentState,
                            origin = originScreenName
                        )
                    )

                    // Only the default source, as used by submitSearch, sends the "see all
                    // products" click.
                    if (searchFrom == SearchFromEnum.SEE_ALL) {
                        trackingManager.trackClickNavigation(click = "navigation", clickChapter1 = "voir tous les produits")
                    }
                } else {
                    setLoading(false)
                    return@launch
                }
                null
            } catch (throwable: Throwable) {
                toApiResponseError(throwable)
            }

            if (error == null) {
                logTag
                setShouldRedirectToResult(true)
            } else {
                // The no-result message is shown only if the user is still in scan mode when the
                // error arrives.
                if (isScan && uiState.value.isScanMode) {
                    setNoScanResultVisible(newIsNoScanResultVisible = true)
                }
                Log.d(logTag, "error : ${error.userFriendlyMessage.orEmpty()}")
            }
            // Loading is cleared on both the success and error paths.
            setLoading(false)
        }
    }

    /**
     * Stores a [SearchNavigationRequest] for the selected category using the uiState,
     * also tracks the redirection event.
     */
    fun onCategorySuggestionSelected(selectedCategorySuggestion: SearchSuggestionsCategory) {
        trackingManager.trackClickNavigation(click = "navigation", clickChapter1 = "suggestion rayon", clickChapter2 = selectedCategorySuggestion.title())

        // A category selection redirects right away with no product search. The category id stands
        // in for the product count and scan URL.
        setRedirectionInfo(SearchNavigationRequest(categoryId = selectedCategorySuggestion.id,
            overlayType = uiState.value.contentState,
            searchInput = uiState.value.query,
            origin = originScreenName,
            searchFrom = SearchFromEnum.SUGGEST))

        setShouldRedirectToResult(true)
    }

    /**
     * Trigger a search using the history item selected.
     */
    fun onHistoryItemSelected(label: String) {
        trackingManager.trackClickNavigation(click = "navigation", clickChapter1 = "recherche", clickChapter2 = "recent")
        search(valueToSearch = label,
            isScan = false,
            searchFrom = SearchFromEnum.HISTORY)
    }

    /**
     * Trigger a search using the popular item selected.
     */
    fun onPopularItemSelected(label: String) {
        trackingManager.trackClickNavigation(click = "navigation", clickChapter1 = "recherche", clickChapter2 = "alternatif")
        search(valueToSearch = label,
            isScan = false,
            searchFrom = SearchFromEnum.POPULAR)
    }

    /**
     * Trigger a search using the suggested item  selected.
     */
    fun onSuggestionSelected(label: String) {
        trackingManager.trackClickNavigation(click = "navigation", clickChapter1 = "recherche", clickChapter2 = "suggestion")
        search(valueToSearch = label,
            isScan = false,
            searchFrom = SearchFromEnum.SUGGEST)
    }

    /**
     * Observes cart content updates in real-time.
     */
    private fun observeCartUpdates() {
        viewModelScope.launch {
            cartRepository.getCartFlow().collect { content ->
                Logger.info("Search cart content updated reactively via Provider.")

                val productsInCart = (content.items ?: emptyList()).mapNotNull { cartItem ->
                    cartItem.product?.let { product ->
                        ProductInCart(
                            id = product.id,
                            quantity = cartItem.quantity ?: 0,
                            maxQuantity = product.maxQuantity,
                            provenance = cartItem.provenance()
                        )
                    }
                }

                // The first emission turns Loading into Content with empty picking slots and
                // toasts. Later emissions replace only productsInCart and keep the other fields.
                cartUiState.update { currentState ->
                    if (currentState is ProductListCartUiState.Content) {
                        currentState.copy(productsInCart = productsInCart)
                    } else {
                        ProductListCartUiState.Content(
                            productsInCart = productsInCart,
                            incentiveMessages = emptyList(),
                            productIdsThatShouldShowCrossSellBanner = emptyList(),
                            shouldShowWeightLimitModal = false
                        )
                    }
                }
            }
        }
    }

    private fun updateCartQuantity(productId: String, delta: Int) {
        cartUiState.update { currentState ->
            if (currentState is ProductListCartUiState.Content) {
                // An id not yet in the list is appended with quantity equal to delta and a
                // placeholder maxQuantity of 999. The next repository emission replaces the whole
                // list.
                val updatedCart = if (currentState.productsInCart.any { it.id == productId }) {
                    currentState.productsInCart.map { if (it.id == productId) it.copy(quantity = it.quantity + delta) else it }
                } else {
                    currentState.productsInCart + ProductInCart(id = productId, quantity = delta, maxQuantity = 999, provenance = null)
                }
                currentState.copy(productsInCart = updatedCart)
            } else {
                ProductListCartUiState.Content(
                    productsInCart = listOf(ProductInCart(id = productId, quantity = delta, maxQuantity = 999, provenance = null)),
                    incentiveMessages = emptyList(),
                            productIdsThatShouldShowCrossSellBanner = emptyList(),
                            shouldShowWeightLimitModal = false
                )
            }
        }
    }

    private fun handleProductAction(product: ProductUiModel) {
        // Only the on-demand branch uses this value. Popins are checked in order: deposit first,
        // then DLC, then on-demand. Only the first match is shown, and on-demand only when the
        // product is not yet in the cart.
        val quantityInCart = cartRepository.getCartFlow().value
            .items?.firstOrNull { it.product?.id == product.originalProduct.id }?.quantity ?: 0

        if (product.isDeposit) {
            productCartController.showDepositPopinIfNeeded()
            return
        }
        if (product.isDlc) {
            val dlcDate = product.originalProduct.animation?.bestBeforeDate
            productCartController.showDlcPopinIfNeeded(dlcDate)
            return
        }
        if (quantityInCart == 0 && product.isOnDemand) {
            productCartController.showOnDemandDialogIfNeeded(product)
            return
        }
    }

    fun onOnDemandEvent(onDemandEvent: ProductOnDemandPopinEvent) {
        when (onDemandEvent) {
            is ProductOnDemandPopinEvent.ShowOnDemandPopin -> {
                productCartController.setOnDemandProductAddedToCart(onDemandEvent.nextSlotDate)
            }
            is ProductOnDemandPopinEvent.ShowKaminoPopin -> {
                productCartController.setSponsoredInformation(onDemandEvent.kaminoDsa)
            }
        }
    }

    /**
     * The cart is rebuilt from the repository's current snapshot, not from an undo of the delta. A
     * state that is not Content is left unchanged.
     */
    private fun rollbackOptimisticCart() {
        Logger.info("Rolling back optimistic UI update due to operation failure in Search.")
        val content = cartRepository.getCartFlow().value
        
        // Provenance is set to null here, whereas observeCartUpdates keeps cartItem.provenance().
        val productsInCart = (content.items ?: emptyList()).mapNotNull { cartItem ->
            cartItem.product?.let { product ->
                ProductInCart(
                    id = product.id,
                    quantity = cartItem.quantity ?: 0,
                    maxQuantity = product.maxQuantity,
                    provenance = null
                )
            }
        }

        cartUiState.update { currentState ->
            if (currentState is ProductListCartUiState.Content) {
                currentState.copy(productsInCart = productsInCart)
            } else {
                currentState
            }
        }
    }

    /**
     * Updates the ui state content state with the specified [newContentState] value.
     *
     * @param newContentState The new content state.
     */
    private fun setContentState(newContentState: SearchSuggestionType) {
        uiState.update { currentState -> currentState.copy(contentState = newContentState) }
    }

    /**
     * Updates the ui state categories with the specified list of items.
     *
     * @param newCategories The new categories items.
     */
    private fun setCategories(newCategories: List<SearchSuggestionsCategory>) {
        uiState.update { currentState -> currentState.copy(categories = newCategories) }
    }

    /**
     * Updates the ui state loading status flag with the specified [newIsLoading] status flag.
     *
     * @param newIsLoading The new loading status flag.
     */
    private fun setLoading(newIsLoading: Boolean) {
        uiState.update { currentState -> currentState.copy(isLoading = newIsLoading) }
    }

    /**
     * Updates the ui state popular searches items with the specified list entered in parameters
     *
     * @param newPopularSearchesItems The new popular searches items.
     */
    private fun setPopularSearches(newPopularSearchesItems: List<String>) {
        uiState.update { currentState -> currentState.copy(popularSearches = newPopularSearchesItems) }
    }

    /**
     * Updates the ui state is scan mode with the specified [newIsScanMode] value.
     *
     * @param newIsScanMode The new boolean value of scan mode.
     */
    fun setScanMode(newIsScanMode: Boolean) {
        uiState.update { currentState -> currentState.copy(isScanMode = newIsScanMode) }
        // Entering scan mode sends a screen view and a screen leave back to back. Leaving scan
        // mode sends nothing.
        if (newIsScanMode) {
            trackingManager.trackScreen(screenName = "scan")
            trackingManager.trackScreenLeave(currentScreenName = "scan")
        }
    }

    /**
     * Updates the visibility of the no scan result message.
     *
     * @param newIsNoScanResultVisible The new visibility status .
     */
    fun setNoScanResultVisible(newIsNoScanResultVisible: Boolean) {
        // While this is true, onBarcodeScanned ignores new codes.
        uiState.update { currentState ->
            currentState.copy(isNoScanResultVisible = newIsNoScanResultVisible)
        }
    }

    /**
     * Updates the ui state suggestion items with the specified list entered in parameters
     *
     * @param newSuggestionItems The new suggested items.
     */
    private fun setSuggestionItems(newSuggestionItems: List<SearchSuggestionItem>) {
        uiState.update { currentState -> currentState.copy(suggestionItems = newSuggestionItems) }
    }

    /**
     * Updates the ui state is expecting suggestions status flag with the specified [newIsExpectingSuggestions] status flag.
     *
     * @param newIsExpectingSuggestions The new expecting suggestions status flag.
     */
    private fun setExpectingSuggestions(newIsExpectingSuggestions: Boolean) {
        uiState.update { currentState ->
            currentState.copy(
                isExpectingSuggestions = newIsExpectingSuggestions
            )
        }
    }

    /**
     * onBarcodeScanned ignores codes while this is true, so it has to be set back to false before
     * another scan can search.
     */
    fun setShouldRedirectToResult(newShouldRedirectToResult: Boolean) {
    uiState.update { currentState ->
        currentState.copy(shouldRedirectToResult = newShouldRedirectToResult)
        }
    }

    /**
     * Updates the redirection information for the search results page.
     *
     * @param newRedirectionInfo The new redirection information.
     */
    private fun setRedirectionInfo(newRedirectionInfo: SearchNavigationRequest?) {
        uiState.update { currentState ->
            currentState.copy(redirectionInfo = newRedirectionInfo)
        }
    }
    //endregion

    //region --- AppLifecycleObserver callbacks -----------------------------------------------------

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Release all held disposables.
        disposables.dispose()
    }

    /**
     * This is where the lateinit fields above get their values. Any of them read before this call
     * throws.
     */
    override fun injectComponent(applicationComponent: ApplicationComponent) =
        applicationComponent.inject(this)

    //endregion

    internal companion object
}
