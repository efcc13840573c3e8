/*
 * Renders a featured-sell block as a vertical scrolling column: an optional banner image from the
 * metadata, then one compact product row per product. Each row is wired to the cart, offer, detail
 * and tracking callbacks. Cart quantities and incentive texts are matched to products by id.
 * Impressions are reported through a visibility tracker on the shared scroll state, only for
 * non-sponsored blocks. Scroll-direction tracking is installed only for sponsored blocks.
 */
package unnamed

import coil.compose.AsyncImage
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.product_list.models.FeaturedSellUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.IncentiveMessage
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductInCart
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductLvOfferEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.TrackingEvent

/**
 * Holds no state besides the remembered scroll state; every change leaves through the callbacks,
 * and isHighlighted reaches each row as its quantity-updating flag.
 */
@Composable
fun FeaturedSell(
    modifier: Modifier = Modifier,
    featuredSell: FeaturedSellUiModel,
    isLarge: Boolean = false,
    showIncentive: Boolean,
    isHighlighted: Boolean,
    onSeeProductDetailRequested: (ProductUiModel, Int) -> Unit,
    cartEvent: (ProductCartEvent) -> Unit,
    productsInCart: List<ProductInCart>,
    incentiveMessages: List<IncentiveMessage>,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    trackingEvent: (TrackingEvent) -> Unit,
    lvOfferEvent: (ProductLvOfferEvent) -> Unit,
) {
    // One scroll state drives the column's scrolling, the visibility tracker and the sponsored
    // scroll handler, so all three see the same position.
    val featuredSellListState = rememberScrollState()
    // Yields a container modifier and a per-index row modifier factory; the callback gets a row
    // index that trackProductImpression uses to look up the product.
    val (visibilityModifier, itemVisibilityModifier) =
        rememberVisibilityTracker(featuredSellListState, null) { index ->
            trackProductImpression(featuredSell, trackingEvent, index)
        }

    // Null metadata counts as not sponsored, because null never equals the constant.
    val isSponsoredFeaturedSell = featuredSell.metadata?.type == FEATURED_SELL_TYPE_SPONSORED

    // Track Kamino scroll only for sponsored featured sell
    if (isSponsoredFeaturedSell) {
        // Since this call is conditional, the handler enters or leaves composition if the metadata
        // type changes.
        ScrollTrackingHandler(scrollState = featuredSellListState) { direction ->
            trackKaminoScroll(trackingEvent, featuredSell, direction)
        }
    }

    Column(
        modifier =
            modifier
                .verticalScroll(state = featuredSellListState)
                .padding(horizontal = 20.dp)
                .then(visibilityModifier),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Without metadata no image is drawn, but the product rows still render.
        featuredSell.metadata?.let { metadata ->
            val imageWidth = if (isLarge) LargeFeaturedSellWidth else DefaultImageSize
            val imageHeight = DefaultImageSize
            val fullUrl = metadata.imageUrl.orEmpty()
            var imageUrl = fullUrl
            val contentScale = ContentScale.Fit
            var alignment: Alignment = Alignment.Center

            // Sponsored images keep the raw URL and align to the start edge; others go through
            // ContentLinkResolver with the FEATURED_SELL source and stay centred.
            if (isSponsoredFeaturedSell) {
                imageUrl = fullUrl
                alignment = Alignment.CenterStart
            } else {
                val context = LocalContext.current
                imageUrl =
                    ContentLinkResolver.resolve(
                        context,
                        metadata.imageUrl.orEmpty(),
                        EligibilityResultSource.FEATURED_SELL,
                    )
            }

            // The same error drawable serves as the loading placeholder and the failure image.
            AsyncImage(
                modifier =
                    Modifier
                        .size(width = imageWidth, height = imageHeight)
                        .clip(RoundedCornerShape(16.dp)),
                model = imageUrl,
                contentDescription = metadata.accessibility,
                contentScale = contentScale,
                error = painterResource(R.drawable.home_carousel_ic_error),
                placeholder = painterResource(R.drawable.home_carousel_ic_error),
                alignment = alignment,
            )
        }

        // Null products render no rows; index is the position in this list, reused for detail,
        // cart events and visibility tracking.
        featuredSell.products?.forEachIndexed { index, product ->
            val productId = product.originalProduct.id
            // With no cart entry, the row shows quantity 0 and a max of 999.
            val productInCart = productsInCart.firstOrNull { it.id == productId }

            // The first match by product id wins; the message is dropped unless showIncentive is
            // true.
            val incentiveMessage =
                incentiveMessages.find { it.productId == productId }?.message

            // Rows never show loading or cross-sell, so the cross-sell callbacks do nothing.
            ProductPlotMini(
                modifier =
                    Modifier
                        .rippleClickable(
                            onClick = { onSeeProductDetailRequested(product, index) },
                        ).fillMaxWidth()
                        .then(itemVisibilityModifier(index)),
                product = product,
                quantity = productInCart?.quantity ?: 0,
                maxQuantity = productInCart?.maxQuantity ?: 999,
                incentive = incentiveMessage.takeIf { showIncentive },
                isLoading = false,
                isQuantityUpdating = isHighlighted,
                onAddQuantityRequested = {
                    cartEvent(
                        ProductCartEvent.AddQuantity(
                            product = product,
                            position = index,
                            isLvOffer = false,
                            featuredSellMetaData = featuredSell.metadata,
                        ),
                    )
                },
                onRemoveQuantityRequested = {
                    cartEvent(
                        ProductCartEvent.RemoveQuantity(
                            product = product,
                            position = index,
                            featuredSellMetaData = featuredSell.metadata,
                        ),
                    )
                },
                onDismissLvOfferMessageRequested = {
                    lvOfferEvent(ProductLvOfferEvent.DismissLvOfferMessage(productId = productId))
                },
                isCrossSellVisible = false,
                onCrossSellBannerDismissRequested = {},
                onNavigateToCrossSellRequested = {},
                onDemandPopinEvent = onDemandPopinEvent,
                trackingEvent = trackingEvent,
            )
        }
    }
}

/**
 * Matched case-sensitively against metadata.type, both here and in the impression helper.
 */
private const val FEATURED_SELL_TYPE_SPONSORED = "SPONSORED"
private val LargeFeaturedSellWidth = 356.dp
private val DefaultImageSize = 178.dp

/**
 * Invoked by the visibility tracker with a visible row's index.
 */
private fun trackProductImpression(
    featuredSell: FeaturedSellUiModel,
    trackingEvent: (TrackingEvent) -> Unit,
    index: Int,
) {
    // Only track organic featured sell products impressions
    if (featuredSell.metadata?.type != FEATURED_SELL_TYPE_SPONSORED) {
        // A null product list skips tracking; otherwise index is expected to be a valid position
        // in the list.
        featuredSell.products?.get(index)?.let { product ->
            trackingEvent(
                TrackingEvent.TrackProductImpression(
                    product.originalProduct,
                    index,
                    featuredSell.metadata,
                ),
            )
        }
    }
}

/**
 * Sends the direction string from ScrollTrackingHandler as the action, with kaminoElement null
 * when metadata is null.
 */
private fun trackKaminoScroll(
    trackingEvent: (TrackingEvent) -> Unit,
    featuredSell: FeaturedSellUiModel,
    direction: String,
) {
    trackingEvent(
        TrackingEvent.TrackKaminoScroll(
            kaminoElement = featuredSell.metadata?.kaminoElement,
            action = direction,
        ),
    )
}
