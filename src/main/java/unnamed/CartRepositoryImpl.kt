/*
 * Keeps a local cart in step with a remote cart API. Lookups such as id, quantities and the
 * observable flows are answered by the local data source. Create, transfer, post and fetch calls
 * go to the network, and a successful create, transfer or fetch saves the returned CartContent
 * locally. A fetch takes one of two paths: a discovery path keyed only by the local cart id, or an
 * authenticated path that needs both a site id and a customer id. Fetch failures go through
 * refineCartError, which spots site or mode mismatch errors, lets the local source react and wraps
 * them in a CartException.
 */
package unnamed

import com.google.gson.Gson
import com.lanlevio.chronodrive.model.api.ApiError
import com.lanlevio.chronodrive.model.api.cart.CartContent
import com.lanlevio.chronodrive.model.api.cart.PostCartBody
import com.lanlevio.chronodrive.model.api.cart.PostCartResponse
import com.lanlevio.chronodrive.model.product.CartProduct
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.tracking.provenance.Provenance
import java.io.Reader
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException

class CartRepositoryImpl(
    private val remoteDataSource: CartApi,
    private val localDataSource: LocalCartDataSource,
    private val userConnectionProvider: UserConnectionProvider,
    private val customerRepository: CustomerRepository,
    private val getCurrentSiteIdUseCaseProvider: Provider<GetCurrentSiteIdUseCase>
) : CartRepository {

    /**
     * The flows are obtained once at construction, so every caller of the getters receives these
     * same flow instances.
     */
    private val cartFlow = localDataSource.getCartFlow()

    private val cartAmountFlow = localDataSource.getCartAmountFlow()

    private val cartStatusFlow = localDataSource.getCartStatusFlow()

    override fun getCartFlow() = cartFlow

    override fun getCartStatusFlow(): Flow<CartStatus> = cartStatusFlow

    override suspend fun createCart(
        deliveryModeType: DeliveryMode,
        siteId: String
    ): Result<CartContent> {
        val cartId = localDataSource.getCart().id()

        Logger.info("createCart (postCart $cartId with $deliveryModeType and $siteId)")

        val result = remoteDataSource.getCartWithDeliveryMode(deliveryModeType.type, siteId, cartId)
        // Only a successful response is saved, so a failed call leaves the local cart untouched.
        // The cart id read above may be blank when no cart exists yet.
        if (result.isSuccess) {
            localDataSource.saveCart(result.getOrThrow())
        }

        result.onFailure {
            Logger.error(it, "Failed to post cart")
        }
        return result
    }

    override suspend fun migrateCart(mode: DeliveryMode, siteId: String): Result<Unit> {
        val cartId = localDataSource.getCart().id()
        if (cartId.isBlank()) Logger.info("createCart") else Logger.info("migrateCart $cartId with $mode and $siteId")
        // Both branches only differ in logging and end in createCart. The map drops the returned
        // content, so callers get Unit on success and the original failure otherwise.
        return createCart(mode, siteId).map {}
    }

    override suspend fun migrateDiscoveryCart(
        originDeliveryModeType: DeliveryMode,
        destinationDeliveryModeType: DeliveryMode,
        siteId: String
    ): Result<Boolean> {
        val cartContent = localDataSource.getCart()
        if (cartContent.id().isBlank()) {
            Logger.info("no discovery cart (no cart id) to migrate")
            return Result.success(false) // nothing to migrate
        }

        // An empty cart is still transferred when the origin and destination modes differ. Only
        // the empty-and-same-mode case is skipped.
        if (cartContent.isEmpty() && originDeliveryModeType == destinationDeliveryModeType) {
            Logger.info("discovery cart was EMPTY and mode didnt change, migration aborted")
            return Result.success(false) // nothing to migrate
        }

        Logger.info("migrateDiscoveryCart: ${cartContent.id()} deliveryMode: $destinationDeliveryModeType siteId: $siteId")

        return migrateDiscoveryCartAction(destinationDeliveryModeType, siteId, cartContent.id())

    }

    /**
     * Unlike migrateDiscoveryCart, this only checks for a blank id. An empty cart is transferred
     * whatever the mode.
     */
    override suspend fun migrateCreateAccountCart(deliveryModeType: DeliveryMode, siteId: String):Result<Boolean> {
        val cartContent = localDataSource.getCart()
        if (cartContent.id().isBlank()) {
            Logger.info("migrateDiscoveryCart was EMPTY $cartContent")
            return Result.success(false) // nothing to migrate
        }

        Logger.info("migrateDiscoveryCart: ${cartContent.id()} deliveryMode: $deliveryModeType siteId: $siteId")

        return migrateDiscoveryCartAction(deliveryModeType, siteId, cartContent.id())
    }

    private suspend fun migrateDiscoveryCartAction(
        deliveryModeType: DeliveryMode,
        siteId: String,
        cartId : String
    ): Result<Boolean> {
        val result = remoteDataSource.transferCart(cartId, deliveryModeType.type, siteId)
        if (result.isSuccess) {
            localDataSource.saveCart(result.getOrThrow())
            return Result.success(true)
        }

        // A Result that is not a success is a failure, so exceptionOrNull is non-null here and the
        // original exception is propagated.
        return Result.failure(result.exceptionOrNull()!!)
    }

    override fun clearCart() {
        localDataSource.clearCart()
    }

    override suspend fun postItems(cartProductList: List<CartProduct>): Result<PostCartResponse> {
        val cartId = localDataSource.getCart().id()
        // Both posting methods send to the locally stored cart id and return the response without
        // saving anything locally.
        val body = PostCartBody.create(cartProductList)
        return remoteDataSource.postCart(cartId, body)
    }

    override suspend fun postCartList(
        listId: String,
        provenance: Provenance
    ): Result<PostCartResponse> {
        val cartId = localDataSource.getCart().id()
        val body = PostCartBody.create(listId, provenance)
        return remoteDataSource.postCart(cartId, body)
    }

    override fun countProduct(product: Product): Int = localDataSource.countProduct(product)

    override fun getProductQuantity(productId: String): Int {
        return localDataSource.getCart().productQuantity(productId)
    }

    override suspend fun getCart(
        shouldNotifyObservers: Boolean,
        deliveryModeType: DeliveryMode?,
        siteId: String?
    ): Result<CartContent> {

        // getOrElse is inline, so this return exits getCart itself with the refined error,
        // skipping the save below.
        val cartContent = fetchCartContent(siteId, deliveryModeType)
            .getOrElse {
                return Result.failure(refineCartError(it))
            }

        // The previous cart must be read before saveCart overwrites it, otherwise the old total
        // could not be compared.
        val currentCart = localDataSource.getCart()
        localDataSource.saveCart(cartContent)

        if (shouldNotifyObservers) {
            val oldTotalAmount = currentCart.amounts?.totalCartAmount ?: 0.0
            val newTotalAmount = cartContent.amounts?.totalCartAmount ?: 0.0
            // Only an increase triggers updateAmounts, and missing amounts count as 0.0. For
            // example, 20.0 to 25.5 updates, 25.5 to 20.0 does not, and null to 12.0 updates.
            val amountHasChanged = oldTotalAmount < newTotalAmount
           if (amountHasChanged) localDataSource.updateAmounts()
        }

        return Result.success(cartContent)

    }

    override fun id(): String = localDataSource.getCart().id()

    override fun isEmpty(): Boolean = localDataSource.getCart().isEmpty()

    private suspend fun fetchCartContent(
        siteId: String?,
        deliveryModeType: DeliveryMode?
    ): Result<CartContent> {
        // Discovery mode
        if (DiscoveryModeChecker.isDiscoveryMode(userConnectionProvider)) {
            Logger.debug("getCartAsync: Discovery mode")
            // A null id becomes an empty string, which is still sent to the API.
            val cartId = localDataSource.getCart().id.orEmpty()
            return remoteDataSource.getCartContent(cartId)
        }

        // Authenticated mode
        val finalSiteId = siteId ?: getCurrentSiteIdUseCaseProvider.get().execute()
        val userId = customerRepository.customerId

        Logger.info("getCartAsync mode: $deliveryModeType, site: $finalSiteId")

        // This check fails early without any network call. The IllegalStateException is not an
        // ApiException or an HttpException, so refineCartError returns it unchanged.
        if (finalSiteId.isEmpty() || userId.isEmpty()) {
            val error = "getCart failed: siteId=$finalSiteId userId=$userId"
            Logger.warning(error)
            return Result.failure(IllegalStateException(error))
        }

        val mode = deliveryModeType?.type
        return remoteDataSource.getCart(mode, finalSiteId)
            .map { it.content() }
    }

    private suspend fun refineCartError(originalError: Throwable): Throwable {
        Logger.error(originalError, "getCartAsync failed")

        val errorMessage = originalError.message.orEmpty()
        // The first detection path looks for either mismatch code in the message of an
        // ApiException.
        val isInvalidCart =
            originalError is ApiException && (errorMessage.contains("CART_SITE_DOES_NOT_MATCH_SITE_ID_HEADER") ||
                errorMessage.contains("CART_SITE_MODE_DOES_NOT_MATCH_SITE_MODE_HEADER"))

        // Try to read the error body of the failed response as an ApiError
        val result = runCatching {
            // Only an HttpException yields a body to parse; any other error type gives null here.
            (originalError as? HttpException)?.let { http ->
                val reader: Reader? = http.response()?.errorBody()?.charStream()
                Gson().fromJson(reader, ApiError::class.java)
            }
        }

        result.onFailure {
            Logger.warning(it, "refineCartError failed to parse error")
        }

        val apiError = result.getOrNull()
        // The second detection path compares the parsed error title. Either path alone is enough
        // to treat the cart as invalid.
        val knownApiError =
            apiError?.title == "CART_SITE_DOES_NOT_MATCH_SITE_ID_HEADER" ||
                apiError?.title == "CART_SITE_MODE_DOES_NOT_MATCH_SITE_MODE_HEADER"

        // For a mismatch, the local source handles the cart error first, and the caller then
        // receives a CartException carrying the original message. All other errors are returned as
        // they came.
        return if (isInvalidCart || knownApiError) {
            localDataSource.handleCartError()
            CartException(originalError.message)
        } else {
            originalError
        }
    }

}
