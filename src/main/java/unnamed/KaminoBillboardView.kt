/*
 * Renders a sponsored billboard as a media header above a product carousel, with two layouts
 * chosen by isWide. The header shows the first image from the billboard's assets when there is
 * one, otherwise its first video, and no media when neither exists. Product, cart and event
 * parameters pass straight through to ProductCarousel. The exception is the popin callback, which
 * is wrapped so that invoking it sends a ShowKaminoPopin event carrying the billboard's dsa.
 * isLoading hides advisory prices and full tags in the carousel, and isEnabled controls whether it
 * is interactive.
 */
package unnamed

import coil.compose.AsyncImage
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.background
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.IncentiveMessage
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductInCart
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductLvOfferEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.TrackingEvent
import com.lanlevio.chronodrive.model.category.kamino.KaminoBillboard
import com.lanlevio.chronodrive.model.common.Ratio

@Suppress("CyclomaticComplexMethod", "LongParameterList", "FunctionNaming")
@Composable
fun KaminoBillboardView(
    modifier: Modifier = Modifier,
    products: List<ProductUiModel>,
    kaminoBillboard: KaminoBillboard,
    isWide: Boolean,
    index: Int,
    isLoading: Boolean,
    isEnabled: Boolean,
    productsInCart: List<ProductInCart>,
    incentiveMessages: List<IncentiveMessage>,
    parentScrollState: LazyListState,
    onSeeProductDetailRequested: (ProductUiModel, Int) -> Unit,
    cartEvent: (ProductCartEvent) -> Unit,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    trackingEvent: (TrackingEvent) -> Unit,
    lvOfferEvent: (ProductLvOfferEvent) -> Unit,
) {
    // Only the first video and the first image are used. Any missing link in the chain (no assets,
    // no list or an empty list) yields null.
    val videoUrl = kaminoBillboard.assets?.videos?.firstOrNull()?.url
    val imageUrl = kaminoBillboard.assets?.images?.firstOrNull()?.url

    // The wide layout puts fixed-size rounded media in a horizontally padded row above a
    // vertically padded carousel. The compact layout uses width-driven aspect ratios and an
    // unpadded carousel.
    if (isWide) {
        Column(
            modifier = modifier,
        ) {
            // The row scrolls vertically with its own remembered scroll state, which is
            // independent of parentScrollState.
            Row(
                modifier =
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The size is set before the padding, so the 20 dp vertical padding sits inside
                // the 575 by 516 dp box. The clip that follows rounds only the inner area, so the
                // visible media is 575 by 476 dp.
                val imageModifier =
                    Modifier
                        .size(575.dp, 516.dp)
                        .padding(vertical = 20.dp)
                        .clip(RoundedCornerShape(8.dp))
                // An image takes precedence over a video. When both URLs are null, the row
                // contains no media but still applies its horizontal padding.
                when {
                    imageUrl != null -> {
                        // With a null content description, accessibility services treat the image
                        // as decorative.
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier = imageModifier,
                            alignment = Alignment.TopCenter,
                        )
                    }

                    // A video is reached only when there is no image. Its box reuses the image's
                    // size, padding and rounded clip, and adds a dark grey background behind the
                    // player.
                    videoUrl != null -> {
                        Box(
                            modifier = imageModifier.background(ThemeColors.darkGrey),
                            contentAlignment = Alignment.Center,
                        ) {
                            KaminoVideoComponent(
                                modifier = Modifier.fillMaxSize(),
                                kaminoElement = kaminoBillboard,
                                kaminoType = KaminoSponsoredType.BILLBOARD,
                            )
                        }
                    }
                }
            }

            // In this branch isExpanded is always true. The inverted loading flag hides both
            // advisory prices and tags while loading.
            ProductCarousel(
                modifier =
                    Modifier.padding(
                        vertical = 20.dp,
                    ),
                products = products,
                kaminoElement = kaminoBillboard,
                position = index,
                isExpanded = isWide,
                isInteractive = isEnabled,
                showAdvisoryPrice = !isLoading,
                showAllBdiTags = !isLoading,
                productsInCart = productsInCart,
                incentiveMessages = incentiveMessages,
                parentScrollState = parentScrollState,
                onSeeProductDetailRequested = onSeeProductDetailRequested,
                cartEvent = cartEvent,
                onDemandPopinEvent =
                    remember(onDemandPopinEvent, kaminoBillboard) {
                        {
                            // The wrapper is remembered on the callback and the billboard, so the
                            // carousel receives the same lambda until one of those changes. The
                            // event it sends always carries this billboard's dsa.
                            onDemandPopinEvent(
                                ProductOnDemandPopinEvent.ShowKaminoPopin(kaminoBillboard.dsa),
                            )
                        }
                    },
                trackingEvent = trackingEvent,
                lvOfferEvent = lvOfferEvent,
            )
        }
    } else {
        // The compact layout stacks the media directly above the carousel without a scrolling row
        // or padding.
        Column(
            modifier = modifier,
        ) {
            when {
                imageUrl != null -> {
                    // The width-to-height ratio is 1.7, so an image 340 dp wide is 200 dp tall.
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        // The image is zoomed inside its clipped bounds
                        modifier =
                            Modifier
                                .aspectRatio(1.7f)
                                .clip(RectangleShape)
                                .graphicsLayer {
                                    // Scaling by 1.5 about the layer's default centre origin means
                                    // the clip crops the overflow, leaving the middle two thirds
                                    // of each axis visible (1 / 1.5 ≈ 0.67).
                                    scaleX = 1.5f
                                    scaleY = 1.5f
                                },
                        alignment = Alignment.TopCenter,
                    )
                }

                // The video box fills the width at ratio 1.8, slightly flatter than the image's
                // 1.7, and has no background.
                videoUrl != null -> {
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.8f),
                        contentAlignment = Alignment.Center,
                    ) {
                        KaminoVideoComponent(
                            modifier = Modifier.fillMaxWidth(),
                            kaminoElement = kaminoBillboard,
                            kaminoType = KaminoSponsoredType.BILLBOARD,
                        )
                    }
                }
            }

            // The carousel is wired the same way as in the wide branch, but without padding. Here
            // isExpanded is always false.
            ProductCarousel(
                modifier = Modifier,
                products = products,
                kaminoElement = kaminoBillboard,
                position = index,
                isExpanded = isWide,
                isInteractive = isEnabled,
                showAdvisoryPrice = !isLoading,
                showAllBdiTags = !isLoading,
                productsInCart = productsInCart,
                incentiveMessages = incentiveMessages,
                parentScrollState = parentScrollState,
                onSeeProductDetailRequested = onSeeProductDetailRequested,
                cartEvent = cartEvent,
                onDemandPopinEvent =
                    remember(onDemandPopinEvent, kaminoBillboard) {
                        {
                            // This is the same remembered wrapper as in the wide branch, and it
                            // sends the billboard's dsa in a ShowKaminoPopin event.
                            onDemandPopinEvent(
                                ProductOnDemandPopinEvent.ShowKaminoPopin(kaminoBillboard.dsa),
                            )
                        }
                    },
                trackingEvent = trackingEvent,
                lvOfferEvent = lvOfferEvent,
            )
        }
    }
}
