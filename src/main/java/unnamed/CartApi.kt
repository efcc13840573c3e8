package unnamed

import com.lanlevio.chronodrive.model.api.cart.CartContent
import com.lanlevio.chronodrive.model.api.cart.GetCartResponse
import com.lanlevio.chronodrive.model.api.cart.PostCartBody
import com.lanlevio.chronodrive.model.api.cart.PostCartResponse

/**
 * Every call suspends and returns a Result. Only getCart accepts a null delivery
 * mode, and only getCartWithDeliveryMode takes an optional source cart.
 */
interface CartApi {

    suspend fun getCart(
        deliveryModeType: String?,
        siteId: String,
    ): Result<GetCartResponse>

    suspend fun transferCart(
        fromCartId: String,
        deliveryModeType: String,
        siteId: String,
    ): Result<CartContent>

    suspend fun postCart(
        cartId: String,
        body: PostCartBody,
    ): Result<PostCartResponse>

    suspend fun getCartWithDeliveryMode(
        deliveryModeType: String,
        siteId: String,
        fromCartId: String?,
    ): Result<CartContent>

    suspend fun getCartContent(
        cartId: String,
    ): Result<CartContent>
}
