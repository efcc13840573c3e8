/*
 * Forwards each emitted cart snapshot to the view model, which is updated through three calls in a
 * fixed order.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.cart.CartContent
import kotlinx.coroutines.flow.FlowCollector

internal class CartContentCollector(
    private val viewModel: ProductListViewModel,
) : FlowCollector<CartContent> {
    override suspend fun emit(value: CartContent) {
        handleCartContent(value)
    }

    private suspend fun handleCartContent(cartContent: CartContent) {
        Logger2.info("Cart content updated reactively via Provider.")
        // The product list is extracted once, so all three updates below receive the same list.
        val products = cartContent.productList()
        viewModel.onCartProductsUpdated(products)
        viewModel.updateCartItems(products)
        viewModel.updateCartFromList(products)
    }
}
