package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel

internal class ToggleFavoriteHandler(
    private val product: ProductUiModel,
    private val viewModel: ProductListViewModel,
    private val snack: Snack?,
) {
    suspend operator fun invoke() {
        val barcode = product.originalProduct.id
        if (!product.isFavorite) {
            try {
                viewModel.productsRepository.addProductToFavorite(barcode)
                viewModel.trackingManager.trackProductSelected(
                    product.originalProduct,
                    viewModel.trackingPage(),
                    viewModel.screenInfo
                )
                // The local flag is set only after the request and tracking both succeed.
                viewModel.setProductFavorite(barcode, true)
            } catch (throwable: Throwable) {
                // Restore the previous favorite state when the request fails
                viewModel.toApiResponseError(throwable)?.let {
                    viewModel.setProductFavorite(barcode, false)
                }
            }
        } else {
            try {
                viewModel.productsRepository.removeProductFromFavorite(barcode)
                val isFavoritesList = viewModel.isFavoritesList
                // The snack is shown only when removing from the favorites list itself.
                if (isFavoritesList && snack != null) {
                    viewModel.showSnack(snack)
                }
                viewModel.trackingManager.trackProductView(
                    product.originalProduct,
                    viewModel.trackingPage(),
                    viewModel.screenInfo
                )
                viewModel.onProductFavoriteChanged(barcode, false, isFavoritesList)
            } catch (throwable: Throwable) {
                // Only failures mapped to an API response error restore the flag; other failures
                // are caught and leave it as is.
                viewModel.toApiResponseError(throwable)?.let {
                    viewModel.setProductFavorite(barcode, true)
                }
            }
        }
        // Runs after both branches, whether the request succeeded or failed.
        viewModel.callAddShoppingListProducts()
    }
}
