/*
 * Adds a saved list to the cart by posting it through the repository, then reconciling each
 * returned product with the local cart. `addListToCart` records whether the local cart was empty
 * before posting and passes that to `handleApiResponse`. `handleApiResponse` counts the added
 * products and applies each product's stock result locally. It also starts product tracking in the
 * background, calls `getCart`, and may report a cart creation. The result is `Failure` for a
 * repository error or an empty response, `Success` when anything was added, and `NoStockError`
 * otherwise.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.cart.PostCartResponse
import com.lanlevio.chronodrive.model.api.cart.PostCartResponseContent
import com.lanlevio.chronodrive.model.cart.AddListOperationResult
import com.lanlevio.chronodrive.model.tracking.provenance.Provenance
import com.lanlevio.chronodrive.util.shopping_tools.ShoppingToolsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Use case responsible for adding a list of products to the cart.
 * Contains business logic for handling API responses, stock results and tracking.
 */
class AddListToCartUseCase(
    private val cartRepository: CartRepository,
    private val localDataSource: LocalCartDataSource,
    private val trackingManager: AnalyticsTracker,
    private val cmsManager: CmsMessageProvider,
    private val applicationScope: CoroutineScope,
) {

    /**
     * Adds a list of articles to the cart.
     *
     * @param listId The ID of the list to add
     * @param provenance The provenance of the list
     * @return The operation result
     */
    suspend fun addListToCart(listId: String, provenance: Provenance): AddListOperationResult {
        Logger.info("Adding list $listId to cart")

        // The snapshot must be taken before posting, so a later check can tell whether this
        // addition created the cart.
        val wasCartEmpty = localDataSource.getCart().totalItems() == 0

        return cartRepository.postCartList(listId, provenance).fold(
            onSuccess = { response -> handleApiResponse(response, wasCartEmpty) },
            onFailure = { error ->
                Logger.error(error, "Error posting cart list")
                AddListOperationResult.Failure(error)
            },
        )
    }

    /**
     * `SUCCESS` marks the product as added. The three shortage types overwrite the local quantity
     * with the quantity from the response. A null or any other type leaves local state untouched.
     */
    private fun applyStockResult(productId: String, quantity: Int, returnType: ReturnType?) {
        when (returnType) {
            ReturnType.SUCCESS -> localDataSource.markProductAdded(productId)
            ReturnType.NO_STOCK_AFTER,
            ReturnType.NO_STOCK,
            ReturnType.NOT_ENOUGH_STOCK,
                -> localDataSource.updateProductQuantity(productId, quantity)
            else -> Unit
        }
    }

    private suspend fun handleApiResponse(response: PostCartResponse, wasCartEmpty: Boolean): AddListOperationResult {
        // This count includes entries with no `productId`, so the total in `Success` can exceed
        // the number of products actually processed.
        val totalCount = response.productResponseList().size
        if (totalCount == 0) {
            return AddListOperationResult.Failure(null)
        }

        var articlesAddedCount = 0

        response.productResponseList().forEach { productResponse: PostCartResponseContent ->
            val productId = productResponse.productId ?: return@forEach
            val quantity = productResponse.quantity()
            val returnType = response.returnType(productId)

            // `NO_STOCK_AFTER` counts as added even though `applyStockResult` treats it like a
            // shortage. For example, the types `SUCCESS`, `NO_STOCK_AFTER` and `NO_STOCK` give
            // `Success(3, 2)`.
            if (returnType == ReturnType.SUCCESS || returnType == ReturnType.NO_STOCK_AFTER) {
                articlesAddedCount++
            }
            applyStockResult(productId, quantity, returnType)
        }

        // The basket id is read after the local updates and before the launch, so the coroutine
        // captures a fixed value.
        val basketId = localDataSource.getCart().id()

        // Tracking runs in the application scope and does not delay the returned result. Any
        // throwable it raises is logged and not propagated.
        applicationScope.launch {
            try {
                trackingManager.trackCartProducts(
                    this,
                    response.productResponseList(),
                    ShoppingToolsHelper.addListToCartParameters.toShoppingToolsData().toMap(),
                    basketId,
                )
            } catch (e: Throwable) {
                Logger.error(e, "Failed to track list addition to cart")
            }
        }

        cartRepository.getCart(true, null, null)
        // Cart creation is reported only when the cart was empty beforehand and at least one
        // product counted as added.
        if (wasCartEmpty && articlesAddedCount > 0) trackCartCreation()

        if (articlesAddedCount > 0) {
            return AddListOperationResult.Success(totalCount, articlesAddedCount)
        }

        // This is reached when no product had `SUCCESS` or `NO_STOCK_AFTER`, including when every
        // entry lacked a `productId`.
        return AddListOperationResult.NoStockError
    }

    private fun trackCartCreation() {
        localDataSource.getCart().let { cart ->
            val quantity = cart.totalItems()
            // The local total is checked again, so nothing is reported if the cart is still empty.
            // The same total is passed for both quantity arguments.
            if (quantity > 0) {
                Logger.debug("Triggering cart creation tracking and CMS updates for list addition")
                cmsManager.reset()
                trackingManager.trackCartUpdate(
                    cart.id(),
                    quantity,
                    quantity,
                    cart.totalPrice(),
                )
            }
        }
    }
}
