/*
 * Holds the cart, its amounts and its validity in three in-memory state flows that callers
 * observe. Saving a cart or adding a product makes the status valid again, and a cart error
 * empties the cart and marks it invalid. Amounts are copied from the cart only when
 * [updateAmounts] is called. Until then, a saved cart changes nothing in the amount flow.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.cart.CartAmount
import com.lanlevio.chronodrive.model.api.cart.CartContent
import com.lanlevio.chronodrive.model.product.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Keeps the cart in memory for the life of the process. */
class LocalCartDataSourceImpl : LocalCartDataSource {

    /**
     * Starts as an empty cart, never null.
     */
    private val cart = MutableStateFlow(CartContent())
    /**
     * Null until the first [updateAmounts]; observers must handle that.
     */
    private val amounts = MutableStateFlow<CartAmount?>(null)
    /**
     * Valid until [handleCartError] sets it otherwise.
     */
    private val status = MutableStateFlow(CartStatus.VALID)

    /**
     * Read-only views, so only this class writes the three flows.
     */
    override fun getCartFlow(): StateFlow<CartContent> = cart.asStateFlow()

    override fun getCartAmountFlow(): Flow<CartAmount?> = amounts.asStateFlow()

    override fun getCartStatusFlow(): Flow<CartStatus> = status.asStateFlow()

    override fun getCart(): CartContent = cart.value

    /**
     * Saving always marks the cart valid, even after an earlier error.
     */
    override fun saveCart(cart: CartContent) {
        this.cart.value = cart
        status.value = CartStatus.VALID
    }

    /**
     * Empties the cart but leaves the status and the amounts as they were.
     */
    override fun clearCart() {
        cart.value = CartContent()
    }

    override fun countProduct(product: Product): Int = cart.value.productQuantity(product.id)

    /**
     * A state flow does not re-emit an equal value, so calling this twice on the same cart
     * publishes once.
     */
    override fun updateAmounts() {
        amounts.value = cart.value.amounts
    }

    /**
     * The cart is replaced before the status changes, so an observer of both sees the empty cart
     * by the time INVALID arrives.
     */
    override fun handleCartError() {
        cart.value = CartContent()
        status.value = CartStatus.INVALID
    }

    /**
     * Only the status changes; the cart itself is not touched.
     */
    override fun markProductAdded(productId: String) {
        status.value = CartStatus.VALID
    }

    override fun updateProductQuantity(productId: String, quantity: Int) {
        val current = cart.value
        // Every item whose cug() matches takes the new quantity; for example, 3 asked and 2
        // granted sets that item to 2. A null item list stays null, and the status is left alone.
        cart.value = current.copy(items = current.items?.map { if (it.cug() == productId) it.copy(quantity = quantity) else it })
    }
}
