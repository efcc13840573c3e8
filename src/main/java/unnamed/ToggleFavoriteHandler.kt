/*
 * Toggles a product's favorite status through the repository, updates the view model's local flag
 * and tracks the change. Failures are caught, while cancellation is rethrown. After either branch
 * completes without throwing, the shopping list products are refreshed.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import kotlin.coroutines.cancellation.CancellationException

internal class ToggleFavoriteHandler(
    private val product: ProductUiModel,
    private val viewModel: ProductListViewModel,
    private val snack: Snack?,
) {
    suspend operator fun invoke() {
        val barcode = product.originalProduct.id
        // A product not yet marked favorite is added; one already marked favorite is removed.
        if (!product.isFavorite) {
            try {
                viewModel.productsRepository.addProductToFavorite(barcode)
                // The local flag is set as soon as the request succeeds.
                viewModel.setProductFavorite(barcode, true)
                viewModel.trackingManager.trackProductSelected(
                    product.originalProduct,
                    viewModel.trackingPage(),
                    viewModel.screenInfo
                )
            } catch (throwable: Throwable) {
                // Rethrowing cancellation keeps the coroutine cancelled instead of treating
                // cancellation as a failed request.
                if (throwable is CancellationException) throw throwable
                // Restore the previous favorite state when the request fails
                viewModel.toApiResponseError(throwable)?.let {
                    viewModel.setProductFavorite(barcode, false)
                }
            }
        } else {
            try {
                viewModel.productsRepository.removeProductFromFavorite(barcode)
                val isFavoritesList = viewModel.isFavoritesList
                // The snack is shown only on the favorites list, and only when one was supplied.
                if (isFavoritesList && snack != null) {
                    viewModel.showSnack(snack)
                }
                // Removal goes through onProductFavoriteChanged, which is told whether this is the
                // favorites list, rather than through setProductFavorite.
                viewModel.onProductFavoriteChanged(barcode, false, isFavoritesList)
                viewModel.trackingManager.trackProductView(
                    product.originalProduct,
                    viewModel.trackingPage(),
                    viewModel.screenInfo
                )
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                // Only failures mapped to an API response error restore the flag; other failures,
                // except cancellation, are caught and leave it as is.
                viewModel.toApiResponseError(throwable)?.let {
                    viewModel.setProductFavorite(barcode, true)
                }
            }
        }
        // Runs after either branch, including after a caught failure, but not after a rethrown
        // cancellation.
        viewModel.callAddShoppingListProducts()
    }
}
