/*
 * Renders a fixed 220 by 178 dp product card in which a ConstraintLayout places a thumbnail, a
 * details block, an optional deposit label, a price and a quantity stepper, with information and
 * out-of-stock banners stacked in a Box below. All state arrives as parameters, and every user
 * action leaves through the callback lambdas. The only side effect the card starts itself is a
 * cross-sell tracking event. Screen-reader order comes from explicit traversalIndex values inside
 * nested traversal groups, so the reading order can differ from the visual layout.
 * ProductDetailsSection supplies the info icon, title and unit-price row for the details slot.
 */
package unnamed

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.role
import coil.compose.AsyncImage
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductPriceUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.TrackingEvent
import com.lanlevio.chronodrive.model.api.cart.AnimationIncentive

/**
 * The caller's modifier is applied before the fixed size, background and padding. The stepper's
 * decrement is enabled only when shouldShowAddToCartButton is false, and its increment is disabled
 * while isQuantityUpdating is true.
 */
@Composable
@Suppress("LongMethod", "LongParameterList", "CyclomaticComplexMethod")
fun ProductPlotMini(
    modifier: Modifier = Modifier,
    product: ProductUiModel,
    quantity: Int,
    maxQuantity: Int,
    incentive: AnimationIncentive?,
    isLoading: Boolean,
    isQuantityUpdating: Boolean,
    onAddQuantityRequested: () -> Unit,
    onRemoveQuantityRequested: () -> Unit,
    onDismissLvOfferMessageRequested: () -> Unit,
    isCrossSellVisible: Boolean,
    onCrossSellBannerDismissRequested: () -> Unit,
    onNavigateToCrossSellRequested: () -> Unit,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    trackingEvent: (TrackingEvent) -> Unit,
) = Box(
    modifier = modifier
        .size(width = 220.dp, height = 178.dp)
        .background(color = ProductCardBackgroundColor, shape = RoundedCornerShape(8.dp))
        .padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 4.dp)
        .semantics(mergeDescendants = false) {
            // The card is a traversal group so a screen reader finishes all of its children before
            // moving on. mergeDescendants = false keeps each child a separate focusable node.
            isTraversalGroup = true
        },
) {
    // remember keeps one requester across recompositions. HandleProductRemovalFocus receives it
    // together with quantity.
    val focusRequester = remember { FocusRequester() }
    HandleProductRemovalFocus(quantity, focusRequester)
    // focusRequester comes before focusable() in the chain so that requests reach this Column's
    // focus node; requesting focus on a requester that is not attached throws.
    Column(
        modifier = Modifier
            .focusRequester(focusRequester)
            .focusable(),
    ) {
        // This inner group keeps the image, details, price, deposit and stepper together for
        // traversal. Index 1 orders the group against the other nodes in the card's group.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    isTraversalGroup = true
                    traversalIndex = 1f
                },
        ) {
            // All five references are created even when the image or the deposit label is not
            // composed, because other children still link to imageRef and depositRef.
            val (imageRef, detailsRef, quantityRef, depositRef, priceRef) = createRefs()
            // Only the first thumbnail is used. When images or thumbnails is null, or the list is
            // empty, no image is composed, while the details still link their start to imageRef.
            product
                .originalProduct
                .images
                ?.thumbnails
                ?.firstOrNull()
                ?.let { thumbnail ->
                    AsyncImage(
                        modifier = Modifier
                            .size(50.dp)
                            .addIf(condition = product.shouldBeDisabled) { alpha(0.3f) }
                            .constrainAs(imageRef) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                            },
                        model = thumbnail,
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        placeholder = painterResource(2131231434),
                        error = painterResource(2131231436),
                    )
                }
            // fillToConstraints stretches the details from 8 dp past the image to the parent's
            // end. Tapping its icon sends ShowKaminoPopin with the product's dsaInformation.
            ProductDetailsSection(
                modifier = Modifier
                    .focusable()
                    .addIf(condition = product.shouldBeDisabled) { alpha(0.3f) }
                    .constrainAs(detailsRef) {
                        top.linkTo(parent.top)
                        start.linkTo(imageRef.end, margin = 8.dp)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .semantics {
                        isTraversalGroup = true
                    },
                title = product.title,
                model = product.priceModelUi,
                onClick = {
                    onDemandPopinEvent(ProductOnDemandPopinEvent.ShowKaminoPopin(product.dsaInformation))
                },
            )
            // The label is composed only when the text is non-null. Even then, Gone collapses it
            // when shouldShowDepositPrice is false, while its constraints stay resolvable for the
            // stepper and price that anchor to depositRef.
            product.depositPriceLabel?.let { depositPriceLabel ->
                DepositPriceLabel(
                    modifier = Modifier
                        .fillMaxWidth()
                        .addIf(condition = product.shouldBeDisabled) { alpha(0.3f) }
                        .constrainAs(depositRef) {
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                            visibility = if (product.shouldShowDepositPrice) Visibility.Visible else Visibility.Gone
                        }
                        .semantics {
                            traversalIndex = 3f
                        },
                    label = depositPriceLabel,
                )
            }
            // The stepper sits at the parent's end with its bottom aligned to the deposit row.
            // Index 7 is the highest in this group, so it is read last.
            AddToCartButton(
                modifier = Modifier
                    .constrainAs(quantityRef) {
                        end.linkTo(parent.end)
                        bottom.linkTo(depositRef.bottom)
                    }
                    .semantics {
                        traversalIndex = 7f
                    },
                quantity = quantity,
                maxQuantity = maxQuantity,
                enabledDec = !product.shouldShowAddToCartButton,
                enabledInc = !isQuantityUpdating,
                onAddQuantityRequested = onAddQuantityRequested,
                onRemoveQuantityRequested = onRemoveQuantityRequested,
            )
            // The barrier follows the bottom of the details, so the price always starts below the
            // title, whether the title takes one line or two.
            val detailsBottomBarrier = createBottomBarrier(detailsRef)
            // The price is constrained between the barrier and the top of the deposit row. A
            // verticalBias of 1 puts all spare space above it; with a 20 dp gap and a 14 dp price,
            // 6 dp lands above and none below.
            ProductPrice(
                modifier = Modifier
                    .addIf(condition = product.shouldBeDisabled) { alpha(0.3f) }
                    .constrainAs(priceRef) {
                        start.linkTo(parent.start, margin = 6.dp)
                        bottom.linkTo(depositRef.top)
                        top.linkTo(detailsBottomBarrier)
                        verticalBias = 1f
                    }
                    .semantics(mergeDescendants = true) {
                        traversalIndex = 3f
                    },
                price = product.priceModelUi,
            )
        }
        // fillMaxSize takes the Column's remaining height. Both banners align to BottomCenter of
        // this Box, so when both are present they occupy the same spot, and the out-of-stock
        // banner is drawn over the information banner.
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            val informationBanner = product.informationBanner
            // The local val allows the smart cast, and the banner appears only when it exists and
            // its shouldBeShown flag is set.
            if (informationBanner != null && informationBanner.shouldBeShown) {
                Spacer(modifier = Modifier.height(4.dp))
                InformationBanner(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .semantics {
                            traversalIndex = 5f
                        },
                    model = product.informationBanner,
                )
            }
            product.outOfStockBanner?.let { outOfStockBanner ->
                Spacer(modifier = Modifier.height(4.dp))
                // The out-of-stock banner shows whenever the model is non-null, with isCompact =
                // true to suit the small card.
                OutOfStockBanner(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .semantics {
                            traversalIndex = 6f
                        },
                    model = outOfStockBanner,
                    isCompact = true,
                    onReplacementProductRequested = {},
                )
            }
        }
    }
    // The cross-sell banner is emitted after the Column inside the outer Box, so it is drawn over
    // the card. LaunchedEffect keyed on product sends the tracking event once when the banner
    // enters composition, and again only if the product changes or the banner leaves and returns.
    if (isCrossSellVisible) {
        LaunchedEffect(product) {
            trackingEvent(TrackingEvent.TrackCrossSellBanner(product))
        }
        ProductCrossSellBanner(
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    // focused = true only reports a focus state to accessibility services and does
                    // not move input focus. Index 0 with the Button role puts this overlay at the
                    // start of the card's reading order.
                    focused = true
                    traversalIndex = 0f
                    role = Role.Button
                },
            onCrossSellBannerDismissRequested = onCrossSellBannerDismissRequested,
            onNavigateToCrossSellRequested = onNavigateToCrossSellRequested,
        )
    }
    // The incentive message is emitted after the cross-sell banner, so it is drawn on top when
    // both are visible. It uses the same Button role and index 0.
    incentive?.let { model ->
        ProductLvOfferMessage(
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    focused = true
                    traversalIndex = 0f
                    role = Role.Button
                },
            incentive = model,
            onDismissRequested = { onDismissLvOfferMessageRequested() },
        )
    }
}

