/*
 * Builds the search screen. SearchScreen gets a SearchViewModel, picks three typed states out of
 * its merged state list, ties the view model to the lifecycle and runs one-shot redirections. It
 * then passes state and callbacks to SearchContent, which keeps no state of its own. SearchContent
 * shows either the barcode scan view or a search bar whose body depends on the content state, with
 * a bottom action button. User actions go back up as lambdas to the view model or the product list
 * handler, and redirections leave through the navigation callbacks.
 */
package unnamed

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.DisposableEffect
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductListCartUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.model.category.SearchSuggestionsCategory
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.search.SearchNavigationRequest
import com.lanlevio.chronodrive.model.search.SearchSuggestionItem

/**
 * Stateless layout that draws only what its parameters give it and reports every action through a
 * callback. noScanResultVisible chooses between the scan view and the search layout.
 * currentContentState picks the body under the search bar and also which action the bottom button
 * performs. Most callbacks are wrapped in lambdas that forward their arguments unchanged.
 */
@Composable
fun SearchContent(
    inputText: String,
    updateInputText: (String) -> Unit,
    scanMode: Boolean,
    onCloseRequested: () -> Unit,
    onScanRequested: (Boolean) -> Unit,
    onSearchRequested: () -> Unit,
    historyItems: List<String>,
    shouldShowPopular: Boolean,
    shouldShowDeposit: Boolean,
    onClearHistoryRequested: () -> Unit,
    onSelectHistoryItemRequested: (String) -> Unit,
    suggestedItems: List<SearchSuggestionItem>,
    onOpenSelectedResultRequested: (String) -> Unit,
    onAllResultRedirectionRequested: () -> Unit,
    noScanResultVisible: Boolean,
    onScanResultFound: (String) -> Unit,
    onDismissNoResultScanRequested: () -> Unit,
    popularSearchesItems: List<String>,
    onSelectPopularItemRequested: (String) -> Unit,
    currentContentState: SearchSuggestionType,
    products: List<ProductUiModel>,
    categories: List<SearchSuggestionsCategory>,
    onSelectCategorySuggestionRequested: (SearchSuggestionsCategory) -> Unit,
    cartState: ProductListCartUiState,
    onSeeProductDetailRequested: (Product) -> Unit,
    cartEvent: (ProductCartEvent, Int) -> Unit,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit
) {
    // The safe cast gives null for any context that is not a ComposeMainActivity, so the bottom
    // bar calls below are skipped instead of throwing.
    val activity = LocalContext.current as? ComposeMainActivity
    // While this flag is true, SearchScan takes the place of the whole search layout. Its close
    // lambda calls onScanRequested(false) to ask the caller to leave scan mode.
    if (noScanResultVisible) {
        activity?.setBottomBarVisible(false)
        SearchScan(
            { onScanRequested(false) },
            onScanResultFound,
            onDismissNoResultScanRequested
        )
    } else {
        activity?.setBottomBarVisible(true)
        // A Box is used so the action button can sit on top of the column at the bottom center.
        // The status bar and IME padding keep the bar and the button clear of system bars and the
        // keyboard.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars)
                .imePadding()
        ) {
            // Marking the column as a traversal group makes accessibility services read the bar,
            // divider and body together before the overlaid button.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics { isTraversalGroup = true }
            ) {

                SearchBar(
                    modifier = Modifier,
                    inputText = inputText,
                    updateInputText = { updateInputText(it) },
                    onCloseRequested = { onCloseRequested() },
                    onSearchRequested = { onSearchRequested() },
                )

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = DividerColor
                )

                // Every branch gives its body weight(1f), so the body fills the height left under
                // the search bar and the divider.
                when (currentContentState) {
                    SearchSuggestionType.HISTORY -> SearchHistory(
                        modifier = Modifier.weight(1f),
                        historyItems = historyItems,
                        onClearHistoryRequested = { onClearHistoryRequested() },
                        onSelectHistoryItemRequested = { onSelectHistoryItemRequested(it) }
                    )
                    SearchSuggestionType.POPULAR -> SearchPopular(
                        modifier = Modifier.weight(1f),
                        popularSearchesItems = popularSearchesItems,
                        onSelectPopularItemRequested = { onSelectPopularItemRequested(it) }
                    )
                    SearchSuggestionType.SUGGESTED_ITEMS -> {
                        // When the state is SUGGESTED_ITEMS but the list is empty, the no-result
                        // view is shown with the current query text instead of an empty result
                        // list.
                        if (suggestedItems.isEmpty()) {
                            SearchNoResult(
                                modifier = Modifier.weight(1f),
                                inputSearchLabel = inputText
                            )
                        } else {
                            SearchResults(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                searchSuggestions = suggestedItems,
                                onOpenSelectedResultRequested = { urlPath ->
                                    onOpenSelectedResultRequested(urlPath)
                                },
                                products = products,
                                categories = categories,
                                cartState = cartState,
                                shouldShowPopular = shouldShowPopular,
                                shouldShowDeposit = shouldShowDeposit,
                                onSeeProductDetail = onSeeProductDetailRequested,
                                onProductCartClicked = { event, quantity ->
                                    cartEvent(event, quantity)
                                },
                                onCategoryInProductSection = { category ->
                                    onSelectCategorySuggestionRequested(category)
                                },
                                onDemandPopinEvent = { onDemandPopinEvent(it) }
                            )
                        }
                    }

                    // EMPTY still places a weighted Spacer, so the column keeps filling the screen
                    // and the button stays pinned to the bottom.
                    SearchSuggestionType.EMPTY -> Spacer(modifier = Modifier.weight(1f))
                }
            }
            // On large screens the bottom action button keeps its own width instead of filling the row
            val isLargeScreen = booleanResource(2131034123)
            // Outside SUGGESTED_ITEMS the button starts scanning with onScanRequested(true). With
            // suggestions it asks for redirection to all results instead, and this also happens
            // when the suggestion list is empty and the no-result view is showing.
            if (currentContentState != SearchSuggestionType.SUGGESTED_ITEMS) {
                ActionButton(
                    modifier = Modifier
                        .addIf(!isLargeScreen) { Modifier.fillMaxWidth() }
                        .padding(horizontal = dimensionResource(2131166513))
                        .padding(bottom = 16.dp)
                        .align(Alignment.BottomCenter),
                    text = stringResource(2132018732),
                    onClick = { onScanRequested(true) },
                    startIconRes = 2131231412
                )
            } else {
                ActionButton(
                    modifier = Modifier
                        .addIf(!isLargeScreen) { Modifier.fillMaxWidth() }
                        .padding(horizontal = dimensionResource(2131166513))
                        .padding(bottom = 16.dp)
                        .align(Alignment.BottomCenter),
                    text = stringResource(2132018733),
                    onClick = { onAllResultRedirectionRequested() },
                    endIconRes = 2131231401
                )
            }
        }
        // This is reached only in the non-scan branch, so the progress bar appears only when
        // scanMode is true while noScanResultVisible is false.
        if (scanMode) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
    }
}


