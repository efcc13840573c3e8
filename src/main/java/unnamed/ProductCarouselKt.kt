/*
 * Renders one homepage product shelf: a title row with a "see all" control, then a horizontally
 * scrolling row of product tiles and see-all tiles. HomepageProductCarousel clears any pending
 * no-stock or LV-status request through its callbacks, then hands the rest to
 * HomepageProductCarrouselContent. The content composable reads cart quantities and incentive
 * messages from the cart state and draws one tile per shelf entry. Each tile reports clicks,
 * visibility and cart changes through callbacks that carry the campaign name, the shelf position
 * and the tile's index, so the caller keeps all business state.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductListCartUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductLvOfferEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.model.homepage.AntiRoutineShelf
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.product_list.horizontalproductlist.HorizontalSeeAllProducts

/**
 * The two request pairs are not passed down to the content; their only effect here is being reset
 * to null through their update callbacks.
 */
@Composable
fun HomepageProductCarousel(
    modifier: Modifier = Modifier,
    title: String,
    campaignName: String,
    identifier: String,
    antiRoutineShelf: AntiRoutineShelf,
    position: Int,
    cartState: ProductListCartUiState,
    isCartEnabled: Boolean,
    shouldDisplayProductSlot: Boolean,
    noStockRequest: Pair<Product, Int>?,
    updateNoStockRequested: (product: Pair<Product, Int>?) -> Unit,
    lvStatusRequest: Pair<Product, String>?,
    updateProductLvStatusRequested: (product: Pair<Product, String>?) -> Unit,
    onSeeProductDetailRequested: (product: Product) -> Unit,
    onProductVisible: (Product, String, Int, Int) -> Unit,
    cartEvent: (ProductCartEvent, Int, String, String, Int) -> Unit,
    onSeeAllClicked: (String, String, Int, String) -> Unit,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    lvOfferEvent: (ProductLvOfferEvent) -> Unit,
) {
    // Keyed on antiRoutineShelf, so a new state holder is created whenever an unequal shelf
    // arrives; nothing writes to it, so shelf always equals the current parameter.
    val shelf by remember(antiRoutineShelf) {
        mutableStateOf(antiRoutineShelf)
    }

    // A received request is consumed by resetting it
    LaunchedEffect(key1 = noStockRequest) {
        // The null check stops the reset from calling the callback again when the effect restarts
        // with the null key it just produced, and on a first composition with no request.
        if (noStockRequest != null) {
            updateNoStockRequested(null)
        }
    }

    // Keyed separately from the no-stock effect, so resetting one request does not restart the
    // other effect.
    LaunchedEffect(key1 = lvStatusRequest) {
        if (lvStatusRequest != null) {
            updateProductLvStatusRequested(null)
        }
    }

    // Arguments are positional, so they must follow the content signature's order; title,
    // campaignName and identifier are all Strings and would swap silently if that order changed.
    HomepageProductCarrouselContent(
        modifier,
        title,
        campaignName,
        identifier,
        shelf,
        position,
        cartState,
        isCartEnabled,
        shouldDisplayProductSlot,
        onSeeProductDetailRequested,
        onProductVisible,
        cartEvent,
        onSeeAllClicked,
        onDemandPopinEvent,
        lvOfferEvent,
    )
}

/**
 * Stateless apart from the scroll state; all cart, tracking and navigation work goes out through
 * the callbacks.
 */
