/*
 * Draws one product as a fixed 320 by 178 dp card: a ConstraintLayout places the thumbnail,
 * details, price, deposit label, favourite marker and quantity selector, and a Box under it stacks
 * the information and out-of-stock banners. ProductPlotSimple takes ready-made UI models, passes
 * user actions out through its callbacks and keeps no state of its own apart from a remembered
 * favourite flag and focus requester. ProductDetailsSection and ProductImageSection are private
 * pieces composed inside the constraint layout. Cross-sell and offer messages are drawn over the
 * card. Semantic traversal indices set the order accessibility services read the parts in.
 */
package unnamed

import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductPriceUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.TrackingEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.origin.ProductLabelTypeUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.tag.TagUiModel
import com.lanlevio.chronodrive.model.api.cart.AnimationIncentive

/**
 * The expanded flag goes only to FavoriteAction and QuantitySelector, while the details header is
 * driven by product.isOnDemand. dismissLVOfferMessage is the autoDismiss value for both the
 * cross-sell banner and the offer message.
 */
@Composable
fun ProductPlotSimple(
    modifier: Modifier = Modifier,
    product: ProductUiModel,
    quantity: Int,
    index: Int,
    incentive: AnimationIncentive?,
    showCrossSellBanner: Boolean,
    dismissLVOfferMessage: Boolean,
    expanded: Boolean,
    onAddQuantityRequested: () -> Unit,
    onRemoveQuantityRequested: () -> Unit,
    onDismissLvOfferMessageRequested: () -> Unit,
    onCrossSellBannerDismissRequested: () -> Unit,
    onNavigateToCrossSellRequested: () -> Unit,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    trackingEvent: (TrackingEvent) -> Unit,
) {
    // The density is read before it is overridden so the pixel density is kept. With a system font
    // scale of 1.3, a 16.sp text still renders as 16 dp inside the card.
    val density = LocalDensity.current
    // The card has a fixed size, so the font scale is pinned to 1 inside it
    CompositionLocalProvider(LocalDensity provides Density(density.density, 1f)) {
        // Padding comes after background, so the rounded background fills the whole 320 by 178 dp
        // and the content gets 304 by 162 dp.
        Box(
            modifier = modifier
                .size(width = 320.dp, height = 178.dp)
                .background(ProductCardBackgroundColor, RoundedCornerShape(8.dp))
                .padding(8.dp)
                .semantics(mergeDescendants = false) {
                    isTraversalGroup = true
                    traversalIndex = 0f
                }
        ) {
            // The requester is remembered for the card's lifetime and attached to the Column
            // below. The Column is made focusable so that a focus request on it can succeed.
            val focusRequester = remember { FocusRequester() }
            // Keyed on product, so a different product (by equality) resets the flag. Nothing in
            // this file writes to it, so it only follows product.isFavorite.
            val isFavorite by remember(product) { mutableStateOf(product.isFavorite) }

            // Gets the same requester that is attached to the Column, so any focus it requests
            // goes to the card content.
            HandleProductRemovalFocus(quantity, focusRequester)

            Column(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .focusable()
                    .semantics(mergeDescendants = false) {
                        isTraversalGroup = true
                    }
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics {
                            isTraversalGroup = true
                            traversalIndex = 1f
                        }
                ) {
                    // depositRef is only given constraints when a deposit label exists. Otherwise
                    // it stays unused.
                    val (imageRef, detailsRef, favoriteRef, quantityRef, depositRef, priceRef) = createRefs()

                    // The disabled look dims the image, details, deposit and price to 30% opacity,
                    // but not the favourite marker or the quantity selector.
                    ProductImageSection(
                        modifier = Modifier
                            .addIf(product.shouldBeDisabled) { alpha(0.3f) }
                            .constrainAs(imageRef) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                            }
                            .semantics {
                                traversalIndex = 1f
                            },
                        picture = product.originalProduct.images?.thumbnails?.firstOrNull(),
                        origin = product.origin
                    )

                    // The width fills the space between 8 dp after the 80 dp image and 4 dp before
                    // the favourite marker. Because that marker is centred on the quantity
                    // selector, the details width depends on the selector's width.
                    ProductDetailsSection(
                        modifier = Modifier
                            .addIf(product.shouldBeDisabled) { alpha(0.3f) }
                            .constrainAs(detailsRef) {
                                top.linkTo(parent.top)
                                start.linkTo(imageRef.end, 8.dp)
                                end.linkTo(favoriteRef.start, 4.dp)
                                width = Dimension.fillToConstraints
                            }
                            .semantics {
                                isTraversalGroup = true
                            },
                        sponsored = product.isSponsored,
                        size = product.title,
                        tags = product.tags,
                        price = product.priceModelUi,
                        isExpanded = product.isOnDemand,
                    ) {
                        // Runs only when the details header shows the OnDemandBanner. A sponsored
                        // product opens the popin with null, and any other product opens the
                        // on-demand popin with its next slot date.
                        onDemandPopinEvent(
                            if (product.isSponsored) {
                                ProductOnDemandPopinEvent.ShowKaminoPopin(null)
                            } else {
                                ProductOnDemandPopinEvent.ShowOnDemandPopin(product.nextSlotDate)
                            }
                        )
                    }

                    // Composed only when a label exists. Even then it is Gone unless
                    // shouldShowDepositPrice is true, and a Gone view takes no space.
                    product.depositPriceLabel?.let { depositPriceLabel ->
                        DepositPriceLabel(
                            modifier = Modifier
                                .fillMaxWidth()
                                .addIf(product.shouldBeDisabled) { alpha(0.3f) }
                                .constrainAs(depositRef) {
                                    // absoluteLeft ignores layout direction, so the label always
                                    // sits 8 dp to the physical right of the price, bottom-aligned
                                    // with it, and stretches up to 4 dp before the quantity
                                    // selector.
                                    absoluteLeft.linkTo(priceRef.end, 8.dp)
                                    bottom.linkTo(priceRef.bottom)
                                    end.linkTo(quantityRef.start, 4.dp)
                                    width = Dimension.fillToConstraints
                                    visibility = if (product.shouldShowDepositPrice) {
                                        Visibility.Visible
                                    } else {
                                        Visibility.Gone
                                    }
                                }
                                .semantics {
                                    traversalIndex = 3f
                                },
                            depositPriceLabel
                        )
                    }

                    // Centred on the quantity selector and lifted so its bottom sits 54 dp above
                    // the selector's bottom. Invisible, unlike Gone, keeps its size, so the
                    // details width does not change when the favourite flag flips.
                    FavoriteAction(
                        modifier = Modifier
                            .padding(4.dp)
                            .constrainAs(favoriteRef) {
                                start.linkTo(quantityRef.start)
                                end.linkTo(quantityRef.end)
                                bottom.linkTo(quantityRef.bottom, 54.dp)
                                visibility = if (isFavorite) Visibility.Visible else Visibility.Invisible
                            }
                            .semantics {
                                hideFromAccessibility()
                            },
                        isFavorite,
                        expanded
                    )

                    // Anchored to the bottom-right corner. Its bottom lines up with the price's
                    // bottom, and it reads fifth in traversal order. The third argument is the
                    // inverse of shouldShowAddToCartButton.
                    QuantitySelector(
                        modifier = Modifier
                            .constrainAs(quantityRef) {
                                end.linkTo(parent.end)
                                bottom.linkTo(priceRef.bottom)
                            }
                            .semantics {
                                traversalIndex = 5f
                                isTraversalGroup = true
                            },
                        quantity,
                        index,
                        !product.shouldShowAddToCartButton,
                        expanded,
                        onAddQuantityRequested,
                        onRemoveQuantityRequested
                    )

                    // Starts 6 dp from the left edge and 13 dp below the 80 dp image, so its top
                    // is at 93 dp inside the layout.
                    ProductPrice(
                        modifier = Modifier
                            .addIf(product.shouldBeDisabled) { alpha(0.3f) }
                            .constrainAs(priceRef) {
                                start.linkTo(parent.start, 6.dp)
                                top.linkTo(imageRef.bottom, 13.dp)
                            }
                            .semantics(mergeDescendants = false) {
                                traversalIndex = 2f
                            },
                        product.priceModelUi,
                        true
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics {
                            isTraversalGroup = true
                        }
                ) {
                    // Copied to a local value so the null check smart-casts before shouldBeShown
                    // is read.
                    val informationBanner = product.informationBanner
                    if (informationBanner != null && informationBanner.shouldBeShown) {
                        InformationBanner(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .semantics {
                                    traversalIndex = 3f
                                },
                            model = product.informationBanner
                        )
                    }

                    // Both banners align to the bottom centre of the same Box, so when both are
                    // present this one is drawn over the information banner.
                    product.outOfStockBanner?.let { model ->
                        OutOfStockBanner(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .align(Alignment.BottomCenter)
                                .semantics {
                                    traversalIndex = 4f
                                },
                            model = model,
                            isCompact = true,
                            onReplacementProductRequested = {}
                        )
                    }
                }
            }

            // Both messages below are composed after the Column, so they are drawn on top of the
            // card content. They request focus and are announced as assertive live regions.
            if (showCrossSellBanner) {
                // The tracking event is sent once when the banner enters composition, or when the
                // product changes while it is shown, not on every recomposition.
                LaunchedEffect(product) {
                    trackingEvent(TrackingEvent.TrackCrossSellBanner(product))
                }
                ProductCrossSellBanner(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics {
                            focused = true
                            traversalIndex = 0f
                            liveRegion = LiveRegionMode.Assertive
                        },
                    autoDismiss = dismissLVOfferMessage,
                    onCrossSellBannerDismissRequested = onCrossSellBannerDismissRequested,
                    onNavigateToCrossSellRequested = onNavigateToCrossSellRequested
                )
            }

            // Shown whenever an incentive is given, independently of the cross-sell banner, so
            // both can be present together.
            incentive?.let {
                ProductLvOfferMessage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics {
                            focused = true
                            traversalIndex = 0f
                            liveRegion = LiveRegionMode.Assertive
                        },
                    incentive = it,
                    autoDismiss = dismissLVOfferMessage,
                    onDismissRequested = { onDismissLvOfferMessageRequested() }
                )
            }
        }
    }
}

