/*
 * Renders product cards in one of three layouts chosen from two boolean resources, and wires each
 * card to cart and navigation callbacks. SearchProducts picks the layout and, for every product,
 * calls ProductItem with that product's position in the full list. ProductItem looks up the
 * product's cart quantity and incentive message by product id in the shared cart state, then
 * builds a ProductPlotSimple. Its add and remove callbacks emit ProductCartEvent values tagged
 * with the index. Cross-sell, offer-dismiss and tracking callbacks go to no-op helpers, so those
 * interactions have no effect here.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.dp

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductListCartUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.TrackingEvent
import com.lanlevio.chronodrive.model.product.Product

/**
 * Passes the wrapped domain Product, not the UI model, to the detail-navigation callback.
 */
private fun notifyProductDetailRequested(
    onSeeProductDetailRequested: (Product) -> Unit,
    product: ProductUiModel,
) {
    onSeeProductDetailRequested(product.originalProduct)
}

/**
 * Emits AddQuantity with a false third argument; the index travels both inside the event and as
 * the callback's second argument.
 */
private fun emitAddQuantity(
    cartEvent: (ProductCartEvent, Int) -> Unit,
    product: ProductUiModel,
    index: Int,
) {
    cartEvent(ProductCartEvent.AddQuantity(product, index, false), index)
}

/**
 * Decrement counterpart of emitAddQuantity; RemoveQuantity takes only the product and index.
 */
private fun emitRemoveQuantity(
    cartEvent: (ProductCartEvent, Int) -> Unit,
    product: ProductUiModel,
    index: Int,
) {
    cartEvent(ProductCartEvent.RemoveQuantity(product, index), index)
}

/**
 * These four helpers return Unit and ignore their input, so every card callback bound to them does
 * nothing.
 */
private fun noOpSecondaryAction() = Unit

private fun noOpTertiaryAction() = Unit

private fun onTrackingEvent(event: TrackingEvent) = Unit

private fun noOpAction() = Unit

@Composable
private fun ProductItem(
    modifier: Modifier = Modifier,
    model: ProductUiModel,
    index: Int,
    state: ProductListCartUiState,
    isClickable: Boolean,
    showLabels: Boolean,
    onSeeProductDetailRequested: (Product) -> Unit,
    cartEvent: (ProductCartEvent, Int) -> Unit,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
) {
    // Any state other than Content yields empty lists, so the card shows quantity 0 and no
    // incentive.
    val cartPairList =
        (state as? ProductListCartUiState.Content)?.productsInCart.orEmpty()
    val incentiveMessages =
        (state as? ProductListCartUiState.Content)?.incentiveMessages.orEmpty()
    // Matching is by original product id, and only the first matching cart entry or incentive
    // message is used.
    val cartItem = cartPairList.firstOrNull { it.id == model.originalProduct.id }
    val incentiveMessage = incentiveMessages.firstOrNull { it.productId == model.originalProduct.id }
    val animationIncentive = incentiveMessage?.message

    // The card's click handler requests product detail; quantity falls back to 0 when the product
    // has no cart entry.
    ProductPlotSimple(
        modifier = modifier
            .rippleClickable { notifyProductDetailRequested(onSeeProductDetailRequested, model) }
            .fillMaxHeight(),
        product = model,
        quantity = cartItem?.quantity ?: 0,
        index = index,
        incentive = animationIncentive,
        showCrossSellBanner = false,
        dismissLVOfferMessage = true,
        expanded = isClickable,
        onAddQuantityRequested = { emitAddQuantity(cartEvent, model, index) },
        onRemoveQuantityRequested = { emitRemoveQuantity(cartEvent, model, index) },
        onDismissLvOfferMessageRequested = { noOpAction() },
        onCrossSellBannerDismissRequested = { noOpSecondaryAction() },
        onNavigateToCrossSellRequested = { noOpTertiaryAction() },
        onDemandPopinEvent = onDemandPopinEvent,
        trackingEvent = { onTrackingEvent(it) }
    )
}

@Composable
fun SearchProducts(
    modifier: Modifier,
    products: List<ProductUiModel>,
    cartState: ProductListCartUiState,
    isClickable: Boolean,
    showLabels: Boolean,
    onSeeProductDetailRequested: (Product) -> Unit,
    cartEvent: (ProductCartEvent, Int) -> Unit,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
) {
    // Two-column grid, single row or single column, depending on the screen configuration
    val twoColumns = booleanResource(R.bool.config_product_multi_column)
    val wideLayout = booleanResource(R.bool.config_wide_layout)

    when {
        // Two columns on a non-wide screen: products are laid out in rows of two, and with an odd
        // count the last row holds a single card.
        twoColumns && !wideLayout ->
            Column(
                modifier = modifier.padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Five products chunk into [0,1], [2,3], [4]; IntrinsicSize.Max on the row plus
                // fillMaxHeight in each card makes both cards as tall as the taller one.
                products.chunked(2).forEach { pair ->
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Max),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Chunking drops list positions, so the index is recovered with indexOf on
                        // the full list, e.g. 3 for the second card of the second row.
                        pair.forEach { product ->
                            ProductItem(
                                model = product,
                                index = products.indexOf(product),
                                state = cartState,
                                isClickable = isClickable,
                                showLabels = showLabels,
                                onSeeProductDetailRequested = onSeeProductDetailRequested,
                                cartEvent = cartEvent,
                                onDemandPopinEvent = onDemandPopinEvent,
                            )
                        }
                    }
                }
            }

        // Two columns on a wide screen: every product goes in one horizontal row without wrapping,
        // each card matching the tallest card's height.
        twoColumns ->
            Row(
                modifier = modifier.height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                products.forEachIndexed { index, product ->
                    ProductItem(
                        model = product,
                        index = index,
                        state = cartState,
                        isClickable = isClickable,
                        showLabels = showLabels,
                        onSeeProductDetailRequested = onSeeProductDetailRequested,
                        cartEvent = cartEvent,
                        onDemandPopinEvent = onDemandPopinEvent,
                    )
                }
            }

        else -> Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Default single column: each card fills the width and uses its list position as
            // index.
            products.forEachIndexed { index, product ->
                ProductItem(
                    modifier = Modifier.fillMaxWidth(),
                    model = product,
                    index = index,
                    state = cartState,
                    isClickable = isClickable,
                    showLabels = showLabels,
                    onSeeProductDetailRequested = onSeeProductDetailRequested,
                    cartEvent = cartEvent,
                    onDemandPopinEvent = onDemandPopinEvent,
                )
            }
        }
    }
}
