/*
 * Renders one product card for a tablet layout with Compose. The card has an optional on-demand or
 * sponsored banner, then a ConstraintLayout block with the image, details, price, an optional
 * offer button, a deposit label, a favorite-or-trash action and the add-to-cart control, then a
 * bottom area for banners. All data and callbacks come in from the caller; the only local state is
 * whether the removal confirmation is shown, which the action button sets and the confirmation's
 * confirm or cancel clears. Traversal groups and traversal indices set the order in which a screen
 * reader moves through the card.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.lanlevio.chronodrive.R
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
 * Quantity, maxQuantity and isEnabled are passed straight to the add-to-cart control, and
 * isEnabled also goes to the favorite action. Each user action is reported through its callback
 * rather than changing anything here.
 */
@Composable
fun ProductPlotTablet(
    modifier: Modifier = Modifier,
    product: ProductUiModel,
    quantity: Int,
    maxQuantity: Int,
    animationIncentive: AnimationIncentive?,
    isDescriptionLinkEnabled: Boolean,
    shouldConfirmRemoval: Boolean,
    isCrossSellBannerDismissible: Boolean,
    isEnabled: Boolean,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    onAddQuantityRequested: () -> Unit,
    onRemoveQuantityRequested: () -> Unit,
    onToggleFavoriteRequested: (ProductUiModel) -> Unit,
    onRemoveFromShoppingListRequested: (String) -> Unit,
    onLvOfferRequested: () -> Unit,
    onDismissLvOfferMessageRequested: () -> Unit,
    isCrossSellBannerEnabled: Boolean,
    onCrossSellBannerDismissRequested: () -> Unit,
    onNavigateToCrossSellRequested: () -> Unit,
    onNavigateToLvdRequested: () -> Unit,
    onReplacementProductRequested: () -> Unit,
    trackingEvent: (TrackingEvent) -> Unit,
) {

    // Held with remember, so it survives recomposition but resets to false when the card leaves
    // composition. It becomes true only when the trash or favorite action is tapped while
    // shouldConfirmRemoval is set.
    var isRemovePopinShown by remember { mutableStateOf(false) }

    // The outer Box lets the confirmation overlay stack on top of the card column. Padding comes
    // before border in the chain, so the 4dp red border is drawn 4dp inside the card's outer edge.
    Box(
        modifier = modifier
            .addIf(product.shouldShowRedBorder) {
                padding(4.dp).border(4.dp, ProductBorderColor)
            }
            .semantics(mergeDescendants = false) { isTraversalGroup = true },
    ) {
        // The column merges descendant semantics, and the traversalIndex values below set the
        // reading order inside it.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) { isTraversalGroup = true },
        ) {
            // One banner serves both cases. If a product is both on-demand and sponsored, the
            // click handler checks isSponsored first, so it sends ShowKaminoPopin with
            // dsaInformation instead of ShowOnDemandPopin.
            if (product.isOnDemand || product.isSponsored) {
                OnDemandBanner(
                    Modifier
                        .addIf(product.shouldBeDisabled) { alpha(0.3F) }
                        .align(Alignment.CenterHorizontally)
                        .noRippleClickable {
                            if (product.isSponsored) {
                                onDemandPopinEvent(ProductOnDemandPopinEvent.ShowKaminoPopin(product.dsaInformation))
                            } else {
                                onDemandPopinEvent(ProductOnDemandPopinEvent.ShowOnDemandPopin(product.nextSlotDate))
                            }
                        }
                        .semantics { traversalIndex = 1f },
                    product.isSponsored,
                    true,
                )
            }

            // Remembered so the same requester is reused across recompositions. The focusRequester
            // modifier is placed before focusable so that a focus request lands on this layout.
            val focusRequester = remember { FocusRequester() }
            // Moves the focus back to the product whenever the quantity changes
            HandleProductRemovalFocus(quantity, focusRequester)

            // The extra 20dp top padding is skipped only for on-demand products. A sponsored
            // product that is not on-demand shows the banner and still gets the padding.
            ConstraintLayout(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .focusable()
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .addIf(!product.isOnDemand) { padding(top = 20.dp) }
                    .semantics {
                        traversalIndex = 2f
                        isTraversalGroup = true
                    },
            ) {
                // All refs are created up front so that constraints can point at siblings declared
                // later, as when the price links to depositRef or the offer button links to
                // quantityRef.
                val (imageRef, detailsRef, priceRef, lvOfferRef, depositRef, quantityRef, actionRef) = createRefs()

                // The first thumbnail is used. It is null when images or thumbnails are null or
                // the list is empty, and the image section then draws no picture.
                ProductImageSectionTablet(
                    modifier = Modifier
                        .addIf(product.shouldBeDisabled) { alpha(0.3F) }
                        .constrainAs(imageRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                        .semantics { traversalIndex = 0f },
                    imageUrl = product.originalProduct.images?.thumbnails?.firstOrNull(),
                    advisory = product.advisoryToDisplay,
                    badges = product.badgesResourcesToDisplay,
                    packing = product.packingSizeResource,
                    origin = product.origin,
                    animationIncentive = animationIncentive,
                    shouldShowListeningBadge = product.shouldShowListeningBadge,
                    onDismissIncentiveRequested = onDismissLvOfferMessageRequested,
                )

                // The details fill the width and start at the image's end edge, so the two sit
                // side by side at the top.
                ProductDetailsSectionTablet(
                    modifier = Modifier
                        .fillMaxWidth()
                        .addIf(product.shouldBeDisabled) { alpha(0.3F) }
                        .constrainAs(detailsRef) {
                            top.linkTo(parent.top)
                            start.linkTo(imageRef.end)
                        }
                        .semantics { traversalIndex = 1f },
                    title = product.title,
                    tags = product.tags,
                    specificitiesLabel = product.specificitiesLabel,
                    price = product.priceModelUi,
                )

                // The barrier follows the bottom of the details whatever their height, so the
                // price always starts below them.
                val detailsBottomBarrier = createBottomBarrier(detailsRef)
                // With a deposit label, the price is held between the barrier and the deposit
                // label's top. Without one, only its top is constrained.
                ProductPrice(
                    Modifier
                        .addIf(product.shouldBeDisabled) { alpha(0.3F) }
                        .constrainAs(priceRef) {
                            top.linkTo(detailsBottomBarrier)
                            if (product.depositPriceLabel != null) {
                                bottom.linkTo(depositRef.top)
                            }
                        }
                        .semantics(mergeDescendants = false) { traversalIndex = 2f },
                    product.priceModelUi,
                )

                // The offer button sits under the price and ends at the add-to-cart control's
                // start.
                if (product.isLvOfferApplicable) {
                    LvOfferButton(
                        Modifier
                            .addIf(product.shouldBeDisabled) { alpha(0.3F) }
                            .constrainAs(lvOfferRef) {
                                top.linkTo(priceRef.bottom)
                                end.linkTo(quantityRef.start)
                            },
                        product.isLoyalty,
                        product.isLvOfferLoading,
                    ) { onLvOfferRequested() }
                }

                // Copied into a local so the null check smart-casts it for the string formatting
                // below.
                val depositPriceLabel = product.depositPriceLabel
                if (depositPriceLabel != null) {
                    // The deposit label is pinned to the bottom-start of the layout and truncated
                    // to one line with an ellipsis.
                    StyledText(
                        modifier = Modifier
                            .addIf(product.shouldBeDisabled) { alpha(0.3F) }
                            .constrainAs(depositRef) {
                                start.linkTo(parent.start)
                                bottom.linkTo(parent.bottom)
                            },
                        text = stringResource(2132018635, depositPriceLabel),
                        style = TypographyStyles.caption,
                        color = ThemeColors.textSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // The action box sits directly above the quantity control, aligned to its end
                // edge.
                Box(
                    modifier = Modifier.constrainAs(actionRef) {
                        bottom.linkTo(quantityRef.top)
                        end.linkTo(quantityRef.end)
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    // Removal goes through the confirmation popin when asked for
                    if (product.isTrashEnabled) {
                        // Without confirmation, a tap removes the product at once, identified by
                        // originalProduct.id.
                        TrashAction(Modifier.semantics { traversalIndex = 4f }) {
                            if (shouldConfirmRemoval) {
                                isRemovePopinShown = true
                            } else {
                                onRemoveFromShoppingListRequested(product.originalProduct.id)
                            }
                        }
                    } else {
                        // The action receives isFavorite and isEnabled. Without confirmation, a
                        // tap hands the whole product model to the toggle callback.
                        FavoriteAction(
                            Modifier.semantics { traversalIndex = 4f },
                            product.isFavorite,
                            isEnabled,
                        ) {
                            if (shouldConfirmRemoval) {
                                isRemovePopinShown = true
                            } else {
                                onToggleFavoriteRequested(product)
                            }
                        }
                    }
                }

                // The control is aligned with the price's top and the layout's end. Its third
                // argument is the negation of shouldShowAddToCartButton.
                AddToCartButton(
                    Modifier
                        .constrainAs(quantityRef) {
                            top.linkTo(priceRef.top)
                            end.linkTo(parent.end)
                        }
                        .semantics { traversalIndex = 3f },
                    quantity,
                    maxQuantity,
                    !product.shouldShowAddToCartButton,
                    isEnabled,
                    onAddQuantityRequested,
                    onRemoveQuantityRequested,
                )
            }

            // A fixed 12dp gap separates the main block from the banner area.
            Spacer(modifier = Modifier.height(12.dp))

            // The banners below are all aligned bottom-center in one Box, so when several are
            // present they are drawn on top of one another in declaration order.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics { traversalIndex = 3f },
            ) {
                // Comparing with true treats a missing banner model the same as one that should
                // not be shown.
                if (product.informationBanner?.shouldBeShown == true) {
                    InformationBanner(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        model = product.informationBanner,
                        displayLvdCtaButton = isDescriptionLinkEnabled,
                        onLvdRequested = onNavigateToLvdRequested,
                    )
                }

                product.outOfStockBanner?.let { outOfStockBannerUiModel ->
                    OutOfStockBanner(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        model = outOfStockBannerUiModel,
                        onReplacementProductRequested = onReplacementProductRequested,
                    )
                }

                if (isCrossSellBannerEnabled) {
                    // Keyed on the product id, so tracking fires once when the banner enters
                    // composition and again only if the id changes, not on every recomposition.
                    // Turning the banner off and on again fires it anew.
                    LaunchedEffect(product.originalProduct.id) {
                        trackingEvent(TrackingEvent.TrackCrossSellBanner(product))
                    }
                    // The banner always gets isPersistent = true, and its auto-dismiss follows
                    // isCrossSellBannerDismissible.
                    ProductCrossSellBanner(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(8.dp)
                            .fillMaxWidth()
                            .semantics {
                                // The banner is marked focused and an assertive live region so
                                // screen readers announce it when it appears, and it comes first
                                // in this Box's reading order.
                                focused = true
                                traversalIndex = 0f
                                liveRegion = LiveRegionMode.Assertive
                            },
                        isPersistent = true,
                        autoDismiss = isCrossSellBannerDismissible,
                        onCrossSellBannerDismissRequested = onCrossSellBannerDismissRequested,
                        onNavigateToCrossSellRequested = onNavigateToCrossSellRequested,
                    )
                }
            }
        }

        // Both flags must be true. If shouldConfirmRemoval turns false while the popin flag is
        // still true, the overlay is hidden but the flag keeps its value.
        if (isRemovePopinShown && shouldConfirmRemoval) {
            // The message resource follows isTrashEnabled, the same switch that chose the trash or
            // favorite action.
            ProductActionConfirmation(
                modifier = Modifier.semantics {
                    focused = true
                    isTraversalGroup = true
                },
                messageRes = if (product.isTrashEnabled) R.string.confirm_message_remove_product_from_trash
                else R.string.confirm_message_remove_product_from_listing,
                onConfirm = {
                    isRemovePopinShown = false
                    when {
                        // The flag is cleared before the callback runs, and the dispatch takes the
                        // same path as an unconfirmed tap: trash removes by id, otherwise the
                        // favorite is toggled.
                        product.isTrashEnabled -> onRemoveFromShoppingListRequested(product.originalProduct.id)
                        else -> onToggleFavoriteRequested(product)
                    }
                },
                onCancel = { isRemovePopinShown = false },
            )
        }
    }
}

/**
 * The image section fills the available width. The picture is 180dp, centered at the top, and the
 * smaller elements are pinned to its corners.
 */
@Composable
private fun ProductImageSectionTablet(
    modifier: Modifier,
    imageUrl: String?,
    advisory: AdvisoryUiModel?,
    badges: List<InformationBadgeUiModel>?,
    packing: PackingResources?,
    origin: ProductLabelTypeUiModel?,
    animationIncentive: AnimationIncentive?,
    shouldShowListeningBadge: Boolean,
    onDismissIncentiveRequested: () -> Unit,
) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val (imageRef, labelsRef, badgesRef, advisoryRef, incentiveRef, listeningBadgeRef) = createRefs()

        // With a null URL no image is placed, but the badges and labels are laid out as usual.
        if (imageUrl != null) {
            RemoteImage(
                modifier = Modifier
                    .size(180.dp)
                    .constrainAs(imageRef) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    },
                url = imageUrl,
                contentScale = ContentScale.Fit,
                placeholder = 2131231434,
                error = 2131231436,
            )
        }

        // Badges sit at the top-start, and the origin label and packing badge are stacked under
        // them with a 2dp gap.
        InformationBadges(
            Modifier.constrainAs(badgesRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            badges,
        )

        Column(
            modifier = Modifier.constrainAs(labelsRef) {
                top.linkTo(badgesRef.bottom)
                start.linkTo(parent.start)
            },
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            ProductOriginLabel(Modifier, origin)
            PackingSizeBadge(Modifier, packing)
        }

        // The advisory badge sits at the bottom-start and is capped at 100dp wide and 40dp high.
        AdvisoryBadge(
            Modifier
                .sizeIn(maxWidth = 100.dp, maxHeight = 40.dp)
                .constrainAs(advisoryRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                },
            advisory,
        )

        // The incentive message is pinned to the image's top-end corner and placed at index 1 in
        // the reading order.
        if (animationIncentive != null) {
            ProductLvOfferMessage(
                Modifier
                    .constrainAs(incentiveRef) {
                        top.linkTo(imageRef.top)
                        end.linkTo(imageRef.end)
                    }
                    .semantics { traversalIndex = 1f },
                animationIncentive,
                onDismissRequested = onDismissIncentiveRequested,
            )
        }

        // The listening badge is drawn in the bottom-end corner only when requested.
        if (shouldShowListeningBadge) {
            ListeningBadge(
                Modifier.constrainAs(listeningBadgeRef) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
            )
        }
    }
}

