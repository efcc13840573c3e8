/*
 * Sends cart requests through the services held by apiServiceManager and returns each reply as a
 * Result. Every public method logs what it is about to do, then runs its request inside safeCall,
 * which returns the unwrap result on success and turns any exception other than cancellation into
 * a logged failure. Cart creation, migration, content fetch and item posting all go through
 * cartsService, while only getCart uses customersCartsService. The class keeps no state beyond the
 * injected manager, so calls are independent of each other.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.cart.CartContent
import com.lanlevio.chronodrive.model.api.cart.GetCartResponse
import com.lanlevio.chronodrive.model.api.cart.PostCartBody
import com.lanlevio.chronodrive.model.api.cart.PostCartResponse
import java.util.concurrent.CancellationException
import retrofit2.Response

internal class CartRemoteDataSourceImpl(
    private val apiServiceManager: ApiServiceManager
) : CartApi {

    /**
     * The branch only changes the log message: both cases use the same postCartAsync call, and
     * fromCartId is passed through as is, null included.
     */
    override suspend fun getCartWithDeliveryMode(
        deliveryModeType: String,
        siteId: String,
        fromCartId: String?
    ): Result<CartContent> {

        if (fromCartId != null)
            Logger.debug("Migrating cart from id $fromCartId to site: $siteId, mode: $deliveryModeType")
        else
            Logger.debug("Creating new cart to site: $siteId, mode: $deliveryModeType")

        // Nothing in this method catches errors itself, so a failure from the network call or from
        // unwrap comes back as a failure Result instead of being thrown.
        return safeCall {
            apiServiceManager
                .cartsService
                .postCartAsync(
                    fromCartId = fromCartId,
                    deliveryModeType = deliveryModeType,
                    siteId = siteId
                )
                .unwrap()
        }
    }

    /**
     * Reads an existing cart by its id alone; unlike getCart, it needs no site or delivery mode.
     */
    override suspend fun getCartContent(cartId: String): Result<CartContent> {
        Logger.debug("Fetching discovery cart: $cartId")
        return safeCall {
            apiServiceManager
                .cartsService
                .getCartFromCartId(cartId)
                .unwrap()
        }
    }

    /**
     * Unlike getCartWithDeliveryMode, fromCartId is required here, and the request goes to
     * migrateDiscoveryCartAsync instead of postCartAsync.
     */
    override suspend fun transferCart(
        fromCartId: String,
        deliveryModeType: String,
        siteId: String
    ): Result<CartContent> {
        Logger.debug("Migrating discovery cart: $fromCartId to site: $siteId, mode: $deliveryModeType")
        return safeCall {
            apiServiceManager
                .cartsService
                .migrateDiscoveryCartAsync(
                    fromCartId = fromCartId,
                    deliveryModeType = deliveryModeType,
                    siteId = siteId
                )
                .unwrap()
        }
    }

    /**
     * deliveryModeType may be null and is forwarded unchanged as deliveryMode; the reply type is
     * GetCartResponse, not CartContent.
     */
    override suspend fun getCart(
        deliveryModeType: String?,
        siteId: String
    ): Result<GetCartResponse> {
        Logger.debug("Fetching cart for siteId: $siteId, mode: $deliveryModeType")
        return safeCall {
            apiServiceManager
                .customersCartsService
                .getCartAsync(
                    deliveryMode = deliveryModeType,
                    siteId = siteId
                )
                .unwrap()
        }
    }

    /**
     * The body is forwarded unchanged with the cart id, and the reply is returned as
     * PostCartResponse.
     */
    override suspend fun postCart(
        cartId: String,
        body: PostCartBody
    ): Result<PostCartResponse> {
        Logger.debug("Posting items to cart: $cartId")
        return safeCall {
            apiServiceManager
                .cartsService
                .postCartItemsAsync(cartId, body)
                .unwrap()
        }
    }

    // Wraps the call in a Result; cancellation is rethrown, any other failure is logged
    private inline fun <T> safeCall(block: () -> T): Result<T> =
        try {
            // block is inlined, so the ApiException from unwrap also ends up as a failure
            // Result here.
            Result.success(block())
        } catch (e: Exception) {
            // Letting cancellation escape stops the cancelled coroutine; wrapping it would make a
            // cancelled request look like an API error to callers.
            if (e is CancellationException) throw e
            Logger.error(e, "API Call failed")
            Result.failure(e)
        }

    // A missing body is an error carrying the response code
    private inline fun <reified T : Any> Response<T>.unwrapResponse(): T =
        body()
            ?: throw ApiException(
                code(),
                "Response body is null but expected type ${T::class.qualifiedName} is not Unit"
            )
}