/**
 * Column for the details slot: an info icon, a title of at most two lines and a unit-price row.
 * When title is null, the title is skipped and the spacers still apply. When model is null, the
 * unit-price row is still composed, with nulls.
 */
@Composable
private fun ProductDetailsSection(
    modifier: Modifier,
    title: AnnotatedString?,
    model: ProductPriceUiModel?,
    onClick: () -> Unit,
) = Column(
    modifier = modifier.semantics {
        isTraversalGroup = true
    },
) {
    // The icon is the only click target here; noRippleClickable forwards taps to onClick. Its
    // content description comes from a string resource.
    Image(
        painter = painterResource(id = 2131231621),
        contentDescription = stringResource(id = 2132018746),
        modifier = Modifier
            .focusable()
            .noRippleClickable { onClick() }
            .semantics {
                traversalIndex = 1f
            },
    )
    Spacer(modifier = Modifier.height(2.dp))
    title?.let { text ->
        // the title is expected to carry at least two span styles
        text.spanStyles.first().item
        ProductTitleStyle.toSpanStyle()
        text.spanStyles[1].item
        ProductSubtitleStyle.toSpanStyle()
        // contentDescription carries the full plain text of the annotated string, so a screen
        // reader still reads a title that is cut by ellipsis after two lines. Indices 2.1 and 2.2
        // place the title before the unit-price row.
        Text(
            text = text,
            modifier = Modifier.semantics(mergeDescendants = true) {
                traversalIndex = 2.1f
                contentDescription = text.toString()
            },
            color = ProductTitleColor,
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
    Spacer(modifier = Modifier.height(2.dp))
    // Each of the three values is read from the model with a null-safe call, so a missing model
    // passes null for all of them.
    UnitPriceRow(
        modifier = Modifier
            .semantics(mergeDescendants = true) {
                traversalIndex = 2.2f
            },
        quantity = model?.unitPriceQuantity,
        unitLabel = model?.unitLabel,
        pricePerUnit = model?.unitPricePerUnit,
    )
}
