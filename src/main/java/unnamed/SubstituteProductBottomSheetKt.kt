/*
 * Shows a modal bottom sheet of products for one of three opening contexts, built on the shared
 * product list composable. SubstituteProductBottomSheet chooses the title from the context,
 * remembers a focus requester that the header's title attaches to, and hosts BottomSheetHeader as
 * the drag handle with ModalBottomSheetContent as the body. Callbacks pass through unchanged to
 * ProductListContent. List features the sheet does not use are switched off with empty lists,
 * nulls, false flags or no-op lambdas. Screen readers move from the title to the close button and
 * then into the list.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import com.lanlevio.chronodrive.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.IncentiveMessage
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductInCart
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCrossSellEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductLvOfferEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.TrackingEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.kamino.SponsoredItemsUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.substitute.SubstituteProductContext

/**
 * Swiping the sheet away or tapping outside it goes through onDismissRequest, and the header's
 * close icon calls the same callback, so every dismissal path reaches
 * onDismissSubstituteProductRequested.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubstituteProductBottomSheet(
    modifier: Modifier = Modifier,
    products: List<ProductUiModel>,
    model: SponsoredItemsUiModel?,
    incentiveMessages: List<IncentiveMessage>,
    openingContext: SubstituteProductContext,
    productsInCart: List<ProductInCart>,
    isSubstituteEnabled: Boolean,
    isCartEditable: Boolean,
    isOnDemand: Boolean,
    onDismissSubstituteProductRequested: () -> Unit,
    cartEvent: (ProductCartEvent) -> Unit,
    onToggleFavoriteRequested: (ProductUiModel) -> Unit,
    onSeeProductDetailRequested: (ProductUiModel, Int) -> Unit,
    onReplacementProductRequested: (ean13: String, keywords: List<String>) -> Unit,
    lvOfferEvent: (ProductLvOfferEvent) -> Unit,
    crossSellEvent: (ProductCrossSellEvent) -> Unit,
    trackingEvent: (TrackingEvent) -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet opens straight to its expanded state and has no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The when is an argument expression with no else branch, so it must name every
    // SubstituteProductContext value, and adding a value means choosing its title resource here;
    // for example, REPLACEMENT shows the substitute product title.
    val title: String = stringResource(
        id = when (openingContext) {
            SubstituteProductContext.LVD -> R.string.fragment_sponsored_title
            SubstituteProductContext.CROSS_SELL -> R.string.fragment_cross_sell_title
            SubstituteProductContext.REPLACEMENT -> R.string.substitute_product_title
        }
    )
    // Moves focus to the title once the sheet is shown
    val focusRequester = remember { FocusRequester() }.also { focusRequester ->
        LaunchedEffect(key1 = sheetState.isVisible) {
            // The effect is keyed on the sheet's visibility, so this check runs again when the
            // sheet becomes visible; focus moves once the sheet is shown.
            if (sheetState.isVisible) {
                // The target is the title text in BottomSheetHeader, which carries this requester
                // and is made focusable.
                focusRequester.requestFocus()
            }
        }
    }
    // statusBarsPadding keeps the sheet clear of the status bar. Passing the header as dragHandle
    // puts it at the top of the sheet in place of the default handle.
    ModalBottomSheet(
        onDismissRequest = onDismissSubstituteProductRequested,
        modifier = modifier
            .statusBarsPadding()
            .fillMaxWidth(),
        sheetState = sheetState,
        containerColor = ThemeColors.surface,
        dragHandle = { BottomSheetHeader(focusRequester, title, onDismissSubstituteProductRequested) }
    ) {
        // Arguments are positional and follow ModalBottomSheetContent's order, which differs from
        // this function's: productsInCart comes before incentiveMessages, and
        // onReplacementProductRequested comes after crossSellEvent. The three Booleans share a
        // type, so swapping them would still compile.
        ModalBottomSheetContent(
            products, model, productsInCart, incentiveMessages, isSubstituteEnabled,
            isCartEditable, isOnDemand, cartEvent, onToggleFavoriteRequested, onSeeProductDetailRequested,
            lvOfferEvent, crossSellEvent, onReplacementProductRequested, trackingEvent
        )
    }
}

/**
 * Renders the title row with a divider beneath it; the close icon is wired to onDismiss through
 * noRippleClickable.
 */
