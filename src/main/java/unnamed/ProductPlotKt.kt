/*
 * Renders one product row in a list. A box holds a column with a constraint layout of image,
 * details, price, an optional deposit label, an optional offer button, a favorite-or-trash action
 * and a quantity selector, followed by optional information and out-of-stock banners. Children
 * added to the box after that column (the confirmation, the on-demand or sponsored banner, the
 * cross-sell banner and the offer message) are drawn over the row. Only two pieces of state are
 * local: whether the confirmation is open, and a favorite flag; every user action goes out through
 * the callbacks, so the caller owns quantity, favorites and list membership. Semantics traversal
 * indexes set the accessibility reading order, and the overlays use -1 so they come before the
 * row's content.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.lanlevio.chronodrive.compose.ui.product_list.models.InformationBadgeUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductPriceUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.advisory.AdvisoryUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.TrackingEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.origin.ProductLabelTypeUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.packing.PackingResources
import com.lanlevio.chronodrive.compose.ui.product_list.models.tag.TagUiModel
import com.lanlevio.chronodrive.model.api.cart.AnimationIncentive

/**
 * Builds the whole row from the product model and the caller's flags. Its only local state is the
 * confirmation visibility and the favorite flag; removal, favorite toggling, quantity changes,
 * popins and tracking are all reported through the lambdas. When isCoupleActive is true, the trash
 * and favorite taps open a confirmation instead of acting at once.
 */
