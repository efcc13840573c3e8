/*
 * Declares suspend calls for marking products as favourites and for paged product queries.
 */
package unnamed

import com.lanlevio.chronodrive.model.category.ProductsData

/**
 * Every member suspends, so callers must run inside a coroutine.
 */
interface ProductRepository {

    /**
     * Returns a Boolean result, and the declaration says it may throw ApiException;
     * addProductToFavorite and getProductsByIds are declared the same way.
     */
    @Throws(ApiException::class)
    suspend fun removeProductFromFavorite(productId: String): Boolean

    @Throws(ApiException::class)
    suspend fun addProductToFavorite(productId: String): Boolean

    /**
     * getProducts and getRefreshedFilters take the same parameters. Only the method called tells
     * a product page from a filter refresh.
     */
    suspend fun getProducts(
        categoryId: String?,
        sponsoredKey: String?,
        searchKeyword: String?,
        shoppingListId: String?,
        isFromFavorite: Boolean,
        filters: String?,
        sorts: String?,
        page: Int,
        size: Int
    ): ProductsData?

    suspend fun getRefreshedFilters(
        categoryId: String?,
        sponsoredKey: String?,
        searchKeyword: String?,
        shoppingListId: String?,
        isFromFavorite: Boolean,
        filters: String?,
        sorts: String?,
        page: Int,
        size: Int
    ): ProductsData?

    @Throws(ApiException::class)
    suspend fun getProductsByIds(
        productIds: List<String>,
        page: Int,
        size: Int
    ): ProductsData?
}