/**
 * Shows either a single tag or an OnDemandBanner header, then the title and the unit price row.
 * Clicks on the banner are passed to out.
 */
@Composable
private fun ProductDetailsSection(
    modifier: Modifier,
    sponsored: Boolean,
    size: AnnotatedString?,
    tags: List<TagUiModel>?,
    price: ProductPriceUiModel?,
    isExpanded: Boolean,
    out: () -> Unit
) {
    Column(
        modifier = modifier
            .semantics {
                isTraversalGroup = true
            }
    ) {
        // For example, a product that is neither on demand nor sponsored shows only its first tag.
        // A null tag list stays null after take(1). An on-demand or sponsored product gets the 24
        // dp banner instead.
        if (!isExpanded && !sponsored) {
            TagRow(Modifier, tags?.take(1))
        } else {
            Box(
                modifier = Modifier
                    .height(24.dp)
            ) {
                OnDemandBanner(
                    modifier = Modifier.noRippleClickable { out() },
                    isSponsored = sponsored,
                )
            }
        }

        size?.let {
            // Reads the title's first two span styles along with the matching text styles;
            // the title is expected to carry at least two spans
            it.spanStyles.first().item
            ProductTitleStyle.toSpanStyle()
            it.spanStyles[1].item
            ProductSubtitleStyle.toSpanStyle()
            // With softWrap off, the title only breaks at explicit line breaks, is capped at two
            // lines and ends in an ellipsis when too long. The content description uses the plain
            // text without styling.
            Text(
                text = it,
                modifier = Modifier
                    .semantics {
                        heading()
                        traversalIndex = 1.1f
                        contentDescription = it.toString()
                    },
                color = ProductTitleColor,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2,
            )
        }

        Spacer(modifier = Modifier.height(2.dp))

        // When price is null, all three values passed here are null.
        UnitPriceRow(
            modifier = Modifier
                .semantics {
                    traversalIndex = 1.2f
                },
            price?.unitPriceQuantity,
            price?.unitLabel,
            price?.unitPricePerUnit,
        )
    }
}

/**
 * Fixes the image area at 80 dp square whether or not a picture is present, so the layout around
 * it does not shift.
 */
@Composable
private fun ProductImageSection(
    modifier: Modifier,
    picture: String?,
    origin: ProductLabelTypeUiModel?
) {
    Box(
        modifier = modifier
            .size(80.dp)
    ) {
        picture?.let {
            // Coil shows the placeholder while loading and the error painter if loading fails. The
            // null content description makes the image decorative.
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier.size(80.dp),
                contentScale = ContentScale.Fit,
                placeholder = painterResource(2131231434),
                error = painterResource(2131231436),
            )
        }
        // Composed after the image, so the origin label is drawn over its top-left corner. It is
        // always composed, and origin is passed on even when null.
        ProductOriginLabel(
            modifier = Modifier.align(Alignment.TopStart),
            origin = origin
        )
    }
}