@Composable
fun ProductPlot(
    modifier: Modifier = Modifier,
    product: ProductUiModel,
    quantity: Int,
    maxQuantityPermitted: Int,
    cartItemIncentiveAnimation: AnimationIncentive?,
    isLoadingLoyaltyTransfer: Boolean,
    isCoupleActive: Boolean,
    isFocused: Boolean,
    isHighlighted: Boolean,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    onAddQuantityRequested: () -> Unit,
    onRemoveQuantityRequested: () -> Unit,
    onToggleFavoriteRequested: (ProductUiModel) -> Unit,
    onRemoveFromShoppingListRequested: (String) -> Unit,
    onLvOfferRequested: () -> Unit,
    onDismissLvOfferMessageRequested: () -> Unit,
    shouldShowRoundUpSponsoredPopin: Boolean,
    onCrossSellBannerDismissRequested: () -> Unit,
    onNavigateToCrossSellRequested: () -> Unit,
    onNavigateToLvdRequested: () -> Unit,
    onReplacementProductRequested: () -> Unit,
    trackingEvent: (TrackingEvent) -> Unit,
) {
    // Kept across recompositions and passed to HandleProductRemovalFocus together with quantity.
    // The same requester is attached to the details section below, so any focus request made
    // through it lands on the product details.
    val productFocusRequester = remember { FocusRequester() }
    HandleProductRemovalFocus(quantity, productFocusRequester)

    // Root box, marked as a traversal group so screen readers go through the row's children
    // together. The 4dp red border is requested through addIf, keyed on shouldShowRedBorder.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { isTraversalGroup = true }
            .addIf(product.shouldShowRedBorder) { border(4.dp, ProductBorderColor) },
    ) {
        // The confirmation visibility has no key, so it survives a change of product. isFavorite
        // is keyed on product, so it is seeded again from product.isFavorite whenever the product
        // value changes (remember compares keys with equals); cancelling the confirmation also
        // writes product.isFavorite back into it.
        var isActionMenuVisible by remember { mutableStateOf(false) }
        var isFavorite by remember(product) { mutableStateOf(product.isFavorite) }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) { isTraversalGroup = false },
        ) {
            Spacer(modifier = Modifier.height(4.dp))

            // The row body: focusable, 20dp side padding and 24dp top padding. Each child places
            // itself with constrainAs.
            ConstraintLayout(
                modifier = Modifier
                    .focusable()
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 24.dp)
                    .semantics(mergeDescendants = false) { isTraversalGroup = false },
            ) {
                // All seven references are created every time, even when the deposit label or
                // offer button is not emitted. The price only links to deposit.top when a deposit
                // label exists, so it never points at a reference that has no composable.
                val (image, details, price, lvOffer, deposit, quantitySelector, action) = createRefs()

                // Pinned to the top-start corner. When the product is disabled it is drawn at 0.3
                // alpha. The first thumbnail is used, or null when there are no images or
                // thumbnails.
                ProductImageSection(
                    modifier = Modifier
                        .focusable()
                        .addIf(product.shouldBeDisabled) { alpha(0.3f) }
                        .constrainAs(image) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                        .semantics(mergeDescendants = true) { traversalIndex = 1f },
                    imageUrl = product.originalProduct.images?.thumbnails?.firstOrNull(),
                    advisory = product.advisoryToDisplay,
                    badges = product.badgesResourcesToDisplay,
                    packingResources = product.packingSizeResource,
                    origin = product.origin,
                    shouldShowListeningBadge = product.shouldShowListeningBadge,
                )

                // Spans from 12dp after the image's end to the parent's end, with
                // fillToConstraints so long titles wrap inside that gap. It carries
                // productFocusRequester.
                ProductDetailsSection(
                    modifier = Modifier
                        .focusRequester(productFocusRequester)
                        .focusable()
                        .fillMaxWidth()
                        .addIf(product.shouldBeDisabled) { alpha(0.3f) }
                        .constrainAs(details) {
                            top.linkTo(parent.top)
                            start.linkTo(image.end, margin = 12.dp)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                        .semantics(mergeDescendants = true) { traversalIndex = 2f },
                    title = product.title,
                    tags = product.tags,
                    specificitiesLabel = product.specificitiesLabel,
                    priceModelUi = product.priceModelUi,
                )

                // A barrier at the bottom of the details, so the price always starts below however
                // tall the title and tags make the details.
                val detailsBottomBarrier = createBottomBarrier(details)
                // Aligned with the details' start, 12dp after the image. When a deposit label
                // exists, its bottom is also linked to the deposit's top, which holds it above
                // that label.
                ProductPrice(
                    Modifier
                        .addIf(product.shouldBeDisabled) { alpha(0.3f) }
                        .constrainAs(price) {
                            top.linkTo(detailsBottomBarrier)
                            start.linkTo(image.end, margin = 12.dp)
                            if (product.depositPriceLabel != null) {
                                bottom.linkTo(deposit.top)
                            }
                        }
                        .padding(bottom = 4.dp)
                        .semantics(mergeDescendants = true) { traversalIndex = 3f },
                    product.priceModelUi,
                )

                // Copied into a local so the null check lets the label be passed as non-null.
                val depositPriceLabel = product.depositPriceLabel
                if (depositPriceLabel != null) {
                    DepositPriceLabel(
                        Modifier
                            .addIf(product.shouldBeDisabled) { alpha(0.3f) }
                            .constrainAs(deposit) {
                                // Placed under the image and aligned to its start, so the deposit
                                // sits in the image column, not in the details column.
                                top.linkTo(image.bottom)
                                start.linkTo(image.start)
                            }
                            .semantics(mergeDescendants = true) { traversalIndex = 4f },
                        depositPriceLabel,
                    )
                }

                // Shown only when the offer applies. It fills the width between the price's start
                // and the quantity selector's start, so it never runs under the selector.
                if (product.isLvOfferApplicable) {
                    LvOfferButton(
                        Modifier
                            .focusable()
                            .addIf(product.shouldBeDisabled) { alpha(0.3f) }
                            .constrainAs(lvOffer) {
                                top.linkTo(price.bottom)
                                start.linkTo(price.start)
                                end.linkTo(quantitySelector.start)
                                width = Dimension.fillToConstraints
                            }
                            .padding(bottom = 4.dp)
                            .semantics(mergeDescendants = false) { traversalIndex = 5f },
                        product.isLoyalty,
                        product.isLvOfferLoading,
                        { onLvOfferRequested() },
                    )
                }

                // A wrapper for the trash or favorite icon, anchored above the quantity selector
                // and right-aligned with it. Its traversal index 7 puts it after the selector (6),
                // even though the selector is declared later.
                Box(
                    modifier = Modifier
                        .focusable()
                        .constrainAs(action) {
                            bottom.linkTo(quantitySelector.top)
                            end.linkTo(quantitySelector.end)
                        }
                        .semantics(mergeDescendants = false) { traversalIndex = 7f },
                    contentAlignment = Alignment.Center,
                ) {
                    // Exactly one action is shown: trash when isTrashEnabled, otherwise favorite.
                    if (product.isTrashEnabled) {
                        TrashAction(
                            Modifier
                                .padding(bottom = 10.dp)
                                .semantics(mergeDescendants = false) { traversalIndex = 7f },
                        ) {
                            // With isCoupleActive, the tap only opens the confirmation, and the
                            // removal waits for its confirm button. Without it, the product id is
                            // sent straight away.
                            if (isCoupleActive) {
                                isActionMenuVisible = true
                            } else {
                                onRemoveFromShoppingListRequested(product.originalProduct.id)
                            }
                        }
                    } else {
                        FavoriteAction(
                            Modifier.semantics(mergeDescendants = false) { traversalIndex = 7f },
                            isFavorite,
                            isHighlighted,
                        ) {
                            // Same gating as trash: confirmation first when isCoupleActive,
                            // otherwise the whole product is sent for toggling.
                            if (isCoupleActive) {
                                isActionMenuVisible = true
                            } else {
                                onToggleFavoriteRequested(product)
                            }
                        }
                    }
                }

                // Below the price and pinned to the parent's end. It receives the current quantity
                // and the maximum allowed quantity from the caller, and it is not dimmed when the
                // product is disabled.
                AddToCartButton(
                    Modifier
                        .focusable()
                        .constrainAs(quantitySelector) {
                            top.linkTo(price.bottom)
                            end.linkTo(parent.end)
                        }
                        .semantics(mergeDescendants = false) { traversalIndex = 6f },
                    quantity,
                    maxQuantityPermitted,
                    !product.shouldShowAddToCartButton,
                    isHighlighted,
                    onAddQuantityRequested,
                    onRemoveQuantityRequested,
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // The `== true` comparison treats a null banner the same as one with shouldBeShown
            // false, so nothing is drawn.
            if (product.informationBanner?.shouldBeShown == true) {
                InformationBanner(
                    Modifier
                        .focusable()
                        .semantics(mergeDescendants = false) { traversalIndex = 5f },
                    product.informationBanner,
                    isLoadingLoyaltyTransfer,
                    onNavigateToLvdRequested,
                )
            }

            // Drawn only when the model is present; the replacement request is passed through
            // unchanged.
            product.outOfStockBanner?.let {
                OutOfStockBanner(
                    modifier = Modifier
                        .focusable()
                        .semantics(mergeDescendants = false) { traversalIndex = 6f },
                    model = it,
                    onReplacementProductRequested = onReplacementProductRequested,
                )
            }
        }

        // Confirmation shown before removing the product or toggling its favorite state
        if (isActionMenuVisible && isCoupleActive) {
            // Needs both flags. If isCoupleActive turns false while the menu is open, the
            // confirmation disappears but isActionMenuVisible stays true, so it shows again when
            // the flag comes back. The text resource is chosen by isTrashEnabled, and descendants
            // are merged only in the favorite case.
            ProductActionConfirmation(
                Modifier.semantics(mergeDescendants = !product.isTrashEnabled) {
                    traversalIndex = -1f
                    focused = true
                    isTraversalGroup = true
                },
                if (product.isTrashEnabled) 2132018655 else 2132018654,
                {
                    // Closes the confirmation, then performs the action that matches the icon that
                    // opened it: removal by id for trash, or a favorite toggle.
                    isActionMenuVisible = false
                    if (product.isTrashEnabled) {
                        onRemoveFromShoppingListRequested(product.originalProduct.id)
                    } else {
                        onToggleFavoriteRequested(product)
                    }
                },
                {
                    // Cancel closes the confirmation and resets the local favorite flag from the
                    // model.
                    isActionMenuVisible = false
                    isFavorite = product.isFavorite
                },
            )
        }

        // Aligned to the box's top-end corner, over the row. The sponsored case wins: a product
        // that is both on-demand and sponsored sends ShowKaminoPopin with dsaInformation, not the
        // next slot date.
        if (product.isOnDemand || product.isSponsored) {
            OnDemandBanner(
                Modifier
                    .focusable()
                    .addIf(product.shouldBeDisabled) { alpha(0.3f) }
                    .align(Alignment.TopEnd)
                    .noRippleClickable {
                        if (product.isSponsored) {
                            onDemandPopinEvent(ProductOnDemandPopinEvent.ShowKaminoPopin(product.dsaInformation))
                        } else {
                            onDemandPopinEvent(ProductOnDemandPopinEvent.ShowOnDemandPopin(product.nextSlotDate))
                        }
                    }
                    .semantics(mergeDescendants = false) { traversalIndex = 7f },
                product.isSponsored,
            )
        }

        // The effect is keyed on product, so tracking fires once when the banner enters
        // composition and again only when the product changes, not on every recomposition. If
        // shouldShowRoundUpSponsoredPopin turns false and then true again, the effect leaves and
        // re-enters, and it fires again.
        if (shouldShowRoundUpSponsoredPopin) {
            LaunchedEffect(product) {
                trackingEvent(TrackingEvent.TrackCrossSellBanner(product))
            }
            // isFocused is passed as isPersistent. The polite live region and the -1 traversal
            // index make screen readers announce the banner and reach it first.
            ProductCrossSellBanner(
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) {
                        focused = true
                        traversalIndex = -1f
                        liveRegion = LiveRegionMode.Polite
                    },
                isPersistent = isFocused,
                onCrossSellBannerDismissRequested = onCrossSellBannerDismissRequested,
                onNavigateToCrossSellRequested = onNavigateToCrossSellRequested,
            )
        }

        // Shown whenever an incentive animation is supplied. Like the cross-sell banner, it is a
        // polite live region placed first in traversal, and dismissal is left to the caller.
        cartItemIncentiveAnimation?.let {
            ProductLvOfferMessage(
                Modifier
                    .focusable()
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) {
                        focused = true
                        traversalIndex = -1f
                        liveRegion = LiveRegionMode.Polite
                    },
                it,
                isFocused,
                { onDismissLvOfferMessageRequested() },
            )
        }
    }
}

