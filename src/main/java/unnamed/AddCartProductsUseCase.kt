package unnamed

import com.lanlevio.chronodrive.model.api.cart.PostCartResponse
import com.lanlevio.chronodrive.model.cart.CartOperationResult
import com.lanlevio.chronodrive.model.product.CartProduct
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Use case responsible for adding a product to the cart.
 *
 * @property cartRepository Repository for interacting with the cart
 * @property localDataSource Local data source for the cart
 * @property trackingManager Manager for tracking analytics
 * @property lvManager Manager for LV offer incentives
 * @property applicationScope Coroutine scope for background tasks
 * @property cmsManager Manager for CMS messages
 */
class AddCartProductsUseCase(
    val cartRepository: CartRepository,
    val localDataSource: LocalCartDataSource,
    val trackingManager: AnalyticsTracker,
    val lvManager: LvManager,
    val applicationScope: CoroutineScope,
    val cmsManager: CmsMessageProvider,
) {

    // --- Queueing state ---
    val queueMutex = Mutex()
    /**
     * Guarded by queueMutex. Holds at most one entry per productId, because repeat adds are merged
     * into that entry.
     */
    val productQueue = ArrayList<CartProduct>()
    var currentJob: Job? = null
    /**
     * Shared by every caller inside one debounce window, so they all receive the same result. It
     * is reset to null once a batch is taken.
     */
    var pendingResult: CompletableDeferred<CartOperationResult>? = null

    /**
     * Main entry point to add a product to the cart.
     * Returns a [CartOperationResult] representing the outcome of the operation.
     * @param cartProduct The representation of the item
     * @param isLvOffer Whether the addition is an LV offer or not
     */
    suspend operator fun invoke(cartProduct: CartProduct, isLvOffer: Boolean): CartOperationResult {
        // Bypass queue for LV offers
        if (isLvOffer) {
            // LV offers skip merging, the debounce delay and the shared result. Each one is posted
            // alone, right away.
            Logger.info("Bypassing queue for LV offer: ${cartProduct.productId()}")
            return processNetworkCall(arrayListOf(cartProduct), isLvOffer = true)
        }

        // Standard queueing logic for normal products
        return queueMutex.withLock {
            enqueueProduct(cartProduct)
            val deferred = pendingResult ?: CompletableDeferred<CartOperationResult>().also {
                pendingResult = it
            }

            // Restarting the timer on every add means the batch is sent only after 300 ms with no
            // new add. For example, adds at 0, 200 and 400 ms produce one send at about 700 ms.
            currentJob?.cancel()
            currentJob = applicationScope.launch {
                delay(300) // Debounce period
                sendQueuedProducts()
            }

            deferred
        }.await()
    }

    private suspend fun sendQueuedProducts() {
        // Retrieve and clear the current queue
        val (productsToSend, callbackToCall) = queueMutex.withLock {
            // The return exits sendQueuedProducts and withLock releases the mutex. When the queue
            // is empty, pendingResult is left as it is.
            if (productQueue.isEmpty()) return

            // A copy, so adds made during the network call go into the next batch and not this
            // one.
            val products = ArrayList(productQueue)
            val callback = pendingResult

            productQueue.clear()
            pendingResult = null

            Pair(products, callback)
        }

        // Process the network call without holding the mutex. Once the batch is taken, a later
        // add must not cancel it, so the waiting callers always get a result.
        withContext(NonCancellable) {
            val finalResult = processNetworkCall(productsToSend, isLvOffer = false)

            // Notify all waiting callers of the final result
            callbackToCall?.complete(finalResult)
        }
    }

    private fun enqueueProduct(cartProduct: CartProduct) {
        val existing = productQueue.find { it.productId() == cartProduct.productId() }
        if (existing != null) {
            // Merge the quantity into the product already waiting in the queue
            existing.quantity += cartProduct.quantity
            Logger.info("Product found in queue, new quantity: ${existing.quantity}")
        } else {
            productQueue.add(cartProduct)
            Logger.info("Added new product to queue: ${cartProduct.productId()}")
        }
    }

    private suspend fun processNetworkCall(
        productList: ArrayList<CartProduct>,
        isLvOffer: Boolean
    ): CartOperationResult {
        Logger.info("Processing network call for ${productList.size} items")
        // This must be read before posting, because afterwards the cart is no longer empty and a
        // cart creation could not be detected.
        val wasCartEmpty = localDataSource.getCart().totalItems() == 0

        val result = cartRepository.postItems(productList)

        val finalResult =
            result.fold(onSuccess = { response -> handleApiResponse(response, productList, isLvOffer) },
                onFailure = { exception ->
                    Logger.error(exception, "Error posting cart items")
                    CartOperationResult.Failure(exception)
                })

        // Refresh cart state before returning result
        Logger.info("Refreshing cart state")
        // Runs after both success and failure, so the local state matches the server either way.
        cartRepository.getCart(shouldNotifyObservers = true, deliveryModeType = null, siteId = null)


        // This logic is applied to both single bypassed items and batched items.
        if (wasCartEmpty &&
            (finalResult is CartOperationResult.Success || finalResult is CartOperationResult.MaxQuantityReached)
        ) {
            trackCartCreation()
        }

        return finalResult
    }

    private fun handleApiResponse(
        response: PostCartResponse,
        productList: ArrayList<CartProduct>,
        isLvOffer: Boolean
    ): CartOperationResult {
        // Read once, before the tracking coroutines are launched.
        val cartId = localDataSource.getCart().id()

        // Update local data source and track quantities for all items in the successful response.
        response.productResponseList().forEach { postProduct ->
            val productIdForReturn = postProduct.productId ?: return@forEach

            // Update local state based on the individual result for this product.
            updateLocalCartItem(
                productIdForReturn,
                postProduct.quantity(),
                postProduct.returnType(),
                isLvOffer
            )

            // Find the corresponding original CartProduct to get subtype/category info for tracking.
            productList.find { it.productId() == productIdForReturn }?.let { queuedProduct ->
                queuedProduct.product?.let { product ->
                    applicationScope.launch {
                        // Tracking runs in applicationScope and does not delay the returned
                        // result. Its errors are only logged.
                        try {
                            trackingManager.trackCartProductQuantity(
                                queuedProduct.quantityType(),
                                cartId,
                                product,
                                queuedProduct.index,
                                queuedProduct.category,
                                postProduct.requestedQuantity(),
                                queuedProduct.shoppingTools,
                                queuedProduct.screenInfo,
                                queuedProduct.kaminoTrackingContext,
                            )
                        } catch (exception: Throwable) {
                            Logger.error(exception, "Error tracking product quantity")
                        }
                    }
                }
            }
        }

        // The last item in the response list decides the single result reported back to the caller.
        val lastHandledItem = response.productResponseList().lastOrNull()
            ?: return CartOperationResult.Failure(null)

        // Only the last response item sets the result and the incentive. An empty response list
        // gives Failure(null).
        val lastHandledReturnType = lastHandledItem.returnType()
        val lastProductId = lastHandledItem.productId ?: ""

        // Trigger the LV incentive for a successful addition.
        if (lastHandledReturnType == ReturnType.SUCCESS || lastHandledReturnType == ReturnType.NO_STOCK_AFTER) {
            response.incentive()?.let { lvManager.showIncentive(lastProductId, it) }
        }

        return when (lastHandledReturnType) {
            ReturnType.SUCCESS -> CartOperationResult.Success(response.status())
            ReturnType.NO_STOCK_AFTER -> CartOperationResult.MaxQuantityReached
            ReturnType.NO_STOCK, ReturnType.NOT_ENOUGH_STOCK -> {
                if (isLvOffer) {
                    // LV offers without stock are still reported as a success
                    CartOperationResult.Success(response.status())
                } else {
                    CartOperationResult.NoStockError
                }
            }

            ReturnType.HOME_DELIVERY_RESTRICTION -> {
                CartOperationResult.WeightLimit(
                    limitCategoryType = response.limitCategoryType(lastProductId),
                    limitMessage = response.limitMessage(lastProductId)
                )
            }

            else -> {
                CartOperationResult.Failure(null)
            }
        }
    }

    private fun updateLocalCartItem(
        productId: String, quantity: Int, returnType: ReturnType?, isLvOffer: Boolean
    ) {
        when (returnType) {
            ReturnType.SUCCESS -> localDataSource.markProductAdded(productId)
            ReturnType.NO_STOCK_AFTER -> {
                // For LV offers, NO_STOCK_AFTER leaves the local quantity unchanged.
                if (!isLvOffer) {
                    localDataSource.updateProductQuantity(
                        productId, quantity
                    )
                }
            }

            ReturnType.NO_STOCK, ReturnType.NOT_ENOUGH_STOCK -> {
                localDataSource.updateProductQuantity(
                    productId, quantity
                )
            }

            else -> Unit
        }
    }

    private fun trackCartCreation() {
        val cart = localDataSource.getCart()
        // The cart can still have no items after the refresh. In that case no tracking or CMS
        // reset happens.
        if (cart.totalItems() > 0) {
            Logger.debug("Triggering cart creation tracking and CMS updates")
            cmsManager.reset()
            trackingManager.trackCartUpdate(
                cartId = cart.id(),
                cartSize = cart.totalItems(),
                cartTotalItems = cart.totalItems(),
                cartTotalPrice = cart.totalPrice()
            )
        }
    }
}
