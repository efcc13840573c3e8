/*
 * Renders a product list screen whose body switches among loading, error, empty and content
 * states, all read from one list of UI states exposed by a ViewModel. ProductListScreen pulls each
 * typed state out of that list with firstUiStateOf. It collects one-shot navigation events while
 * the lifecycle is STARTED, and routes each user action either to the ViewModel or to a navigation
 * callback supplied by the caller. A header overlay (title, filters bar, optional shop bar) floats
 * above the list; its measured heights drive the list's padding, and a nested scroll connection
 * slides it by writing overlayOffset before the list scrolls. The filters picker runs as a
 * separate activity whose JSON result is parsed into a FilterManagerSnapshot and applied, with
 * toFiltersPickerProvenance choosing the provenance value sent to it.
 */
package unnamed

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerProvenance
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext.Companion.isCategory
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext.Companion.isFavorites
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext.Companion.isSearch
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext.Companion.isShop
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext.Companion.isShoppingList
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductListNavigationEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.substitute.ProductSubstituteUiState.Companion.isContent
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListNavigationRequest
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListParametersUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductListCartUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.substitute.ProductSubstituteUiState
import com.lanlevio.chronodrive.model.api.shopping_list.ShoppingListContent
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.model.filters.FilterManagerSnapshot
import com.lanlevio.chronodrive.model.popin.PopinCtaType
import com.lanlevio.chronodrive.model.popin.PopinPanelType
import kotlin.math.roundToInt

/**
 * Root composable for the product list screen, owning the ViewModel, effect collection, and
 * nested scroll handling that drives all sub-sections.
 */