/**
 * Stacks tags, title, specificities and unit price in a column with 6dp gaps between the text
 * rows.
 */
@Composable
private fun ProductDetailsSectionTablet(
    modifier: Modifier,
    title: AnnotatedString?,
    tags: List<TagUiModel>?,
    specificitiesLabel: String?,
    price: ProductPriceUiModel?,
) {
    Column(modifier = modifier) {
        // Keeps the same height when there is no tag to show
        TagRow(
            Modifier.addIf(tags.isNullOrEmpty()) { height(32.dp) },
            tags,
        )
        // With minLines and maxLines both set to 2, the title always takes exactly two lines, so
        // cards line up. It is marked as a heading, and its plain text is used as the description.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.semantics {
                    heading()
                    contentDescription = title.toString()
                },
                color = ThemeColors.textPrimary,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        // A null label becomes an empty string, so this text slot is composed either way.
        StyledText(
            text = specificitiesLabel ?: "",
            style = SpecificitiesLabelStyle,
            color = ThemeColors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.height(6.dp))
        // With a null price, all three unit-price values passed on are null.
        UnitPriceRow(
            Modifier,
            quantity = price?.unitPriceQuantity,
            unitLabel = price?.unitLabel,
            pricePerUnit = price?.unitPricePerUnit,
        )
    }
}