@Composable
private fun BottomSheetHeader(focusRequester: FocusRequester, title: String, onDismiss: () -> Unit) =
    Column {
        // Title & Close button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The focusRequester modifier sits before focusable so the focus request lands on this
            // text. weight(1f) gives the title whatever width the close icon leaves, and long
            // titles end in an ellipsis on one line. It is marked as a heading with traversalIndex
            // 1, so it is read before the close button at index 2.
            AppText(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .focusable()
                    .padding(vertical = 16.dp)
                    .weight(1f)
                    .semantics(properties = {
                        heading()
                        traversalIndex = 1f
                    }),
                text = title,
                style = TypographyStyles.bodyMedium,
                color = ThemeColors.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Close Button
            Image(
                painter = painterResource(id = R.drawable.ic_close_primary_24),
                contentDescription = stringResource(id = R.string.close),
                modifier = Modifier
                    .noRippleClickable(onDismiss)
                    .semantics(properties = {
                        role = Role.Button
                        traversalIndex = 2f
                    })
            )
        }
        // hideFromAccessibility keeps screen readers from stopping on this purely visual divider.
        HorizontalDivider(
            thickness = 1.dp,
            color = ThemeColors.divider,
            modifier = Modifier
                .semantics(properties = {
                    hideFromAccessibility()
                })
        )
    }

/**
 * Sets up ProductListContent for the sheet. Only products, sponsored items, cart contents,
 * incentive messages, the three flags and the event callbacks come from the caller. Banners,
 * filters, feedback, paging and the other extras are fixed to empty, null, false or no-op values.
 */
@Composable
private fun ModalBottomSheetContent(
    products: List<ProductUiModel>,
    model: SponsoredItemsUiModel?,
    productsInCart: List<ProductInCart>,
    incentiveMessages: List<IncentiveMessage>,
    isSubstituteEnabled: Boolean,
    isCartEditable: Boolean,
    isOnDemand: Boolean,
    cartEvent: (ProductCartEvent) -> Unit,
    onToggleFavoriteRequested: (ProductUiModel) -> Unit,
    onSeeProductDetailRequested: (ProductUiModel, Int) -> Unit,
    lvOfferEvent: (ProductLvOfferEvent) -> Unit,
    crossSellEvent: (ProductCrossSellEvent) -> Unit,
    onReplacementProductRequested: (ean13: String, keywords: List<String>) -> Unit,
    trackingEvent: (TrackingEvent) -> Unit,
) {
    // A new list state is remembered here, so scrolling starts at the top whenever this content
    // enters composition. The traversal group at index 3 makes screen readers finish the header
    // first. Several inputs are renamed on the way: isFavoritesOrShoppingList is true only when
    // substitutes are disabled, isCartEditable drives isTemporaryMessageActivated, and isOnDemand
    // drives isAnimationEnabled. onReplacementProductRequested receives whatever ean13 and
    // keywords ProductListContent passes to onProductImpressions.
    ProductListContent(
        modifier = Modifier
            .background(ThemeColors.divider)
            .semantics(properties = {
                isTraversalGroup = true
                traversalIndex = 3f
            }),
        lazyListState = rememberLazyListState(),
        contentPadding = PaddingValues(),
        products = products,
        sponsoredItems = model,
        productsInCart = productsInCart,
        incentiveMessages = incentiveMessages,
        productIdsThatShouldShowCrossSellBanner = emptyList(),
        featuredSell = null,
        bubbleMessage = null,
        cmsSearchBanner = null,
        isTablet = false,
        isFavoritesOrShoppingList = !isSubstituteEnabled,
        isLoadingMoreProducts = false,
        shouldShowClientFeedback = false,
        pushListItems = emptyList(),
        areAllFiltersHidden = true,
        isTemporaryMessageActivated = isCartEditable,
        isAnimationEnabled = isOnDemand,
        huntingGameInfos = null,
        onCartEvent = cartEvent,
        onProductAction = onToggleFavoriteRequested,
        onProductIdSelected = {},
        onSeeProductDetail = onSeeProductDetailRequested,
        onOnDemandPopinEvent = {},
        onLvOfferEvent = lvOfferEvent,
        onCrossSellEvent = crossSellEvent,
        onProductImpressions = onReplacementProductRequested,
        onLoadMore = {},
        onBannerEvent = {},
        onClientFeedbackEvent = {},
        onDeeplinkClicked = { _, _ -> },
        onTrackingEvent = trackingEvent
    )
}
