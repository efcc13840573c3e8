package unnamed

import com.lanlevio.chronodrive.model.category.ProductsData

interface ProductRepository {

    @Throws(a62::class)
    suspend fun isProductInCart(productId: String): Boolean

    @Throws(a62::class)
    suspend fun isProductFavorite(productId: String): Boolean

    /**
     * listProducts and searchProducts take the same parameters. Only the method called tells list
     * from search.
     */
    suspend fun listProducts(
        categoryId: String?,
        sponsoredKey: String?,
        searchKeyword: String?,
        shoppingListId: String?,
        isFromFavorite: Boolean,
        filters: String?,
        sorts: String?,
        page: Int,
        size: Int
    ): ProductsData

    suspend fun searchProducts(
        categoryId: String?,
        sponsoredKey: String?,
        searchKeyword: String?,
        shoppingListId: String?,
        isFromFavorite: Boolean,
        filters: String?,
        sorts: String?,
        page: Int,
        size: Int
    ): ProductsData

    @Throws(a62::class)
    suspend fun fetchProductsByIds(
        productIds: List<String>,
        page: Int,
        size: Int
    ): ProductsData
}
