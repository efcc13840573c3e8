package unnamed

import com.lanlevio.chronodrive.model.api.cart.CartContent
import com.lanlevio.chronodrive.model.api.cart.GetCartResponse
import com.lanlevio.chronodrive.model.api.cart.PostCartBody
import com.lanlevio.chronodrive.model.api.cart.PostCartResponse

/**
 * Every call suspends and returns an ApiResponse wrapper. Only getCart accepts a null delivery
 * mode, and only getCartWithDeliveryMode takes an optional source cart.
 */
interface CartApi {

    suspend fun getCart(
        deliveryModeType: String?,
        siteId: String,
    ): ApiResponse<GetCartResponse>

    suspend fun transferCart(
        fromCartId: String,
        deliveryModeType: String,
        siteId: String,
    ): ApiResponse<CartContent>

    suspend fun postCart(
        cartId: String,
        body: PostCartBody,
    ): ApiResponse<PostCartResponse>

    suspend fun getCartWithDeliveryMode(
        deliveryModeType: String,
        siteId: String,
        fromCartId: String?,
    ): ApiResponse<CartContent>

    suspend fun getCartContent(
        cartId: String,
    ): ApiResponse<CartContent>
}
