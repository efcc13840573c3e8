/*
 * Renders a sponsored sword block as a lead media item plus a product carousel, side by side in a
 * scrollable row when isStacked is true or one above the other in a column otherwise. The media is
 * the first image of the sword's assets, or its first video only when there is no image URL; with
 * neither, only the carousel appears. Every callback goes straight to ProductCarousel except the
 * popin one, which is rewrapped so each request names this sword's dsa.
 */
package unnamed

import coil.compose.AsyncImage
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.IncentiveMessage
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductInCart
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductLvOfferEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.TrackingEvent
import com.lanlevio.chronodrive.model.category.kamino.KaminoSword
import com.lanlevio.chronodrive.model.common.Ratio

/**
 * index is forwarded as the carousel position and list as its products; the only state created
 * here is the row's scroll state.
 */
@Composable
fun KaminoSwordView(
    modifier: Modifier = Modifier,
    list: List<ProductUiModel>,
    kaminoSword: KaminoSword,
    isStacked: Boolean,
    index: Int,
    productsInCart: List<ProductInCart>,
    incentiveMessages: List<IncentiveMessage>,
    parentScrollState: LazyListState,
    showQuantity: Boolean,
    showPrice: Boolean,
    onSeeProductDetailRequested: (ProductUiModel, Int) -> Unit,
    cartEvent: (event: ProductCartEvent) -> Unit,
    onDemandPopinEvent: (event: ProductOnDemandPopinEvent) -> Unit,
    trackingEvent: (event: TrackingEvent) -> Unit,
    lvOfferEvent: (event: ProductLvOfferEvent) -> Unit,
) {
    // A null asset holder, a null list or an empty list all leave the matching URL null, and those
    // URLs alone decide which media is drawn.
    val images = kaminoSword.assets?.images
    val videos = kaminoSword.assets?.videos
    val firstImageUrl = images?.firstOrNull()?.url
    val firstVideoUrl = videos?.firstOrNull()?.url
    // Stacked mode adds 20dp side margins and lets the row scroll vertically with a scroll state
    // remembered across recompositions.
    if (isStacked) {
        // Here isExpanded is always true, showQuantity and showPrice become showAllBdiTags and
        // showAdvisoryPrice, and the carousel's own popin event is dropped in favour of
        // ShowKaminoPopin built from kaminoSword.dsa.
        Row(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = {
                firstImageUrl?.let {
                    // AsyncImage returns Unit, so this let yields a non-null value whenever an
                    // image URL exists and the elvis branch runs only when firstImageUrl is null.
                    // Padding comes after the fixed size, so the image area is 290dp by 476dp (516
                    // − 2 × 20) and the rounded clip follows it.
                    AsyncImage(
                        model = firstImageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(width = 290.dp, height = 516.dp)
                            .padding(vertical = 20.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        alignment = Alignment.TopCenter,
                    )
                } ?: firstVideoUrl?.let {
                    // The video fallback uses the same 290 by 516dp frame, and the player fills
                    // the padded area with the same 8dp corners.
                    Box(
                        modifier = Modifier
                            .size(width = 290.dp, height = 516.dp)
                            .padding(vertical = 20.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.Center,
                        content = {
                            KaminoVideoComponent(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(RoundedCornerShape(8.dp)),
                                kaminoElement = kaminoSword,
                                kaminoType = KaminoSponsoredType.SWORD
                            )
                        },
                    )
                }
                ProductCarousel(
                    modifier = Modifier.padding(vertical = 20.dp),
                    products = list,
                    kaminoElement = kaminoSword,
                    position = index,
                    isExpanded = isStacked,
                    showAllBdiTags = showQuantity,
                    showAdvisoryPrice = showPrice,
                    productsInCart = productsInCart,
                    incentiveMessages = incentiveMessages,
                    parentScrollState = parentScrollState,
                    onSeeProductDetailRequested = onSeeProductDetailRequested,
                    cartEvent = cartEvent,
                    onDemandPopinEvent = { showKaminoPopinEvent ->
                        onDemandPopinEvent(ProductOnDemandPopinEvent.ShowKaminoPopin(kaminoSword.dsa))
                    },
                    trackingEvent = trackingEvent,
                    lvOfferEvent = lvOfferEvent
                )
            }
        )
    } else {
        // Unstacked mode adds no padding of its own; the carousel gets isExpanded as false and the
        // same popin rewrapping.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                firstImageUrl?.let {
                    // aspectRatio(2f) makes the image twice as wide as tall, so 360dp of width
                    // gives 180dp of height.
                    AsyncImage(
                        model = firstImageUrl,
                        contentDescription = null,
                        modifier = Modifier.aspectRatio(2f),
                        alignment = Alignment.TopCenter,
                    )
                } ?: firstVideoUrl?.let {
                    // A full-width square box, so a 360dp-wide column gives a 360dp-tall box with
                    // the player centred inside at full width.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f),
                        contentAlignment = Alignment.Center,
                        content = {
                            KaminoVideoComponent(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                kaminoElement = kaminoSword,
                                kaminoType = KaminoSponsoredType.SWORD
                            )
                        },
                    )
                }
                ProductCarousel(
                    products = list,
                    kaminoElement = kaminoSword,
                    position = index,
                    isExpanded = isStacked,
                    showAllBdiTags = showQuantity,
                    showAdvisoryPrice = showPrice,
                    productsInCart = productsInCart,
                    incentiveMessages = incentiveMessages,
                    parentScrollState = parentScrollState,
                    onSeeProductDetailRequested = onSeeProductDetailRequested,
                    cartEvent = cartEvent,
                    onDemandPopinEvent = { showKaminoPopinEvent ->
                        onDemandPopinEvent(ProductOnDemandPopinEvent.ShowKaminoPopin(kaminoSword.dsa))
                    },
                    trackingEvent = trackingEvent,
                    lvOfferEvent = lvOfferEvent
                )
            }
        )
    }
}
