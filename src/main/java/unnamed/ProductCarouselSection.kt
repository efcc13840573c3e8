/*
 * Renders a homepage CMS carousel by handing every parameter straight to HomepageProductCarousel,
 * so it keeps no state and adds no logic of its own. The no-stock and LV status requests are
 * hoisted: the caller owns the current pair, and the carousel asks for changes through the
 * matching update callbacks, passing null to clear one.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductListCartUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductLvOfferEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.model.homepage.AntiRoutineShelf
import com.lanlevio.chronodrive.model.product.Product

/**
 * A CMS product carousel of the homepage: [HomepageProductCarousel] on the block's shelf. The
 * quantity buttons work while the animations are on (no delivery mode switch running); offer
 * messages go away by themselves while temporary messages are on.
 */
@Composable
fun ProductCarouselSection(
    title: String,
    campaignName: String,
    blockId: String,
    shelf: AntiRoutineShelf,
    position: Int,
    cartState: ProductListCartUiState,
    isTemporaryMessageActivated: Boolean,
    isAnimationEnabled: Boolean,
    noStockRequested: Pair<Product, Int>?,
    updateNoStockRequested: (Pair<Product, Int>?) -> Unit,
    productLvStatusRequested: Pair<Product, String>?,
    updateProductLvStatusRequested: (Pair<Product, String>?) -> Unit,
    onSeeProductDetailRequested: (Product) -> Unit,
    onProductVisible: (Product, String, Int, Int) -> Unit,
    cartEvent: (ProductCartEvent, Int, String, String, Int) -> Unit,
    onSeeAllClicked: (String, String, Int, String) -> Unit,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    lvOfferEvent: (ProductLvOfferEvent) -> Unit,
) {
    // Several parameters change name here and must be mapped by meaning, not by name:
    // isAnimationEnabled becomes isCartEnabled, isTemporaryMessageActivated becomes
    // shouldDisplayProductSlot, blockId becomes identifier and shelf becomes antiRoutineShelf. A
    // new parameter has to be threaded through the same way.
    HomepageProductCarousel(
        title = title,
        campaignName = campaignName,
        identifier = blockId,
        antiRoutineShelf = shelf,
        position = position,
        cartState = cartState,
        isCartEnabled = isAnimationEnabled,
        shouldDisplayProductSlot = isTemporaryMessageActivated,
        noStockRequest = noStockRequested,
        updateNoStockRequested = updateNoStockRequested,
        lvStatusRequest = productLvStatusRequested,
        updateProductLvStatusRequested = updateProductLvStatusRequested,
        onSeeProductDetailRequested = onSeeProductDetailRequested,
        onProductVisible = onProductVisible,
        cartEvent = cartEvent,
        onSeeAllClicked = onSeeAllClicked,
        onDemandPopinEvent = onDemandPopinEvent,
        lvOfferEvent = lvOfferEvent,
    )
}