@Composable
fun HomepageProductCarrouselContent(
    modifier: Modifier = Modifier,
    title: String,
    campaignName: String,
    identifier: String,
    antiRoutineShelf: AntiRoutineShelf,
    position: Int,
    cartState: ProductListCartUiState,
    isCartEnabled: Boolean,
    shouldDisplayProductSlot: Boolean,
    onSeeProductDetailRequested: (product: Product) -> Unit,
    onProductVisible: (Product, String, Int, Int) -> Unit,
    cartEvent: (ProductCartEvent, Int, String, String, Int) -> Unit,
    onSeeAllClicked: (String, String, Int, String) -> Unit,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    lvOfferEvent: (ProductLvOfferEvent) -> Unit,
) {
    val shelf by remember(antiRoutineShelf) {
        mutableStateOf(antiRoutineShelf)
    }

    //get the products in cart
    val content = cartState as? ProductListCartUiState.Content
    val products = content?.productsInCart ?: listOf()
    val incentiveMessages = content?.incentiveMessages ?: listOf()

    Column(modifier = modifier.fillMaxWidth()) {
        //Title
        Row(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title is shown uppercased on one ellipsized line, while accessibility reads the
            // trimmed title in its given case; weight(1f) gives it the remaining width so the
            // see-all control keeps its size.
            Text(
                text = title.uppercase(),
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        heading()
                        contentDescription = title.trim()
                    },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyStyles.title3,
            )
            // The header deeplink comes from the first HorizontalSeeAllProducts in productList, or
            // is an empty string when there is none; for [P1, P2, SeeAll(deeplink = d)] it is d.
            Row(
                modifier = Modifier
                    .noRippleClickable {
                        onSeeAllClicked(
                            shelf.categoryId,
                            campaignName,
                            position,
                            shelf.productList.filterIsInstance<HorizontalSeeAllProducts>().firstOrNull()?.deeplink
                                ?: ""
                        )
                    }
                    .semantics {
                        // As a traversal group with the Button role, the label and icon are
                        // announced together as one control.
                        role = Role.Button
                        isTraversalGroup = true
                    }
            ) {
                Text(
                    text = stringResource(2132018062),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LabelTextStyle,
                )
                Spacer(modifier = Modifier.width(2.dp))
                // The arrow is decorative, so its content description is null and only the label
                // is read.
                Icon(
                    painter = painterResource(2131231272),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ThemeColors.primary,
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        val scrollState = rememberScrollState()
        // Padding comes after horizontalScroll, so the 20dp insets belong to the scrolled content
        // and scroll away with it. IntrinsicSize.Max makes the row as tall as its tallest tile,
        // and the product tiles' fillMaxHeight then stretches them all to that height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollState)
                .padding(horizontal = 20.dp)
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // xIndex counts every entry in productList, not only products; in [P, SeeAll, P] the
            // second product gets index 2.
            shelf.productList.forEachIndexed { xIndex, anyList ->
                when (anyList) {
                    is ProductUiModel -> {
                        // The cart quantity is the first cart entry whose id matches
                        // originalProduct.id, or 0 if there is none; the incentive is looked up by
                        // productId in the same way and is null when absent. Cross-sell is
                        // switched off here, its callbacks and trackingEvent do nothing,
                        // shouldDisplayProductSlot feeds dismissLVOfferMessage and isCartEnabled
                        // feeds expanded. Add and remove events carry both the product model and
                        // xIndex, and the index is also passed on separately with the campaign,
                        // identifier and position.
                        ProductPlotSimple(
                            modifier = Modifier
                                .rippleClickable {
                                    // Navigation gets the underlying Product, not the UI model.
                                    onSeeProductDetailRequested(anyList.originalProduct)
                                }
                                .border(1.dp, ThemeColors.cardBorder, RoundedCornerShape(8.dp))
                                .fillMaxHeight()
                                .onVisible {
                                    // Each visibility report carries the product with the
                                    // campaign, the shelf's position and its column index, so the
                                    // caller can locate the impression on the homepage.
                                    onProductVisible(
                                        anyList.originalProduct,
                                        campaignName,
                                        position,
                                        xIndex,
                                    )
                                },
                            product = anyList,
                            quantity =
                            products.find { it.id == anyList.originalProduct.id }?.quantity
                                ?: 0,
                            index = xIndex,
                            incentive = incentiveMessages.find { it.productId == anyList.originalProduct.id }?.message,
                            showCrossSellBanner = false,
                            dismissLVOfferMessage = shouldDisplayProductSlot,
                            expanded = isCartEnabled,
                            onAddQuantityRequested = {
                                cartEvent(
                                    ProductCartEvent.AddQuantity(anyList, xIndex, false),
                                    xIndex,
                                    campaignName,
                                    identifier,
                                    position
                                )
                            },
                            onRemoveQuantityRequested = {
                                cartEvent(
                                    ProductCartEvent.RemoveQuantity(anyList, xIndex),
                                    xIndex,
                                    campaignName,
                                    identifier,
                                    position
                                )
                            },
                            onDismissLvOfferMessageRequested = { lvOfferEvent(ProductLvOfferEvent.DismissLvOfferMessage(anyList.originalProduct.id)) },
                            onCrossSellBannerDismissRequested = {},
                            onNavigateToCrossSellRequested = {},
                            onDemandPopinEvent = onDemandPopinEvent,
                            trackingEvent = {}
                        )
                    }
                    else -> {
                        // Any entry that is not a ProductUiModel is drawn as a see-all tile. Its
                        // deeplink is read only when the entry is a HorizontalSeeAllProducts and
                        // is an empty string otherwise. With wrapContentHeight instead of
                        // fillMaxHeight, this tile keeps its own height rather than stretching to
                        // the row.
                        SeeAllTile(
                            modifier = Modifier.wrapContentHeight(),
                            onSeeAllTileSelected = {
                                onSeeAllClicked(
                                    shelf.categoryId,
                                    campaignName,
                                    position,
                                    (anyList as? HorizontalSeeAllProducts)?.deeplink ?: ""
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
