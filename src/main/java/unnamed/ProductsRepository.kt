/*
 * A suspending contract for the product list screens: the same source parameters (category,
 * sponsored key, search keyword, shopping list, favourites flag, filter and sort strings, page and
 * size) select both a page of products and the filters refreshed for that page.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.model.filters.RefreshedFilters

/** Product lists (shelf, search, sponsored, shopping list, favourites) as the product list screens show them. */
interface ProductsRepository {
    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    suspend fun getProductsByIds(productIds: List<String>, page: Int, size: Int): List<ProductUiModel>?

    suspend fun getRefreshedFilters(
        categoryId: String?,
        sponsoredKey: String?,
        searchKeyword: String?,
        shoppingListId: String?,
        isFromFavorite: Boolean,
        filters: String?,
        sorts: String?,
        page: Int,
        size: Int,
    ): RefreshedFilters?

    suspend fun addProductToFavorite(productId: String): Boolean

    /**
     * Both favourite calls return a Boolean outcome.
     */
    suspend fun removeProductFromFavorite(productId: String): Boolean

    /**
     * Omitted page and size mean the first page of 50 products; unlike the other loads, the result
     * is not nullable.
     */
    suspend fun getProducts(
        categoryId: String?,
        sponsoredKey: String?,
        searchKeyword: String?,
        shoppingListId: String?,
        isFromFavorite: Boolean,
        filters: String?,
        sorts: String?,
        page: Int = 1,
        size: Int = 50,
    ): ProductListUiModel
}
