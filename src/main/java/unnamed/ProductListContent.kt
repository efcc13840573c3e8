/*
 * Builds the product list as a single LazyColumn. Optional header items appear only when their
 * input is present, each under a fixed key. Then come the display rows, dispatched by runtime type
 * to a product card, a Kamino placement, a push list banner (hunting game or image) or a feedback
 * row. A loader item closes the list. Impressions and visibility events fire from LaunchedEffect
 * when an item enters composition. Clicks only call back, since the cart, selection and paging
 * state all belong to the caller. Paging is driven by a derived end-of-list flag rather than by
 * scroll callbacks.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.compose.ui.product_list.models.FeaturedSellUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.HuntingGameUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.IncentiveMessage
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductInCart
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductBannerEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductClientFeedbackEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCrossSellEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductLvOfferEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.TrackingEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.kamino.KaminoElementUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.kamino.SponsoredItemsUiModel
import com.lanlevio.chronodrive.model.api.cms.banner.common.CmsFeaturedSectionBannerContent
import com.lanlevio.chronodrive.model.api.cms.bubble.CmsBubbleMessageContent
import com.lanlevio.chronodrive.model.api.cms.pushlist.PushListBanner
import com.lanlevio.chronodrive.model.category.ClientFeedbackType
import com.lanlevio.chronodrive.model.category.kamino.KaminoBillboard
import com.lanlevio.chronodrive.model.category.kamino.KaminoSword
import com.lanlevio.chronodrive.model.category.kamino.KaminoTotem
import com.lanlevio.chronodrive.model.product.ClientFeedback

/**
 * The product list's rows: the featured sell and the CMS bubble and banner on top, then the
 * products with the push lists, sponsored (Kamino) placements and the search feedback placed
 * among them ([ProductListUiState.buildDisplayList]), and the loader of the next page. Reaching the
 * end of the list asks for the next page.
 */