@Composable
fun ProductListScreen(
  onCloseRequested: () -> Unit,
  onBackRequested: () -> Unit,
  onSeeProductDetailRequested: (ProductUiModel, Int) -> Unit,
  onCartDetailRequested: () -> Unit,
  onOpenShoppingListRequested: (ShoppingListContent) -> Unit,
  onCreateShoppingListRequested: () -> Unit,
  onLoginRequested: () -> Unit,
  onCreateAccountRequested: () -> Unit,
  onDeeplinkRequested: (Deeplink) -> Unit,
  navigateToSearchRequested: (String) -> Unit,
  navigateToTinderNews: () -> Unit,
  navigateToCategories: () -> Unit,
  onHomeRequested: () -> Unit,
  navigateToCategory: (ProductListNavigationRequest) -> Unit,
) {
  // The factory runs only inside the viewModel initializer, so the ViewModel is created once per
  // ViewModelStoreOwner with a SavedStateHandle built from the creation extras; later
  // recompositions get the same instance back.
  val viewModelFactory = currentViewModelFactory()
  val productListViewModel: ProductListViewModel = viewModel {
    viewModelFactory.create(ProductListViewModel::class.java, createSavedStateHandle())
  }
  val lifecycleOwner = LocalLifecycleOwner.current
  ObserveLifecycle(productListViewModel, lifecycleOwner.lifecycle)
  val activity = LocalActivity.current

  // collectAsStateWithLifecycle stops collecting below STARTED, and any change to any element of
  // the list recomposes the whole screen, which then re-extracts every typed state below.
  val uiStates by productListViewModel.uiStates.collectAsStateWithLifecycle()
  // Each typed lookup throws if the list holds no element of that type, so the list must always
  // contain all five of these types; if a type appears more than once, the first occurrence wins.
  val productListUiState = uiStates.firstUiStateOf<ProductListUiState>()
  val panelUiState = uiStates.firstUiStateOf<ProductsListComponentUiState>()
  val cartUiState = uiStates.firstUiStateOf<ProductListCartUiState>()
  val substituteUiState = uiStates.firstUiStateOf<ProductSubstituteUiState>()
  val parametersUiState = uiStates.firstUiStateOf<ProductListParametersUiState>()
  val panelHandler = productListViewModel.panelHandler
  val overlayUiState by productListViewModel.overlayHandler.uiState.collectAsStateWithLifecycle()
  // Unlike the lookups above, the toast state is taken by position: the first element of uiStates
  // must be a ToastComponentUiState, otherwise this cast throws ClassCastException.
  val toastUiState = uiStates[0] as ToastComponentUiState
  // This flag decides whether the screen adds status bar padding itself, and it is forwarded
  // unchanged when a facet opens another category list.
  val comesFromFragmentContainer = parametersUiState.comesFromFragmentContainer
  val isTablet = booleanResource(2131034123)

  // Only two cases produce a title: favorites use a fixed string, and a search with no category
  // formats the keyword into a string, using an empty keyword when it is null; a search inside a
  // category and every other context give null, leaving the overlay title as it was.
  val screenTitle = if (parametersUiState.productListContext == ProductListContext.FAVORITES) {
    stringResource(2132017986)
  } else if (parametersUiState.productListContext == ProductListContext.SEARCH) {
    if (parametersUiState.categoryId.isNullOrEmpty()) {
      stringResource(2132018726, parametersUiState.searchKeyword ?: "")
    } else {
      null
    }
  } else {
    null
  }
  // The title is written into the overlay handler on every composition where it is non-null; both
  // top bars and the overlay read their title back from overlayUiState.
  if (screenTitle != null) {
    productListViewModel.overlayHandler.updateTitle(screenTitle)
  }

  val lazyListState = rememberLazyListState()
  val density = LocalDensity.current
  // These three heights are in pixels, set by onSizeChanged callbacks further down; they stay at 0
  // until the first measurement, so before layout the padding is zero and every offset clamp
  // collapses to the range 0..0.
  var headerHeight by remember { mutableFloatStateOf(0f) }
  var filtersBarHeight by remember { mutableFloatStateOf(0f) }
  var shopBarHeight by remember { mutableFloatStateOf(0f) }
  // Vertical offset of the filters header overlay, driven by the nested scroll connection
  val overlayOffset = rememberSaveable { mutableFloatStateOf(0f) }

  // Becomes true once the overlay has moved up by at least headerHeight minus shopBarHeight: with
  // header 300 and shop bar 100, an offset of -200 gives 200 + 100 = 300 >= 300, so the title
  // shows. An unmeasured header of 0 always gives false. The remember keys rebuild the state
  // whenever the offset or either height changes.
  val isShopTitleVisible by remember(overlayOffset.floatValue, headerHeight, shopBarHeight) {
    mutableStateOf(headerHeight <= -(overlayOffset.floatValue - shopBarHeight) && headerHeight > 0f)
  }
  // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll frame;
  // the value is true as soon as the first item is no longer fully at the start.
  val isListScrolled by remember { derivedStateOf { lazyListState.canScrollBackward } }
  val isTitleForced by remember { mutableStateOf(false) }
  // True only when item 0 is visible and its top sits at or below the viewport start plus the
  // filters bar and shop bar heights; headerHeight is not part of this sum. With viewport start 0,
  // filters bar 120 and no shop bar, an item 0 offset of 120 counts as at top and 100 does not. An
  // empty visible list counts as not at top.
  val isListAtTop by remember {
    derivedStateOf {
      val layoutInfo = lazyListState.layoutInfo
      val visibleItems = layoutInfo.visibleItemsInfo
      if (visibleItems.isEmpty()) {
        false
      } else {
        val firstItem = visibleItems.first()
        firstItem.index == 0 &&
            firstItem.offset >= layoutInfo.viewportStartOffset + filtersBarHeight + shopBarHeight
      }
    }
  }

  // Moves the filters header overlay together with the list before the list consumes the scroll
  val nestedScrollConnection = remember {
    object : NestedScrollConnection {
      /**
       * A positive deltaY pulls the overlay back toward 0 (fully shown), and a negative one pushes
       * it toward its most negative bound (hidden); the result is always clamped and written back
       * to overlayOffset.
       */
      override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val deltaY = available.y
        var newOffset = overlayOffset.floatValue
        // Scrolling toward the start has three cases. In favorites with the favorites option
        // unselected, only the header can return, and only at the top of the list. Any other
        // context at the top of the list can return the header and the filters bar together. Away
        // from the top, only an overlay hidden past -(header - shopBar) moves, and only down to
        // that bound.
        if (deltaY > 0f) {
          if (parametersUiState.productListContext.isFavorites()
            && !overlayUiState.isFavoriteOptionSelected
          ) {
            if (isListAtTop) {
              newOffset = (overlayOffset.floatValue + deltaY).coerceIn(-headerHeight, 0f)
            }
          } else if (isListAtTop) {
            newOffset = (overlayOffset.floatValue + deltaY).coerceIn(-(headerHeight + filtersBarHeight), 0f)
          } else if (overlayOffset.floatValue < -(headerHeight - shopBarHeight)) {
            // The lower bound is the current offset, so this branch can only move the overlay
            // down. With header 300, shop bar 100, offset -350 and delta 80, the result is -270; a
            // further delta of 100 stops at -200, which brings the filters bar back while the
            // header stays hidden.
            newOffset = (overlayOffset.floatValue + deltaY).coerceIn(
              overlayOffset.floatValue,
              -(headerHeight - shopBarHeight),
            )
          }
        } else if (lazyListState.canScrollForward) {
          newOffset = (overlayOffset.floatValue + deltaY).coerceIn(
            -(headerHeight + filtersBarHeight - shopBarHeight),
            0f,
          )
        }
        overlayOffset.floatValue = newOffset
        // Returning zero leaves the whole delta to the list, so the overlay moves on top of the
        // normal list scroll and never takes scroll distance away from it.
        return Offset.Zero
      }

      /**
       * Acts only when leftover velocity is non-zero and the list is at its top. isListAtTop being
       * true ensures the visible items are non-empty, which the first() calls below need. When the
       * list cannot scroll forward, the overlay snaps to the first visible item's offset.
       * Otherwise the velocity value is added as a pixel distance and clamped to the full header
       * plus filters range.
       */
      override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val velocityY = available.y
        if (velocityY != 0f && isListAtTop) {
          if (velocityY < 0f && !lazyListState.canScrollForward) {
            overlayOffset.floatValue = lazyListState.layoutInfo.visibleItemsInfo.first().offset.toFloat()
          } else if (velocityY > 0f && !lazyListState.canScrollForward) {
            overlayOffset.floatValue = lazyListState.layoutInfo.visibleItemsInfo.first().offset.toFloat()
          } else {
            overlayOffset.floatValue =
              (overlayOffset.floatValue + velocityY).coerceIn(-(headerHeight + filtersBarHeight), 0f)
          }
          // Reporting the remaining velocity as consumed stops parents from flinging further; in
          // every other case the default handling runs.
          return Velocity.Zero
        }
        return super.onPostFling(consumed, available)
      }
    }
  }

  // Results other than RESULT_OK are ignored. A missing extra is passed to fromJson as null, and
  // nothing is applied whenever parsing yields no snapshot.
  val filtersPickerLauncher = rememberLauncherForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) { result ->
    if (result.resultCode == Activity.RESULT_OK) {
      val filtersJson = result.data?.getStringExtra("filters_and_sort")
      val snapshot = FilterManagerSnapshot.fromJson(filtersJson)
      if (snapshot != null) {
        productListViewModel.applyFiltersSnapshot(snapshot)
      }
    }
  }

  // Does nothing when the composition has no hosting activity. Otherwise it opens the filters
  // picker route in ComposeMainActivity, passing empty strings for a missing category, keyword,
  // current snapshot or sponsored key, and the provenance derived from the list context.
  val onFiltersClicked = {
    if (activity != null) {
      filtersPickerLauncher.launch(
        ComposeMainActivity.createIntent(
          activity,
          NavigationRoutes.filtersPickerRoute(
            parametersUiState.categoryId ?: "",
            parametersUiState.searchKeyword ?: "",
            parametersUiState.productListContext.toFiltersPickerProvenance().value,
            parametersUiState.filtersSnapshot?.toJson() ?: "",
            parametersUiState.sponsoredKey ?: "",
          ),
        )
      )
    }
  }

  // repeatOnLifecycle cancels the collection when the lifecycle drops below STARTED and restarts
  // it on the next start, so the close and deeplink callbacks never run while the screen is
  // stopped. The effect restarts if the ViewModel or lifecycle owner changes.
  LaunchedEffect(productListViewModel, lifecycleOwner) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      productListViewModel.navigationEvents.collect { event ->
        when (event) {
          is ProductListNavigationEvent.NavigateToDeeplink -> onDeeplinkRequested(event.deeplink)
          ProductListNavigationEvent.ShouldClose -> onCloseRequested()
        }
      }
    }
  }

  // One requester is attached to whichever top bar and overlay are composed, and focus is
  // requested once, when the screen first enters composition.
  val focusRequester = remember { FocusRequester() }
  LaunchedEffect(Unit) { focusRequester.requestFocus() }

  // Status bar padding is added only when the screen is not hosted in a fragment container.
  // Traversal index 0 puts this group before the top bar (1) and the content (2) for
  // accessibility.
  val productListModifier = Modifier
    .addIf(!comesFromFragmentContainer) { windowInsetsPadding(WindowInsets.statusBars) }
    .background(AppColors.background)
    .semantics(mergeDescendants = false) {
      isTraversalGroup = true
      traversalIndex = 0f
    }

  // The search target is one of two fixed labels: one for favorites or shopping lists, the other
  // for every other context. Shopping list, category and search contexts get ProductListTopBar,
  // whose back action depends on isFromNavigationFacet. Favorites get FavoritesTopBar, and any
  // other context, such as a shop, gets no top bar. Both bars show the title only after the list
  // has scrolled.
  Scaffold(
    modifier = productListModifier,
    topBar = {
      val productListContext = parametersUiState.productListContext
      val productListTarget = if (!productListContext.isFavorites()
        && !productListContext.isShoppingList()
      ) {
        "tabbar rayons"
      } else {
        "tabbar favoris"
      }
      val isShoppingListContext = productListContext.isShoppingList()
      if (isShoppingListContext
        || productListContext.isCategory()
        || productListContext.isSearch()
        || (productListContext.isCategory() && !comesFromFragmentContainer)
      ) {
        ProductListTopBar(
          Modifier
            .focusRequester(focusRequester)
            .focusable()
            .semantics { traversalIndex = 1f },
          if (isListScrolled) overlayUiState.title else "",
          if (parametersUiState.isFromNavigationFacet) onBackRequested else onCloseRequested,
          { navigateToSearchRequested(productListTarget) },
          onCartDetailRequested,
        )
      } else if (productListContext.isFavorites()) {
        FavoritesTopBar(
          Modifier
            .focusRequester(focusRequester)
            .focusable()
            .semantics { traversalIndex = 1f },
          if (isListScrolled || isTitleForced) overlayUiState.title else "",
          { navigateToSearchRequested(productListTarget) },
          onCartDetailRequested,
        )
      }
    },
  ) { innerPadding ->
    val contentModifier = Modifier
      .padding(top = innerPadding.calculateTopPadding())
      .semantics {
        traversalIndex = 2f
        isTraversalGroup = true
      }
    // Any cart state other than Content gives empty cart products and incentive messages, so the
    // list and the substitute sheet still render.
    val cartContent = cartUiState as? ProductListCartUiState.Content
    val productsInCart = cartContent?.productsInCart ?: emptyList()
    val incentiveMessages = cartContent?.incentiveMessages ?: emptyList()

    ProductsListComponent(
      handler = panelHandler,
      uiState = panelUiState,
      onProductPageRequested = {},
    )

    // The cast relies on isContent() being true only for the Content subtype; the sheet is
    // composed only in that case, and dismissing it goes through the ViewModel.
    if (substituteUiState.isContent()) {
      val substituteContent = substituteUiState as ProductSubstituteUiState.Content
      SubstituteProductBottomSheet(
        contentModifier,
        substituteContent.products,
        null,
        incentiveMessages,
        substituteContent.openingContext,
        productsInCart,
        isTablet,
        parametersUiState.isTemporaryMessageActivated,
        parametersUiState.isAnimationEnabled,
        { productListViewModel.onSubstitutesDismissed() },
        { event -> productListViewModel.onCartEvent(event) },
        { product -> productListViewModel.onSubstituteProductSelected(product) },
        { product, position -> onSeeProductDetailRequested(product, position) },
        { productId, productIds -> productListViewModel.trackProductImpressions(productId, productIds) },
        { event -> productListViewModel.onLvOfferEvent(event) },
        { event -> productListViewModel.onCrossSellEvent(event) },
        { event -> productListViewModel.onTrackingEvent(event) },
      )
    }

    // Loading, Error and Empty are matched explicitly; every other state falls into the last
    // branch, which casts it to Content and throws for any other subtype.
    when (productListUiState) {
      is ProductListUiState.Loading -> {
        Box(Modifier) {
          // The shop header bar is composed and measured during loading too, so shopBarHeight is
          // already known when the content first appears.
          ProductListSkeleton(
            contentModifier.fillMaxSize(),
            productListUiState.categoryLabel,
            parametersUiState.productListContext.isShop(),
          )
          if (parametersUiState.productListContext.isShop()) {
            ShopHeaderBar(
              modifier = Modifier.onSizeChanged { size -> shopBarHeight = size.height.toFloat() },
              backgroundColor = AppColors.background,
              onCloseClick = onCloseRequested,
              onCartClick = onCartDetailRequested,
            )
          }
        }
      }

      is ProductListUiState.Error -> {
        // In favorites an error is shown as an overlay with empty filter data and no-op filter
        // callbacks, plus a tab toggle; the selected tab picks the favorites empty view or the
        // shopping lists empty view.
        if (productListUiState.productListContext.isFavorites()) {
          Column(contentModifier) {
            ProductListOverlay(
              Modifier.fillMaxWidth(),
              LandingSection.FavoriteSection,
              overlayUiState.title,
              null,
              0,
              emptyList(),
              emptyList(),
              0,
              {},
              {},
              {},
              {},
              {},
              overlayUiState.isBottomSeparatorDisplayed,
              { productListViewModel.overlayHandler.updateIsFavoriteOptionSelected(true) },
              { productListViewModel.overlayHandler.updateIsFavoriteOptionSelected(false) },
              true,
              false,
              overlayUiState.isFavoriteOptionSelected,
            )
            if (overlayUiState.isFavoriteOptionSelected) {
              FavoritesEmptyView(
                Modifier
                  .fillMaxSize()
                  .verticalScroll(rememberScrollState()),
                parametersUiState.isDiscoveryMode,
                onLoginRequested,
                onCreateAccountRequested,
                onHomeRequested,
              )
            } else {
              ShoppingListsEmptyView(
                Modifier
                  .fillMaxSize()
                  .verticalScroll(rememberScrollState()),
                parametersUiState.isDiscoveryMode,
                onLoginRequested,
                onCreateAccountRequested,
                onCreateShoppingListRequested,
              )
            }
          }
        } else {
          // Outside favorites an error is never drawn: an alert snack is handed to the ViewModel
          // and the screen immediately asks to close.
          productListViewModel.showSnack(
            Snack(
              SnackType.ALERT,
              stringResource(2132018001),
              isTemporaryMessageEnabled = parametersUiState.isTemporaryMessageActivated,
            )
          )
          onCloseRequested()
        }
      }

      is ProductListUiState.Empty -> {
        // Empty favorites look like the error case, except the shopping-lists tab shows the real
        // shopping lists content, padded by headerHeight. An empty shopping list shows an empty
        // cell that leads to categories, an empty search shows the keyword with a search action,
        // and any other context shows nothing.
        if (parametersUiState.productListContext.isFavorites()) {
          Column(contentModifier) {
            ProductListOverlay(
              Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .focusable()
                .semantics { isTraversalGroup = true },
              LandingSection.FavoriteSection,
              overlayUiState.title,
              null,
              0,
              emptyList(),
              emptyList(),
              0,
              {},
              {},
              {},
              {},
              {},
              overlayUiState.isBottomSeparatorDisplayed,
              { productListViewModel.overlayHandler.updateIsFavoriteOptionSelected(true) },
              { productListViewModel.overlayHandler.updateIsFavoriteOptionSelected(false) },
              true,
              false,
              overlayUiState.isFavoriteOptionSelected,
            )
            if (overlayUiState.isFavoriteOptionSelected) {
              FavoritesEmptyView(
                Modifier
                  .fillMaxSize()
                  .verticalScroll(rememberScrollState()),
                parametersUiState.isDiscoveryMode,
                onLoginRequested,
                onCreateAccountRequested,
                onHomeRequested,
              )
            } else {
              ShoppingListsContent(
                lazyListState = lazyListState,
                topPadding = with(density) { headerHeight.toDp() },
                onCreateShoppingListClick = { onCreateShoppingListRequested() },
                onShoppingListClick = { shoppingList -> onOpenShoppingListRequested(shoppingList) },
                onShoppingListCreated = { shoppingListName ->
                  productListViewModel.showShoppingListSnack(
                    Snack(
                      SnackType.SUCCESS,
                      activity?.resources?.getString(2132018781, shoppingListName) ?: "",
                    )
                  )
                },
                onShoppingListsDisplayed = {},
                onToastDismissRequested = { productListViewModel.toastHandler.hide() },
                onLoginClick = { onLoginRequested() },
                onCreateAccountClick = { onCreateAccountRequested() },
                onRefresh = productListViewModel::refreshShoppingLists,
              )
            }
          }
        } else if (parametersUiState.productListContext.isShoppingList()) {
          ShoppingListEmptyCell(
            contentModifier
              .fillMaxSize()
              .verticalScroll(rememberScrollState()),
            overlayUiState.title,
            navigateToCategories,
          )
        } else if (parametersUiState.productListContext.isSearch()) {
          SearchNoProductView(
            contentModifier,
            parametersUiState.searchKeyword ?: "",
            { navigateToSearchRequested("tabbar rayons") },
          )
        }
      }

      else -> {
        // Cross-sell banner ids come from the cart state, so a cart state other than Content shows
        // no banner.
        val listContent = productListUiState as ProductListUiState.Content
        val crossSellProductIds = cartContent?.productIdsThatShouldShowCrossSellBanner ?: emptyList()
        // The nested scroll connection is attached to the Box, so it sees the scroll of whichever
        // list is composed inside it before that list consumes the scroll.
        Box(
          modifier = contentModifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .background(AppColors.surface)
            .semantics { isTraversalGroup = true },
        ) {
          // && binds tighter than ||, so the product list shows when the context is neither
          // favorites nor a shopping list, or when the favorites option is selected. A favorites
          // context with the option unselected therefore falls to the shopping lists branch.
          if (!listContent.productListContext.isFavorites()
            && !listContent.productListContext.isShoppingList()
            || overlayUiState.isFavoriteOptionSelected
          ) {
            val isShoppingList = listContent.productListContext.isShoppingList()
            // Starts at 0 and is updated by the add-all button's size callback; it becomes the
            // list's bottom padding so the last items can scroll clear of the button.
            var addAllButtonHeight by remember { mutableFloatStateOf(0f) }
            val isFavoritesOrShoppingList = listContent.productListContext.isFavorites()
                || listContent.productListContext.isShoppingList()
            // The top padding equals header plus filters bar height, so item 0 starts just below
            // the fully shown overlay: 300 px plus 120 px gives 420 px, converted to dp through
            // the current density.
            ProductListContent(
              modifier = Modifier.semantics { traversalIndex = 2f },
              lazyListState = lazyListState,
              contentPadding = PaddingValues(
                top = with(density) { (headerHeight + filtersBarHeight).toDp() },
                bottom = with(density) { addAllButtonHeight.toDp() },
              ),
              products = listContent.productListUiState,
              sponsoredItems = listContent.sponsoredItems,
              productsInCart = productsInCart,
              incentiveMessages = incentiveMessages,
              productIdsThatShouldShowCrossSellBanner = crossSellProductIds,
              featuredSell = listContent.featuredSell,
              bubbleMessage = listContent.bubbleMessage,
              cmsSearchBanner = listContent.cmsSearchBanner,
              isTablet = isTablet,
              isFavoritesOrShoppingList = isFavoritesOrShoppingList,
              isLoadingMoreProducts = listContent.isLoadingMoreProducts,
              shouldShowClientFeedback = listContent.shouldShowClientFeedback,
              pushListItems = listContent.pushListItems,
              areAllFiltersHidden = overlayUiState.areAllFiltersHidden,
              isTemporaryMessageActivated = parametersUiState.isTemporaryMessageActivated,
              isAnimationEnabled = parametersUiState.isAnimationEnabled,
              huntingGameInfos = listContent.huntingGameInfos,
              onCartEvent = { event -> productListViewModel.onCartEvent(event) },
              onProductAction = { product ->
                productListViewModel.onProductAction(
                  product,
                  Snack(SnackType.SUCCESS, activity?.resources?.getString(2132017855) ?: ""),
                )
              },
              onProductIdSelected = { productId -> productListViewModel.onProductIdSelected(productId) },
              onSeeProductDetail = { product, position -> onSeeProductDetailRequested(product, position) },
              onOnDemandPopinEvent = { event -> productListViewModel.onOnDemandPopinEvent(event) },
              onLvOfferEvent = { event -> productListViewModel.onLvOfferEvent(event) },
              onCrossSellEvent = { event -> productListViewModel.onCrossSellEvent(event) },
              onProductImpressions = { productId, productIds ->
                productListViewModel.trackProductImpressions(productId, productIds)
              },
              onLoadMore = productListViewModel::loadMoreProducts,
              onBannerEvent = { event -> productListViewModel.onBannerEvent(event) },
              onClientFeedbackEvent = { event -> productListViewModel.onClientFeedbackEvent(event) },
              onDeeplinkClicked = { deeplink, label ->
                Deeplink.createDeeplink(
                    deeplink,
                    parametersUiState.isFromOpeco,
                    productListViewModel.deeplinkOrigin(label ?: ""),
                    null,
                    parametersUiState.shelfTracking,
                  )?.let(onDeeplinkRequested)
              },
              onTrackingEvent = { event -> productListViewModel.onTrackingEvent(event) },
            )
            // The button's size callback sits before padding in the chain, so the measured height
            // includes the 20 dp padding and the list's bottom padding covers the whole box.
            if (isShoppingList) {
              Box(
                modifier = Modifier
                  .align(Alignment.BottomCenter)
                  .fillMaxWidth()
                  .background(AppColors.background)
                  .onSizeChanged { size -> addAllButtonHeight = size.height.toFloat() }
                  .padding(20.dp),
              ) {
                AddAllToCartButton(
                  modifier = Modifier.fillMaxWidth(),
                  text = stringResource(2132018751),
                  onClick = { productListViewModel.addAllShoppingListProductsToCart() },
                  iconSize = 24.dp,
                  isEnabled = listContent.shouldShowAddAllShoppingListProductToCart,
                  iconRes = 2131231218,
                  isLoading = listContent.isAddingAllShoppingListProductToCart,
                )
              }
            }
          } else {
            ShoppingListsContent(
              lazyListState = lazyListState,
              topPadding = with(density) { headerHeight.toDp() },
              onCreateShoppingListClick = { onCreateShoppingListRequested() },
              onShoppingListClick = { shoppingList -> onOpenShoppingListRequested(shoppingList) },
              onShoppingListCreated = { shoppingListName ->
                productListViewModel.showShoppingListSnack(
                  Snack(
                    SnackType.SUCCESS,
                    activity?.resources?.getString(2132018781, shoppingListName) ?: "",
                  )
                )
              },
              onShoppingListsDisplayed = {},
              onToastDismissRequested = { productListViewModel.toastHandler.hide() },
              onLoginClick = { onLoginRequested() },
              onCreateAccountClick = { onCreateAccountRequested() },
              onRefresh = productListViewModel::refreshShoppingLists,
            )
          }

          // The overlay comes after the list in the Box, so it draws on top of it. Its offset is
          // read inside the offset lambda during placement, so scroll-driven changes move it
          // without recomposing the screen.
          ProductListOverlay(
            Modifier
              .offset { IntOffset(0, overlayOffset.floatValue.roundToInt()) }
              .fillMaxWidth()
              .focusRequester(focusRequester)
              .focusable()
              .semantics { traversalIndex = 1f },
            when (parametersUiState.productListContext) {
              ProductListContext.FAVORITES -> LandingSection.FavoriteSection
              ProductListContext.SHOP -> LandingSection.ShopSection
              else -> LandingSection.CategorySection
            },
            overlayUiState.title,
            overlayUiState.headerContent,
            overlayUiState.productsCount,
            overlayUiState.topFilters,
            overlayUiState.bottomFilters,
            overlayUiState.numberOfFilterApplied,
            onFiltersClicked,
            { facetValue ->
              if (parametersUiState.productListContext.isCategory()) {
                val category = productListViewModel.categoryForFacetValue(facetValue)
                if (category != null) {
                  val id = category.id
                  if (id != null) {
                    navigateToCategory(
                      ProductListNavigationRequest(
                        categoryId = id,
                        productListContext = parametersUiState.productListContext,
                        isFromOpeco = parametersUiState.isFromOpeco,
                        comesFromFragmentContainer = parametersUiState.comesFromFragmentContainer,
                        isFromNavigationFacet = true,
                      )
                    )
                  }
                }
              } else {
                productListViewModel.onFacetValueClicked(facetValue)
              }
              if (!facetValue.isSelected) {
                productListViewModel.trackFacetSelection(facetValue.label)
              }
            },
            { facetValue ->
              if (!facetValue.isSelected) {
                productListViewModel.trackFacetSelection(facetValue = facetValue)
              }
              productListViewModel.onFacetValueClicked(facetValue)
            },
            { height -> filtersBarHeight = height.toFloat() },
            { height -> headerHeight = height.toFloat() },
            overlayUiState.isBottomSeparatorDisplayed,
            {
              productListViewModel.overlayHandler.updateIsFavoriteOptionSelected(true)
              productListViewModel.overlayHandler.showContent()
            },
            {
              productListViewModel.overlayHandler.updateIsFavoriteOptionSelected(false)
              productListViewModel.overlayHandler.hideContent()
            },
            overlayUiState.areAllFiltersHidden,
            false,
            overlayUiState.isFavoriteOptionSelected,
            { navigateToSearchRequested("tabbar rayons") },
          )

          // LaunchedEffect(Unit) runs once each time this branch enters composition, not on every
          // recomposition. It scrolls to item 0 and resets the overlay to fully shown, but this is
          // skipped while all shopping list products are being added, which keeps the list
          // position during that operation.
          if (listContent.isLoading) {
            if (!listContent.isAddingAllShoppingListProductToCart) {
              LaunchedEffect(Unit) {
                lazyListState.scrollToItem(0)
                overlayOffset.floatValue = 0f
              }
            }
            LoadingOverlay(isLoading = true)
          }

          // The onboarding banner is never shown on tablets. Its display, click and close are each
          // reported to the ViewModel, and a click also navigates first.
          if (listContent.shouldShowTinderOnboardingBanner && !isTablet) {
            TinderOnboardingBanner(
              Modifier
                .align(Alignment.BottomCenter)
                .padding(20.dp)
                .onVisible { productListViewModel.onTinderBannerDisplayed() },
              {
                navigateToTinderNews()
                productListViewModel.onTinderBannerClicked()
              },
              { productListViewModel.onTinderBannerClosed() },
            )
          }
        }

        // Login and sign-up dismiss the popin, track the click, then navigate; close and
        // outside-click track first, then dismiss.
        if (listContent.shouldShowLoginToShopPopin) {
          LoginToShopPopin(
            onLoginClick = {
              productListViewModel.dismissLoginToShopPopin()
              productListViewModel.trackPopinClick(PopinPanelType.LOGIN_TO_SHOP_POPIN, "connexion")
              onLoginRequested()
            },
            onSignUpClick = {
              productListViewModel.dismissLoginToShopPopin()
              productListViewModel.trackPopinClick(PopinPanelType.LOGIN_TO_SHOP_POPIN, "inscription")
              onCreateAccountRequested()
            },
            onCloseClick = {
              productListViewModel.trackPopinClick(PopinPanelType.LOGIN_TO_SHOP_POPIN, PopinCtaType.CLOSE.value)
              productListViewModel.dismissLoginToShopPopin()
            },
            onOutsideClick = {
              productListViewModel.trackPopinClick(
                PopinPanelType.LOGIN_TO_SHOP_POPIN,
                PopinCtaType.OUTSIDE_CLOSURE.value,
              )
              productListViewModel.dismissLoginToShopPopin()
            },
          )
        }

        // The shop bars are composed after the Box in the Scaffold content, so they are drawn
        // above it. The header bar reports shopBarHeight, and the title bar expands in or shrinks
        // out as isShopTitleVisible changes.
        if (listContent.productListContext.isShop()) {
          ShopHeaderBar(
            modifier = Modifier.onSizeChanged { size -> shopBarHeight = size.height.toFloat() },
            backgroundColor = AppColors.background,
            onCloseClick = onCloseRequested,
            onCartClick = onCartDetailRequested,
          )
          AnimatedVisibility(
            visible = isShopTitleVisible,
            enter = expandVertically(),
            exit = shrinkVertically(),
          ) {
            ShopTitleBar(
              Modifier,
              overlayUiState.title,
              onCloseClick = onCloseRequested,
              onCartClick = onCartDetailRequested,
            )
          }
        }
      }
    }

    // The toast sits in a full-size box padded by navigation bar insets, so a 32 dp bottom margin
    // is measured from above the navigation bar.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .windowInsetsPadding(WindowInsets.navigationBars),
    ) {
      ToastComponent(
        Modifier
          .align(Alignment.BottomCenter)
          .padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
        productListViewModel.toastHandler,
        toastUiState,
      )
    }
  }
}

/**
 * Returns the first element of type T, so one match is required and any later duplicates are
 * ignored. An empty match turns NoSuchElementException into a generic Exception that names the
 * missing type.
 */
private inline fun <reified T> Iterable<*>.firstUiStateOf(): T =
  try {
    filterIsInstance<T>().first()
  } catch (e: NoSuchElementException) {
    throw Exception(
      "There is no uiState matching type ${T::class.simpleName}, please check your usage of CombinedStateFlowBuilder"
    )
  }

/**
 * Four contexts map to their own provenance; SHOP and every context not listed fall through to
 * BOUTIQUE.
 */
private fun ProductListContext.toFiltersPickerProvenance(): FiltersPickerProvenance =
  when (this) {
    ProductListContext.FAVORITES -> FiltersPickerProvenance.FAVORITE
    ProductListContext.SEARCH -> FiltersPickerProvenance.SEARCH
    ProductListContext.SHOPPING_LIST -> FiltersPickerProvenance.SHOPPING
    ProductListContext.CATEGORY -> FiltersPickerProvenance.RAYON
    else -> FiltersPickerProvenance.BOUTIQUE
  }