/**
 * The 100dp-wide image column holds, in order, the origin label, the picture with the packing
 * badge on top, an optional listening badge, the information badges and the advisory badge. The
 * traversal indexes 1 to 1.5 order them within this group.
 */
@Composable
private fun ProductImageSection(
    modifier: Modifier,
    imageUrl: String?,
    advisory: AdvisoryUiModel?,
    badges: List<InformationBadgeUiModel>?,
    packingResources: PackingResources?,
    origin: ProductLabelTypeUiModel?,
    shouldShowListeningBadge: Boolean,
) {
    Column(
        modifier = modifier
            .width(100.dp)
            .semantics(mergeDescendants = false) { isTraversalGroup = true },
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProductOriginLabel(
            Modifier
                .align(Alignment.Start)
                .semantics(mergeDescendants = false) { traversalIndex = 1f },
            origin,
        )
        Box(
            modifier = Modifier
                .size(100.dp)
                .semantics(mergeDescendants = false) { traversalIndex = 1.2f },
        ) {
            // When there is no URL, no image is composed, but the 100dp box keeps the column's
            // layout the same. The picture is hidden from accessibility, so only the badges are
            // read.
            imageUrl?.let {
                RemoteImage(
                    Modifier
                        .size(100.dp)
                        .semantics(mergeDescendants = false) { hideFromAccessibility() },
                    it,
                    contentScale = ContentScale.Fit,
                    placeholder = 2131231434,
                    error = 2131231436,
                )
            }
            // Declared after the image, so it is drawn over it inside the same box. The packing
            // resources are passed through even when null.
            PackingSizeBadge(
                Modifier.semantics(mergeDescendants = false) { isTraversalGroup = true },
                packingResources,
            )
        }
        if (shouldShowListeningBadge) {
            ListeningBadge(Modifier.semantics(mergeDescendants = false) { traversalIndex = 1.3f })
        }
        // Emitted only for a non-null list. An empty list is still passed through.
        badges?.let {
            InformationBadges(
                Modifier
                    .padding(top = 8.dp)
                    .semantics(mergeDescendants = false) { traversalIndex = 1.4f },
                it,
            )
        }
        // Start-aligned with a fixed 40dp height. The advisory is passed through even when it is
        // null.
        AdvisoryBadge(
            Modifier
                .align(Alignment.Start)
                .padding(top = 8.dp)
                .height(40.dp)
                .wrapContentWidth()
                .semantics(mergeDescendants = false) { traversalIndex = 1.5f },
            advisory,
        )
    }
}