@Composable
fun ProductListContent(
    modifier: Modifier = Modifier,
    lazyListState: LazyListState,
    contentPadding: PaddingValues,
    products: List<ProductUiModel>,
    sponsoredItems: SponsoredItemsUiModel?,
    productsInCart: List<ProductInCart>,
    incentiveMessages: List<IncentiveMessage>,
    productIdsThatShouldShowCrossSellBanner: List<String>,
    featuredSell: FeaturedSellUiModel?,
    bubbleMessage: CmsBubbleMessageContent?,
    cmsSearchBanner: CmsFeaturedSectionBannerContent?,
    isTablet: Boolean,
    isFavoritesOrShoppingList: Boolean,
    isLoadingMoreProducts: Boolean,
    shouldShowClientFeedback: Boolean,
    pushListItems: List<PushListBanner>?,
    areAllFiltersHidden: Boolean,
    isTemporaryMessageActivated: Boolean,
    isAnimationEnabled: Boolean,
    huntingGameInfos: HuntingGameUiModel?,
    onCartEvent: (ProductCartEvent) -> Unit,
    onProductAction: (ProductUiModel) -> Unit,
    onProductIdSelected: (String) -> Unit,
    onSeeProductDetail: (ProductUiModel, Int) -> Unit,
    onOnDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    onLvOfferEvent: (ProductLvOfferEvent) -> Unit,
    onCrossSellEvent: (ProductCrossSellEvent) -> Unit,
    onProductImpressions: (String, List<String>) -> Unit,
    onLoadMore: () -> Unit,
    onBannerEvent: (ProductBannerEvent) -> Unit,
    onClientFeedbackEvent: (ProductClientFeedbackEvent) -> Unit,
    onDeeplinkClicked: (String, String?) -> Unit,
    onTrackingEvent: (TrackingEvent) -> Unit,
) {
    // The display list is rebuilt only when one of these four inputs changes. Cart contents,
    // incentive messages or loading flags changing recompose the rows but keep the same list
    // object.
    val rows = remember(products, sponsoredItems, pushListItems, shouldShowClientFeedback) {
        // The last two arguments are constants rather than parameters of this function, so callers
        // cannot vary them.
        ProductListUiState.buildDisplayList(products, sponsoredItems, pushListItems, shouldShowClientFeedback, false, 1)
    }
    // The next page is asked once the last row is in view.
    val isAtEnd by remember(lazyListState) {
        // derivedStateOf reads the layout info on every scroll frame but notifies readers only
        // when the boolean flips, so scrolling does not recompose this function frame by frame.
        // remember(lazyListState) recreates the derivation if a different state object is passed.
        derivedStateOf {
            // With nothing laid out, such as an empty list before the first measure, last is null
            // and the flag stays false.
            val last = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
            // totalItemsCount counts every LazyColumn item, headers and loader included. For
            // example, featured sell, bubble and 20 rows make 22 items, so the end is reached when
            // the last visible index is 21 or more. A list shorter than the screen is at its end
            // on its first layout.
            last != null && last.index >= lazyListState.layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on the flag, the effect restarts on each change but calls onLoadMore only on the
    // switch to true. Staying at the end does not call it again; the flag must first drop to
    // false, for instance when appended rows push the end out of view.
    LaunchedEffect(isAtEnd) {
        if (isAtEnd) onLoadMore()
    }

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = lazyListState,
        contentPadding = contentPadding,
    ) {
        // Header items use fixed string keys, which must stay distinct from each other within this
        // LazyColumn.
        if (featuredSell != null) {
            // This item exists only while featuredSell is non-null, so it shifts every later item
            // index by one when it appears or disappears.
            item(key = "featured_sell") {
                // FeaturedSell scrolls its own column (its tracking reads that scroll), which needs
                // a bounded height: the screen's at most, within which it takes its content's.
                FeaturedSell(
                    modifier = Modifier.heightIn(max = LocalConfiguration.current.screenHeightDp.dp),
                    featuredSell = featuredSell,
                    isLarge = isTablet,
                    showIncentive = isAnimationEnabled,
                    isHighlighted = false,
                    onSeeProductDetailRequested = onSeeProductDetail,
                    cartEvent = onCartEvent,
                    productsInCart = productsInCart,
                    incentiveMessages = incentiveMessages,
                    onDemandPopinEvent = onOnDemandPopinEvent,
                    trackingEvent = onTrackingEvent,
                    lvOfferEvent = onLvOfferEvent,
                )
            }
        }
        // A null message, or one whose mainText() is null or empty, adds no item at all rather
        // than an empty bar.
        val bubbleText = bubbleMessage?.mainText()
        if (!bubbleText.isNullOrEmpty()) {
            item(key = "bubble_message") {
                AppText(
                    text = bubbleText,
                    style = TypographyStyles.body2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ThemeColors.infoBackground)
                        .padding(16.dp),
                )
            }
        }
        // Like the bubble, this item is added only when the banner exists, so header count, and
        // with it the end-of-list index, depends on these three inputs.
        if (cmsSearchBanner != null) {
            item(key = "cms_search_banner") {
                // Sends the visibility event when the item enters composition and again if the
                // banner object changes. Lazy items leave composition off screen, so scrolling
                // away and back can send it again.
                LaunchedEffect(cmsSearchBanner) { onBannerEvent(ProductBannerEvent.OnCmsSearchBannerVisible(cmsSearchBanner, isTablet)) }
                // url(isTablet) chooses the image variant, and the click event carries the same
                // flag.
                AsyncImage(
                    model = cmsSearchBanner.url(isTablet),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable { onBannerEvent(ProductBannerEvent.OnCmsSearchBannerClicked(cmsSearchBanner, isTablet)) },
                )
            }
        }
        // index is the row's position in the display list. It is neither the product position nor
        // the LazyColumn index, which also counts the header items above.
        itemsIndexed(rows) { index, row ->
            when (row) {
                is ProductUiModel -> {
                    // The product position is looked up in products because rows interleave other
                    // elements. With rows [p0, pushList, p1], p1 has index 2 here but position 1.
                    // indexOf compares by equality, takes the first match, and gives -1 for a row
                    // not found in products.
                    val position = products.indexOf(row)
                    // Keyed on the product id, so recompositions with an updated model (quantity,
                    // loading flag) do not repeat the impression, while a different product in
                    // this slot does.
                    LaunchedEffect(row.originalProduct.id) {
                        onTrackingEvent(TrackingEvent.TrackProductImpression(row.originalProduct, position))
                    }
                    // Cart lines are matched by product id. With no match the card shows quantity
                    // 0 and a default maximum of 999.
                    val inCart = productsInCart.firstOrNull { it.id == row.originalProduct.id }
                    ProductPlot(
                        modifier = Modifier.noRippleClickable {
                            // The order is fixed: record the selected id, track the click, then
                            // navigate, so the selection is set before the detail is requested.
                            onProductIdSelected(row.originalProduct.id)
                            onTrackingEvent(TrackingEvent.TrackClickProduct(row.originalProduct, position))
                            onSeeProductDetail(row, position)
                        },
                        product = row,
                        quantity = inCart?.quantity ?: 0,
                        maxQuantityPermitted = inCart?.maxQuantity ?: 999,
                        cartItemIncentiveAnimation = incentiveMessages.firstOrNull { it.productId == row.originalProduct.id }?.message,
                        isLoadingLoyaltyTransfer = row.isLvOfferLoading,
                        isCoupleActive = false,
                        isFocused = false,
                        isHighlighted = true,
                        onDemandPopinEvent = onOnDemandPopinEvent,
                        onAddQuantityRequested = { onCartEvent(ProductCartEvent.AddQuantity(row, position, false)) },
                        onRemoveQuantityRequested = { onCartEvent(ProductCartEvent.RemoveQuantity(row, position)) },
                        onToggleFavoriteRequested = onProductAction,
                        onRemoveFromShoppingListRequested = { onProductAction(row) },
                        onLvOfferRequested = { onLvOfferEvent(ProductLvOfferEvent.AddLvOffer(row, position)) },
                        onDismissLvOfferMessageRequested = {
                            onLvOfferEvent(ProductLvOfferEvent.DismissLvOfferMessage(row.originalProduct.id))
                        },
                        shouldShowRoundUpSponsoredPopin = row.isSponsored,
                        onCrossSellBannerDismissRequested = {
                            onCrossSellEvent(ProductCrossSellEvent.DismissCrossSellBanner(row.originalProduct.id))
                        },
                        onNavigateToCrossSellRequested = {
                            onCrossSellEvent(
                                ProductCrossSellEvent.NavigateToCrossSell(
                                    row.originalProduct.id,
                                    row.complementaryProducts.orEmpty(),
                                    isTablet,
                                )
                            )
                        },
                        onNavigateToLvdRequested = {
                            onLvOfferEvent(
                                ProductLvOfferEvent.NavigateToLvd(
                                    row.originalProduct.id,
                                    row.complementaryProducts.orEmpty(),
                                    row.originalProduct.animationLabel().orEmpty(),
                                )
                            )
                        },
                        onReplacementProductRequested = {
                            onProductImpressions(row.originalProduct.id, row.substitutionProducts.orEmpty())
                        },
                        trackingEvent = onTrackingEvent,
                    )
                    // The divider sits inside the product's item, so it scrolls and disappears
                    // with the card. Kamino, push list and feedback rows get none.
                    HorizontalDivider(color = DividerColor)
                }

                is KaminoElementUiModel -> KaminoRow(
                    element = row,
                    index = index,
                    isTablet = isTablet,
                    productsInCart = productsInCart,
                    incentiveMessages = incentiveMessages,
                    lazyListState = lazyListState,
                    onSeeProductDetail = onSeeProductDetail,
                    onCartEvent = onCartEvent,
                    onOnDemandPopinEvent = onOnDemandPopinEvent,
                    onTrackingEvent = onTrackingEvent,
                    onLvOfferEvent = onLvOfferEvent,
                )

                is PushListBanner if row.isHuntingGameBanner() && huntingGameInfos != null ->
                    HuntingGamePushListRow(row, huntingGameInfos, isTablet, onBannerEvent)

                is PushListBanner -> {
                    // Same visibility rule as the CMS search banner: once per entry into
                    // composition, and again when the banner object changes.
                    LaunchedEffect(row) { onBannerEvent(ProductBannerEvent.OnPushListBannerVisible(row, isTablet)) }
                    // When cmsPushListContent or its pushList is null, the image model and
                    // description are both null.
                    AsyncImage(
                        model = row.cmsPushListContent?.pushList?.url(isTablet),
                        contentDescription = row.cmsPushListContent?.pushList?.accessibilityDescription(),
                        contentScale = ContentScale.FillWidth,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .noRippleClickable {
                                // The click event is sent for every tap, even when no deeplink
                                // follows.
                                onBannerEvent(ProductBannerEvent.OnPushListBannerClicked(row, isTablet))
                                // Navigation happens only when the push list and its redirect are
                                // both present. The campaign name goes along and may be null.
                                row.cmsPushListContent?.pushList?.let { pushList -> pushList.redirect()?.let { onDeeplinkClicked(it, pushList.campaignName()) } }
                            },
                    )
                }

                is ClientFeedback -> {
                    // Keyed on Unit, the impression is sent once each time this row enters
                    // composition, whatever the row's content.
                    LaunchedEffect(Unit) { onClientFeedbackEvent(ProductClientFeedbackEvent.OnTrackClientFeedbackImpression) }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                    ) {
                        // The three choices are always shown in this order, each labelled with its
                        // type's trackingValue.
                        listOf(ClientFeedbackType.NEGATIVE, ClientFeedbackType.NEUTRAL, ClientFeedbackType.POSITIVE).forEach { type ->
                            AppText(
                                text = type.trackingValue,
                                style = LabelTextStyle,
                                modifier = Modifier
                                    .noRippleClickable {
                                        // The caller receives the chosen type and this row's index
                                        // in the display list, not a product position.
                                        onClientFeedbackEvent(ProductClientFeedbackEvent.OnCloseClientFeedbackView(type, index))
                                    }
                                    .padding(8.dp),
                            )
                        }
                    }
                }
            }
        }
        // While shown, the loader adds one more item to totalItemsCount, which moves the
        // end-of-list index used by the paging flag.
        if (isLoadingMoreProducts) {
            item(key = "loader") {
                Box(Modifier.fillMaxWidth()) { ProductLoader() }
            }
        }
    }
}