/**
 * Screen entry point. It reads the view model's merged state on each recomposition, shows the
 * no-scan-result dialog and handles pending redirections. It composes ProductsListComponent and
 * then SearchContent with callbacks that forward into the view model. Navigation happens only
 * through the three callbacks passed in.
 */
@Composable
fun SearchScreen(
    onBackRequested: () -> Unit,
    onSearchProductListRequested: (SearchNavigationRequest) -> Unit,
    onProductPageRequested: (String) -> Unit
) {

    val viewModelFactory = currentViewModelFactory()

    // The initializer runs only when no SearchViewModel exists yet for the current owner. The
    // factory receives a SavedStateHandle built by createSavedStateHandle.
    val viewModel: SearchViewModel = viewModel {
        viewModelFactory.create(SearchViewModel::class.java, createSavedStateHandle())
    }

    // Collection stops while the lifecycle is below STARTED. uiStates is a list of mixed state
    // objects that is split by type below.
    val uiStates by viewModel.mergedState.collectAsStateWithLifecycle()

    // Takes the first SearchUiState in the list. If none is present, first() throws
    // NoSuchElementException, which is rethrown with a message naming the missing type, so a
    // misconfigured state builder fails at once. The next two lookups follow the same rule.
    val searchState: SearchUiState = try {
        uiStates.filterIsInstance<SearchUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + SearchUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }

    val productsListState: ProductsListComponentUiState = try {
        uiStates.filterIsInstance<ProductsListComponentUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + ProductsListComponentUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }

    // The same handler drives ProductsListComponent and is also used to open a product page from
    // the search results.
    val productsListComponentHandler: ProductsListComponentHandler =
        viewModel.productCartController

    val cartState: ProductListCartUiState = try {
        uiStates.filterIsInstance<ProductListCartUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + ProductListCartUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // The view model is registered as a lifecycle observer once for each viewModel and
    // lifecycleOwner pair. It is removed when the pair changes or the screen leaves composition,
    // so it never stays attached to an old owner.
    DisposableEffect(viewModel, lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(viewModel)
        onDispose { lifecycleOwner.lifecycle.removeObserver(viewModel) }
    }

    // The dialog stays composed while the flag is set. Dismissing it clears the flag, which
    // removes the dialog on the next recomposition.
    if (searchState.isNoScanResultVisible) {
        NoScanResultDialog { viewModel.setNoScanResultVisible(false) }
    }

    // The effect is keyed on the flag, so it runs again only when the flag changes. At the end it
    // resets the flag to false even when redirectionInfo is null, so a redirection is handled once
    // and not repeated.
    LaunchedEffect(searchState.shouldRedirectToResult) {
        if (searchState.shouldRedirectToResult) {
            val request = searchState.redirectionInfo
            if (request != null) {
                // A request with a non-blank url opens the product page directly. A blank or
                // whitespace-only url sends the whole request to the product list search instead.
                if (request.url.isNotBlank()) {
                    onProductPageRequested(request.url)
                    // Scan mode is switched off only on the product page path. A product list
                    // redirection leaves scan mode as it was.
                    viewModel.setScanMode(false)
                } else {
                    onSearchProductListRequested(request)
                }
            }
            viewModel.setShouldRedirectToResult(false)
        }
    }

    // It is composed before SearchContent with the same handler and state. Product urls it reports
    // are sent to onProductPageRequested.
    ProductsListComponent(Modifier, productsListComponentHandler, productsListState) { urlPath ->
        onProductPageRequested(urlPath)
    }

    // shouldShowPopular is derived from whether popular searches exist, while shouldShowDeposit is
    // always true here. Every other callback forwards to the matching view model method.
    SearchContent(
        inputText = searchState.query,
        updateInputText = { viewModel.onSearchTextChanged(it) },
        scanMode = searchState.isScanMode,
        onCloseRequested = { onBackRequested() },
        onScanRequested = { viewModel.setScanMode(it) },
        onSearchRequested = { viewModel.search() },
        historyItems = searchState.historyItems,
        shouldShowPopular = searchState.popularSearches.isNotEmpty(),
        shouldShowDeposit = true,
        onClearHistoryRequested = { viewModel.clearSearchHistory() },
        onSelectHistoryItemRequested = { viewModel.onHistoryItemSelected(it) },
        suggestedItems = searchState.suggestionItems,
        onOpenSelectedResultRequested = { viewModel.onSuggestionSelected(it) },
        onAllResultRedirectionRequested = { viewModel.submitSearch() },
        // The scan screen replaces the search while scan mode is on (the no-result dialog is drawn above).
        noScanResultVisible = searchState.isScanMode,
        onScanResultFound = { viewModel.onBarcodeScanned(it) },
        onDismissNoResultScanRequested = { viewModel.setNoScanResultVisible(false) },
        popularSearchesItems = searchState.popularSearches,
        onSelectPopularItemRequested = { viewModel.onPopularItemSelected(it) },
        currentContentState = searchState.contentState,
        products = productsListState.products,
        categories = searchState.categories,
        onSelectCategorySuggestionRequested = viewModel::onCategorySuggestionSelected,
        cartState = cartState,
        onSeeProductDetailRequested = { productsListComponentHandler.openProductPage(it) },
        cartEvent = { productCartEvent, i -> viewModel.onCartEvent(productCartEvent, i) },
        onDemandPopinEvent = {
            viewModel.onOnDemandEvent(it)
        }
    )
}

/**
 * The compose host shows no bottom bar (only the main screen has one), so there is nothing to
 * show or hide here.
 */
private fun ComposeMainActivity.setBottomBarVisible(isVisible: Boolean) = Unit
