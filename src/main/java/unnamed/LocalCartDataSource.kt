package unnamed

import com.lanlevio.chronodrive.model.api.cart.CartAmount
import com.lanlevio.chronodrive.model.api.cart.CartContent
import com.lanlevio.chronodrive.model.product.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The cart as the device last received it. */
interface LocalCartDataSource {
    fun getCartFlow(): StateFlow<CartContent>

    /** The cart amounts, published when they rise (see [updateAmounts]). */
    fun getCartAmountFlow(): Flow<CartAmount?>

    fun getCartStatusFlow(): Flow<CartStatus>

    fun getCart(): CartContent

    fun saveCart(cart: CartContent)

    fun clearCart()

    fun countProduct(product: Product): Int

    fun updateAmounts()

    /** The cart was refused for the site or mode: it is dropped and marked invalid. */
    fun handleCartError()

    /** The server accepted a product into the cart, so the cart is valid again. */
    fun markProductAdded(productId: String)

    /** The server granted another quantity than asked (stock): the kept item takes it. */
    fun updateProductQuantity(productId: String, quantity: Int)
}