/** A sponsored placement among the products: a billboard, a totem (or break zone) or a sword. */
@Composable
private fun KaminoRow(
    element: KaminoElementUiModel,
    index: Int,
    isTablet: Boolean,
    productsInCart: List<ProductInCart>,
    incentiveMessages: List<IncentiveMessage>,
    lazyListState: LazyListState,
    onSeeProductDetail: (ProductUiModel, Int) -> Unit,
    onCartEvent: (ProductCartEvent) -> Unit,
    onOnDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    onTrackingEvent: (TrackingEvent) -> Unit,
    onLvOfferEvent: (ProductLvOfferEvent) -> Unit,
) {
    // Tracking is keyed on the element's key, so recomposing the same placement does not repeat
    // the view event. It runs before the type check below, so an element of an unhandled type is
    // still tracked.
    LaunchedEffect(element.kaminoElement.getKey()) { onTrackingEvent(TrackingEvent.TrackKaminoView(element.kaminoElement)) }
    // Binding kaminoElement in the when smart-casts it for each branch. Types other than these
    // three render nothing. All three views get the row index and the list's scroll state, and the
    // sword's layout flag is the inverse of isTablet.
    when (val kaminoElement = element.kaminoElement) {
        is KaminoBillboard -> KaminoBillboardView(
            products = element.products.orEmpty(),
            kaminoBillboard = kaminoElement,
            isWide = isTablet,
            index = index,
            isLoading = false,
            isEnabled = true,
            productsInCart = productsInCart,
            incentiveMessages = incentiveMessages,
            parentScrollState = lazyListState,
            onSeeProductDetailRequested = onSeeProductDetail,
            cartEvent = onCartEvent,
            onDemandPopinEvent = onOnDemandPopinEvent,
            trackingEvent = onTrackingEvent,
            lvOfferEvent = onLvOfferEvent,
        )

        is KaminoTotem -> KaminoTotemView(
            products = element.products,
            kaminoTotem = kaminoElement,
            isExpanded = isTablet,
            position = index,
            shouldShowBadges = true,
            shouldShowPrices = true,
            productsInCart = productsInCart,
            incentiveMessages = incentiveMessages,
            parentScrollState = lazyListState,
            onSeeProductDetailRequested = onSeeProductDetail,
            cartEvent = onCartEvent,
            onDemandPopinEvent = onOnDemandPopinEvent,
            trackingEvent = onTrackingEvent,
            lvOfferEvent = onLvOfferEvent,
        )

        is KaminoSword -> KaminoSwordView(
            list = element.products.orEmpty(),
            kaminoSword = kaminoElement,
            isStacked = !isTablet,
            index = index,
            productsInCart = productsInCart,
            incentiveMessages = incentiveMessages,
            parentScrollState = lazyListState,
            showQuantity = true,
            showPrice = true,
            onSeeProductDetailRequested = onSeeProductDetail,
            cartEvent = onCartEvent,
            onDemandPopinEvent = onOnDemandPopinEvent,
            trackingEvent = onTrackingEvent,
            lvOfferEvent = onLvOfferEvent,
        )

        else -> Unit
    }
}