/**
 * The details text column: tags, then a title of up to two lines, an optional specificities line,
 * and the unit price row. The traversal indexes 1 to 4 set the reading order within the group.
 */
@Composable
private fun ProductDetailsSection(
    modifier: Modifier,
    title: AnnotatedString?,
    tags: List<TagUiModel>?,
    specificitiesLabel: String?,
    priceModelUi: ProductPriceUiModel?,
) {
    Column(
        modifier = modifier
            .semantics(mergeDescendants = false) { isTraversalGroup = true },
    ) {
        TagRow(
            Modifier.semantics(mergeDescendants = false) { traversalIndex = 1f },
            tags,
        )
        // The title is marked as a heading, and its description is the AnnotatedString's plain
        // text, so styling spans do not change what is read aloud.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    traversalIndex = 2f
                    heading()
                    contentDescription = title.toString()
                },
                color = ProductTextColor,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        // The 6dp spacer sits inside the check, so no gap is left when the label is absent.
        if (specificitiesLabel != null) {
            Spacer(modifier = Modifier.height(6.dp))
            TextWithStyle(
                Modifier.semantics(mergeDescendants = false) { traversalIndex = 3f },
                specificitiesLabel,
                SpecificitiesLabelStyle,
                ProductTextColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Always emitted. When priceModelUi is null, all three values passed are null.
        Spacer(modifier = Modifier.height(6.dp))
        UnitPriceRow(
            Modifier.semantics(mergeDescendants = false) { traversalIndex = 4f },
            priceModelUi?.unitPriceQuantity,
            priceModelUi?.unitLabel,
            priceModelUi?.unitPricePerUnit,
        )
    }
}
