/*
 * Declares the cart contract. Observers read the cart through a StateFlow, which always holds a
 * current value, and its validity through a Flow of CartStatus. Suspend calls create, migrate,
 * fill or fetch the cart and return Result. countProduct, getProductQuantity, id and isEmpty
 * answer synchronously.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.cart.CartContent
import com.lanlevio.chronodrive.model.api.cart.PostCartResponse
import com.lanlevio.chronodrive.model.product.CartProduct
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.tracking.provenance.Provenance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The customer's (or visitor's) cart: kept on the device, created, filled and read through the API. */
interface CartRepository {

    fun getCartFlow(): StateFlow<CartContent>

    fun getCartStatusFlow(): Flow<CartStatus>

    suspend fun createCart(deliveryModeType: DeliveryMode, siteId: String): Result<CartContent>

    suspend fun migrateCart(mode: DeliveryMode, siteId: String): Result<Unit>

    /**
     * Unlike migrateCart, this and migrateCreateAccountCart return Result<Boolean> rather than
     * Result<Unit>.
     */
    suspend fun migrateDiscoveryCart(
        originDeliveryModeType: DeliveryMode,
        destinationDeliveryModeType: DeliveryMode,
        siteId: String
    ): Result<Boolean>

    suspend fun migrateCreateAccountCart(deliveryModeType: DeliveryMode, siteId: String): Result<Boolean>

    fun clearCart()

    suspend fun postItems(cartProductList: List<CartProduct>): Result<PostCartResponse>

    suspend fun postCartList(listId: String, provenance: Provenance): Result<PostCartResponse>

    fun countProduct(product: Product): Int

    fun getProductQuantity(productId: String): Int

    /**
     * Either the mode or the site may be null. shouldNotifyObservers is a flag chosen per call.
     */
    suspend fun getCart(
        shouldNotifyObservers: Boolean,
        deliveryModeType: DeliveryMode?,
        siteId: String?
    ): Result<CartContent>

    fun id(): String

    fun isEmpty(): Boolean
}
