/*
 * Renders a horizontal row of product tiles for one kamino element and picks one of three tile
 * composables from isExpanded and isInteractive. A single remembered scroll state feeds
 * scroll-direction tracking, per-tile visibility tracking (together with the parent LazyListState)
 * and, in two of the layouts, the row's horizontal scrolling. For each product, the tile gets the
 * matching cart entry and incentive message by product id. Cart, popin, LV offer and tracking
 * events go back to the caller's callbacks. Cart and detail events carry the carousel's position,
 * while impressions carry the tile's index within this row.
 */
package unnamed

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.IncentiveMessage
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductInCart
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductLvOfferEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.TrackingEvent
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement

@Composable
internal fun ProductCarousel(
    modifier: Modifier = Modifier,
    products: List<ProductUiModel>?,
    kaminoElement: KaminoElement,
    position: Int,
    isExpanded: Boolean,
    isInteractive: Boolean = false,
    showAdvisoryPrice: Boolean,
    showAllBdiTags: Boolean,
    productsInCart: List<ProductInCart>,
    incentiveMessages: List<IncentiveMessage>,
    parentScrollState: LazyListState,
    onSeeProductDetailRequested: (ProductUiModel, Int) -> Unit,
    cartEvent: (ProductCartEvent) -> Unit,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    trackingEvent: (TrackingEvent) -> Unit,
    lvOfferEvent: (ProductLvOfferEvent) -> Unit
) {
    // The same state is read by ScrollTrackingHandler and rememberVisibilityTracker and is
    // attached by horizontalScroll. In the expanded non-interactive layout no scroll modifier uses
    // it, so its offset stays at the start there.
    val columnListState = rememberScrollState()
    // Gap between tiles: isExpanded=true with isInteractive=false gives 16.dp, and every other
    // combination, such as false/false or true/true, gives 8.dp.
    val margin = if (isExpanded && !isInteractive) 16.dp else 8.dp
    // Every direction the handler reports becomes a TrackKaminoScroll event tagged with this
    // carousel's kaminoElement.
    ScrollTrackingHandler(
        scrollState = columnListState,
        trackDirection = { direction ->
            trackingEvent(TrackingEvent.TrackKaminoScroll(kaminoElement, direction))
        }
    )
    // Yields a modifier for the whole row plus a function from tile index to that tile's modifier.
    // onVisible receives a tile index, which is looked up in products; if products is null,
    // nothing is tracked.
    val (carouselVisibilityModifier, visibilityModifiers) = rememberVisibilityTracker(
        scrollState = columnListState,
        lazyListState = parentScrollState,
        onVisible = { index ->
            products?.get(index)
                ?.let { trackingEvent(TrackingEvent.TrackProductImpression(it.originalProduct, index)) }
        }
    )
    // The caller's modifier is not applied to the Row. It is applied to every tile below instead,
    // and the Row starts from a fresh Modifier.
    Row(
        modifier = Modifier
            .addIf(!isInteractive) { fillMaxWidth() }
            .then(
                if (isExpanded && !isInteractive) {
                    // Expanded, non-interactive: fixed 516.dp height and start padding only, with
                    // no horizontalScroll, so this row does not scroll by itself.
                    Modifier
                        .height(516.dp)
                        .padding(start = 16.dp)
                } else if (isExpanded && isInteractive) {
                    // Expanded and interactive: scrollable with 20.dp padding on all sides and no
                    // height constraint.
                    Modifier
                        .horizontalScroll(columnListState)
                        .padding(20.dp)
                } else {
                    // Not expanded: IntrinsicSize.Max sizes the row to its tallest tile, and the
                    // fillMaxHeight on each legacy tile then stretches every tile to that height.
                    Modifier
                        .height(IntrinsicSize.Max)
                        .horizontalScroll(columnListState)
                        .padding(20.dp)
                }
            ).then(carouselVisibilityModifier),
        horizontalArrangement = Arrangement.spacedBy(margin)
    ) {
        // A null products list draws an empty row. index is the tile's place in products and is
        // what the visibility modifiers and the legacy tile receive.
        products?.forEachIndexed { index, currentProduct ->
            val productId = currentProduct.originalProduct.id
            // Linear scan by id: with no match, quantity falls back to 0 and maxQuantity to 999,
            // and with duplicate ids the first entry wins.
            val productInCart = productsInCart.firstOrNull { it.id == productId }
            val incentiveMessage = incentiveMessages.firstOrNull { it.productId == productId }?.message
            // Built once per tile and passed to whichever variant is chosen below, so all three
            // variants send the same dismiss and remove events.
            val dismissLvOfferMessage = {
                lvOfferEvent(ProductLvOfferEvent.DismissLvOfferMessage(productId))
            }
            // Uses the carousel's position, not the tile index, like the add and detail callbacks.
            val removeQuantity = {
                cartEvent(ProductCartEvent.RemoveQuantity(currentProduct, position))
            }
            // isExpanded && isInteractive is tested first, so the following isExpanded branch
            // covers only the non-interactive case, which matches the 516.dp row layout.
            if (isExpanded && isInteractive) {
                // Mini tile
                ProductPlotMini(
                    modifier = modifier
                        .noRippleClickable { onSeeProductDetailRequested(currentProduct, position) }
                        .clip(RoundedCornerShape(8.dp))
                        .then(visibilityModifiers(index)),
                    product = currentProduct,
                    quantity = productInCart?.quantity ?: 0,
                    maxQuantity = productInCart?.maxQuantity ?: 999,
                    incentive = incentiveMessage,
                    isLoading = false,
                    isQuantityUpdating = false,
                    onAddQuantityRequested = {
                        cartEvent(ProductCartEvent.AddQuantity(currentProduct, position, false))
                    },
                    onRemoveQuantityRequested = removeQuantity,
                    onDismissLvOfferMessageRequested = dismissLvOfferMessage,
                    isCrossSellVisible = false,
                    onCrossSellBannerDismissRequested = {},
                    onNavigateToCrossSellRequested = {},
                    onDemandPopinEvent = onDemandPopinEvent,
                    trackingEvent = trackingEvent
                )
            } else if (isExpanded) {
                // Simple tile
                ProductPlotTablet(
                    modifier = modifier
                        .noRippleClickable { onSeeProductDetailRequested(currentProduct, position) }
                        .clip(RoundedCornerShape(8.dp))
                        .fillMaxHeight()
                        .then(visibilityModifiers(index)),
                    product = currentProduct,
                    quantity = productInCart?.quantity ?: 0,
                    maxQuantity = productInCart?.maxQuantity ?: 999,
                    animationIncentive = incentiveMessage,
                    isDescriptionLinkEnabled = showAdvisoryPrice,
                    shouldConfirmRemoval = false,
                    isCrossSellBannerDismissible = true,
                    isEnabled = true,
                    onDemandPopinEvent = onDemandPopinEvent,
                    onAddQuantityRequested = {
                        cartEvent(ProductCartEvent.AddQuantity(currentProduct, position, false))
                    },
                    onRemoveQuantityRequested = removeQuantity,
                    onToggleFavoriteRequested = {},
                    onRemoveFromShoppingListRequested = {},
                    onLvOfferRequested = {},
                    onDismissLvOfferMessageRequested = dismissLvOfferMessage,
                    isCrossSellBannerEnabled = false,
                    onCrossSellBannerDismissRequested = {},
                    onNavigateToCrossSellRequested = {},
                    onNavigateToLvdRequested = {},
                    onReplacementProductRequested = {},
                    trackingEvent = trackingEvent
                )
            } else {
                // Legacy
                ProductPlotSimple(
                    modifier = modifier
                        .noRippleClickable { onSeeProductDetailRequested(currentProduct, position) }
                        .clip(RoundedCornerShape(8.dp))
                        .fillMaxHeight()
                        .then(visibilityModifiers(index)),
                    product = currentProduct,
                    quantity = productInCart?.quantity ?: 0,
                    index = index,
                    incentive = incentiveMessage,
                    showCrossSellBanner = false,
                    dismissLVOfferMessage = true,
                    expanded = showAllBdiTags,
                    onAddQuantityRequested = {
                        cartEvent(ProductCartEvent.AddQuantity(currentProduct, position, false))
                    },
                    onRemoveQuantityRequested = removeQuantity,
                    onDismissLvOfferMessageRequested = dismissLvOfferMessage,
                    onCrossSellBannerDismissRequested = {},
                    onNavigateToCrossSellRequested = {},
                    onDemandPopinEvent = onDemandPopinEvent,
                    trackingEvent = trackingEvent
                )
            }
        }
    }
}
