/*
 * Turns each emitted cart into ProductInCart entries and stores them in the homepage view model's
 * cart state, replacing only the product list when that state already holds content.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.homepage.HomepageViewModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductInCart
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductListCartUiState
import com.lanlevio.chronodrive.model.api.cart.CartContent

class HomepageCartContentCollector<T>(private val viewModel: HomepageViewModel) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        val content = value as CartContent
        Logger.log("Homepage cart content updated reactively via Provider.")
        // A cart with a null item list yields an empty product list.
        val items = content.items ?: CollectionUtils.emptyList()
        // Items without a product are dropped, and a missing quantity becomes 0.
        val productsInCart = items.mapNotNull { item ->
            val p = item.product
            if (p != null) {
                ProductInCart(
                    p.id,
                    item.quantity ?: 0,
                    p.maxQuantity,
                    item.provenance()
                )
            } else {
                null
            }
        }
        val cartState = viewModel.getCartState()
        // Retry until the new state is swapped in atomically
        while (true) {
            val current = cartState.value
            // Existing content keeps its other fields; any other state becomes new content with
            // two empty lists and false.
            val updated = when (current) {
                is ProductListCartUiState.Content -> current.copy(productsInCart)
                else -> ProductListCartUiState.Content(
                    productsInCart,
                    CollectionUtils.emptyList(),
                    CollectionUtils.emptyList(),
                    false
                )
            }
            // If another writer changed the state since it was read, the loop rereads it and
            // rebuilds the update instead of overwriting that change.
            if (cartState.compareAndSet(current, updated)) {
                break
            }
        }
    }
}
