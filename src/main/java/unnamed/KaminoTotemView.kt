/*
 * Renders a sponsored totem as a media header plus a product carousel, in one of two layouts
 * chosen by isExpanded. The header shows the totem's first image if it has a URL, otherwise its
 * video component if a first video URL exists, otherwise nothing. Lists, flags and callbacks pass
 * unchanged to ProductCarousel. The on-demand popin callback is the exception: it always emits a
 * ShowKaminoPopin built from the totem's dsa.
 */
package unnamed

import coil.compose.AsyncImage
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.IncentiveMessage
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductInCart
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductLvOfferEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.TrackingEvent
import com.lanlevio.chronodrive.model.category.kamino.KaminoTotem
import com.lanlevio.chronodrive.model.common.Ratio

/**
 * products may be null and is handed to the carousel as is; isExpanded alone switches between the
 * overlay layout and the stacked layout.
 */
@Composable
fun KaminoTotemView(
    modifier: Modifier = Modifier,
    products: List<ProductUiModel>?,
    kaminoTotem: KaminoTotem,
    isExpanded: Boolean,
    position: Int,
    shouldShowBadges: Boolean,
    shouldShowPrices: Boolean,
    productsInCart: List<ProductInCart>,
    incentiveMessages: List<IncentiveMessage>,
    parentScrollState: LazyListState,
    onSeeProductDetailRequested: (ProductUiModel, Int) -> Unit,
    cartEvent: (ProductCartEvent) -> Unit,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    trackingEvent: (TrackingEvent) -> Unit,
    lvOfferEvent: (ProductLvOfferEvent) -> Unit
) {
    // Expanded layout: a full-height Box where the media fills the whole area and the carousel,
    // declared later, is drawn on top of it at the bottom centre.
    if (isExpanded) {
        Box(
            modifier = modifier.fillMaxHeight(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The let block returns Unit, so the elvis fallback below runs only when the image URL
            // chain is null, not after an image has been shown.
            val videoUrl = kaminoTotem.assets?.videos?.firstOrNull()?.url
            // The first image takes precedence over the first video
            kaminoTotem.assets?.images?.firstOrNull()?.url?.let {
                // FillHeight scales the image, keeping its aspect ratio, until its height matches
                // the box, so its width may exceed or fall short of the box.
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillHeight,
                )
            } ?: videoUrl?.let {
                // videoUrl only gates this branch; the video component receives the whole totem,
                // not the URL.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.Center
                ) {
                    KaminoVideoComponent(
                        modifier = Modifier,
                        kaminoElement = kaminoTotem,
                        kaminoType = KaminoSponsoredType.TOTEM
                    )
                }
            }
            // With no modifier of its own, the carousel is placed at the bottom by the Box's
            // contentAlignment.
            ProductCarousel(
                products = products,
                kaminoElement = kaminoTotem,
                position = position,
                isInteractive = true,
                isExpanded = true,
                showAllBdiTags = shouldShowBadges,
                showAdvisoryPrice = shouldShowPrices,
                productsInCart = productsInCart,
                incentiveMessages = incentiveMessages,
                parentScrollState = parentScrollState,
                onSeeProductDetailRequested = onSeeProductDetailRequested,
                cartEvent = cartEvent,
                onDemandPopinEvent = { onDemandPopinEvent(ProductOnDemandPopinEvent.ShowKaminoPopin(kaminoTotem.dsa)) },
                trackingEvent = trackingEvent,
                lvOfferEvent = lvOfferEvent
            )
        }
    } else {
        // Collapsed layout: media and carousel stack vertically, so the carousel sits below the
        // header instead of overlaying it.
        Column(
            modifier = modifier
        ) {
            val videoUrl = kaminoTotem.assets?.videos?.firstOrNull()?.url
            // The first image takes precedence over the first video
            kaminoTotem.assets?.images?.firstOrNull()?.url?.let {
                // aspectRatio(2f) makes the image slot twice as wide as tall, e.g. 360 dp of width
                // gives 180 dp of height, with the picture anchored at the top centre.
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    modifier = Modifier
                        .aspectRatio(2f),
                    alignment = Alignment.TopCenter,
                )
            } ?: videoUrl?.let {
                // Videos get a square, full-width slot, e.g. 360 dp wide and 360 dp tall, unlike
                // the 2:1 image slot.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                    contentAlignment = Alignment.Center
                ) {
                    KaminoVideoComponent(
                        modifier = Modifier.fillMaxWidth(),
                        kaminoElement = kaminoTotem,
                        kaminoType = KaminoSponsoredType.TOTEM
                    )
                }
            }
            // Differs from the expanded call in isExpanded = false and in omitting isInteractive,
            // which therefore takes ProductCarousel's default.
            ProductCarousel(
                products = products,
                kaminoElement = kaminoTotem,
                position = position,
                isExpanded = false,
                showAllBdiTags = shouldShowBadges,
                showAdvisoryPrice = shouldShowPrices,
                productsInCart = productsInCart,
                incentiveMessages = incentiveMessages,
                parentScrollState = parentScrollState,
                onSeeProductDetailRequested = onSeeProductDetailRequested,
                cartEvent = cartEvent,
                onDemandPopinEvent = { onDemandPopinEvent(ProductOnDemandPopinEvent.ShowKaminoPopin(kaminoTotem.dsa)) },
                trackingEvent = trackingEvent,
                lvOfferEvent = lvOfferEvent
            )
        }
    }
}
