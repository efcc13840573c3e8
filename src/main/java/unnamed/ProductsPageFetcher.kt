/*
 * Loads one page of products from the repository. For deeplinks, filters and sorts come from the
 * deeplink category filter; otherwise they come from the paginator.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListUiModel

internal class ProductsPageFetcher(
    private val isDeeplink: Boolean,
    private val viewModel: ProductListViewModel,
    private val keyword: String?,
    private val categoryId: String?,
) {
    suspend operator fun invoke(): ProductListUiModel? {
        // For a deeplink with no category filter, both filters and sorts are null.
        val filters = if (isDeeplink) {
            viewModel.deeplinkCategoryFilter?.filter
        } else {
            viewModel.paginator.filters()
        }
        val sorts = if (isDeeplink) {
            viewModel.deeplinkCategoryFilter?.sort
        } else {
            viewModel.paginator.sorts()
        }
        Logger.debug("Search params: filters=$filters, sorts=$sorts, keyword=$keyword")
        // The sponsored key is null when no sponsored params are set.
        return viewModel.productsRepository.getProducts(
            categoryId,
            viewModel.sponsoredParams?.key,
            keyword,
            viewModel.shoppingListId,
            viewModel.isFavoritesList,
            filters,
            sorts
        )
    }
}
