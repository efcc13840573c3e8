package unnamed

import com.lanlevio.chronodrive.model.api.favorite.AddFavoriteBody
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.category.ProductsData
import com.lanlevio.chronodrive.model.product.sponsored.KaminoSponsoredProductInfo
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoHeaders

class ProductsRemoteDataSourceImpl(
    private val categoryService: ApiClient,
    private val productService: ApiClient,
    private val favoriteProductService: ApiClient,
    private val shoppingListService: ApiClient,
    private val kaminoTrackingManager: KaminoTracking
) : ProductsRemoteDataSource {

    override suspend fun getProducts(
        categoryId: String?,
        sponsoredKey: String?,
        searchKeyword: String?,
        shoppingListId: String?,
        isFromFavorite: Boolean,
        filters: String?,
        sorts: String?,
        page: Int,
        size: Int
    ): ProductsData? {
        // Any exception, including the ApiException thrown when no source is given, is logged and
        // turned into a null result. Callers therefore cannot tell a failed request from an empty
        // one.
        return try {
            // The branches are tried in this order, so when several sources are given, categoryId
            // wins, then sponsoredKey, searchKeyword, shoppingListId and finally isFromFavorite.
            // Reordering them changes which endpoint a mixed call hits.
            when {
                // Handle category products
                categoryId != null -> {
                    var shortCategoryId = Category.toShortId(categoryId)
                    // Map the "all promo" and "all news" short IDs to their API names
                    shortCategoryId = when (shortCategoryId) {
                        "0P" -> "promotion"
                        "0N" -> "news"
                        else -> shortCategoryId
                    }
                    // Special filters for "all promo" and "all news"
                    val filterIdsUpdated = when {
                        // All promo is checked before all news. For both, the caller's filters are
                        // dropped and replaced by a single fixed filter.
                        Category.isAllPromo(categoryId) -> "isPromo:true"
                        Category.isAllNews(categoryId) -> "isNew:true"
                        else -> filters
                    }
                    val response = categoryService.getCategoryProductService()
                        .getCategoryProductsAsync(
                            categoryId = shortCategoryId,
                            filterIds = filterIdsUpdated,
                            sortIds = sorts,
                            page = page,
                            size = size,
                            shouldTrack = true,
                            kaminoType = "ADVANCED"
                        )
                    val data = unwrapResponse(response = response)
                    // Prediggo headers come from the raw HTTP response, not the body. They are
                    // kept only when the body unwraps to non-null.
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    // facets is cleared on the copy after headers are attached. If the body is
                    // null, the result stays null and nothing is cleared.
                    val result = data?.copy(prediggoHeaders = prediggoHeaders)
                    if (Category.isAllPromo(categoryId) || Category.isAllNews(categoryId)) {
                        result?.facets = null  // No filters for "all promo" and "all news" category
                    }
                    result
                }

                // Handle sponsored products
                sponsoredKey != null -> {
                    val response = productService.getProductService()
                        .getProductsAsync(
                            searchKeyWords = null,
                            filterIds = filters,
                            page = page,
                            size = size,
                            sortIds = sorts,
                            shouldTrack = true,
                            kaminoType = "ADVANCED",
                            sponsoredKey = sponsoredKey
                        )
                    // Attach the sponsored list tracking info to every product
                    val data = unwrapResponse(response = response)?.let { productsData ->
                        productsData.copy(
                            content = productsData.content?.map { product ->
                                product.copy(
                                    kaminoSponsoredProductInfo = KaminoSponsoredProductInfo(
                                        productsData.sponsoredItems?.sponsoredList?.trackingLinks,
                                        productsData.sponsoredItems?.sponsoredList?.dsa,
                                        SponsoredProductType.SPONSORED_LIST,
                                        productsData.sponsoredItems?.sponsoredList?.campaignId
                                    )
                                )
                            }?.toMutableList()
                        )
                    }
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                // Handle search keywords products
                searchKeyword != null -> {
                    // Consent and user ID are read before the request and sent as explicit
                    // parameters. Only this branch forwards them.
                    val kaminoHeaders = kaminoTrackingManager.buildHeaders(true)
                    // kaminoType is generated for each search with KaminoIds.generate(true), while
                    // the category and sponsored branches send the fixed "ADVANCED".
                    val response = productService.getProductService()
                        .getProductsAsync(
                            searchKeyWords = searchKeyword,
                            filterIds = filters,
                            page = page,
                            size = size,
                            sortIds = sorts,
                            shouldTrack = true,
                            kaminoType = KaminoIds.generate(true),
                            userConsent = kaminoHeaders.userConsent,
                            userId = kaminoHeaders.userId
                        )
                    val data = unwrapResponse(response = response)
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                // Handle shopping list
                shoppingListId != null -> {
                    val response = shoppingListService.getShoppingListService()
                        .getShoppingListProductsAsync(
                            shoppingListId = shoppingListId,
                            filterIds = filters,
                            sortIds = sorts,
                            page = page,
                            size = size
                        )
                    // The shopping-list body is converted to ProductsData before the headers are
                    // attached, so every branch returns the same type.
                    val data = unwrapResponse(response = response)?.toProductsData()
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                // Handle favorite products
                isFromFavorite -> {
                    val response = favoriteProductService.getFavoriteProductsService()
                        .getFavoriteProductsAsync(
                            filterIds = filters,
                            sortIds = sorts,
                            page = page,
                            size = size
                        )
                    val data = unwrapResponse(response = response)
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                else -> {
                    // Reached only when every source is null and isFromFavorite is false. The
                    // throw is caught below, so the caller gets null.
                    Logger2.log("No implementation found for this case")
                    throw ApiException()
                }
            }
        } catch (e: Exception) {
            Logger2.logException(e)
            null
        }
    }

    override suspend fun getRefreshedFilters(
        categoryId: String?,
        sponsoredKey: String?,
        searchKeyword: String?,
        shoppingListId: String?,
        isFromFavorite: Boolean,
        filters: String?,
        sorts: String?,
        page: Int,
        size: Int
    ): ProductsData? {
        return try {
            // Same branch order and precedence as getProducts. No page or size is sent, and
            // shouldTrack is false on every branch, so refreshing filters is not tracked.
            when {
                // Handle category products
                categoryId != null -> {
                    // The short ID is passed as it is here, without the "0P"/"0N" renaming that
                    // getProducts applies.
                    val shortCategoryId = Category.toShortId(categoryId)
                    // Special filters for "all promo" and "all news"
                    val filterIdsUpdated = when {
                        Category.isAllPromo(categoryId) -> "isPromo:true"
                        Category.isAllNews(categoryId) -> "isNew:true"
                        else -> filters
                    }
                    val response = categoryService.getCategoryProductService()
                        .getCategoryProductsFilterUpdatedAsync(
                            categoryId = shortCategoryId,
                            filterIds = filterIdsUpdated,
                            sortIds = sorts,
                            shouldTrack = false
                        )
                    val data = unwrapResponse(response = response)
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    val result = data?.copy(prediggoHeaders = prediggoHeaders)
                    if (Category.isAllPromo(categoryId) || Category.isAllNews(categoryId)) {
                        result?.facets = null  // No filters for "all promo" and "all news" category
                    }
                    result
                }

                // Handle sponsored products
                sponsoredKey != null -> {
                    val response = productService.getProductService()
                        .getProductsFilterUpdatedAsync(null, sponsoredKey, null, null, filters, sorts, false)
                    val data = unwrapResponse(response = response)
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                // Handle search keywords products
                searchKeyword != null -> {
                    val response = productService.getProductService()
                        .getSearchProductsAsync(
                            searchKeyWords = searchKeyword,
                            productIds = null,
                            categoryId = null,
                            filterIds = filters,
                            sortIds = sorts,
                            shouldTrack = false
                        )
                    val data = unwrapResponse(response = response)
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                // Handle shopping list products
                shoppingListId != null -> {
                    val response = shoppingListService.getShoppingListService()
                        .getShoppingListProductsFilterUpdatedAsync(
                            shoppingListId = shoppingListId,
                            filterIds = filters,
                            sortIds = sorts,
                            shouldTrack = false
                        )
                    val data = unwrapResponse(response = response)?.toProductsData()
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                // Handle favorite products
                isFromFavorite -> {
                    val response = favoriteProductService.getFavoriteProductsService()
                        .getFavoriteProductsFilterUpdatedAsync(
                            filterIds = filters,
                            sortIds = sorts,
                            shouldTrack = false
                        )
                    val data = unwrapResponse(response = response)
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                else -> {
                    Logger2.log("No implementation found for this case")
                    throw ApiException()
                }
            }
        } catch (e: Exception) {
            Logger2.logException(e)
            null
        }
    }

    /**
     * Unlike getProducts and getRefreshedFilters, this has no try/catch, so exceptions from the
     * call reach the caller.
     */
    override suspend fun getProductsByIds(
        productIds: List<String>,
        page: Int,
        size: Int
    ): ProductsData? {
        val response = productService.getProductService()
            .getProductsAsync(searchKeyWords = null, productIds = productIds, page = page, size = size)
        return unwrapResponse(response = response)
    }

    override suspend fun addProductToFavorite(productId: String): Boolean {
        val response = favoriteProductService.getFavoriteProductsService()
            .addFavoriteProductAsync(AddFavoriteBody(listOf(productId)))
        // True only when unwrapResponse yields a non-null value. A thrown exception propagates
        // instead of giving false.
        return unwrapResponse(response = response) != null
    }

    override suspend fun removeProductFromFavorite(productId: String): Boolean {
        val response = favoriteProductService.getFavoriteProductsService()
            .deleteFavoriteProductAsync(productId = productId)
        // Same rule as addProductToFavorite: true only on a non-null unwrapped value, and an
        // exception propagates.
        return unwrapResponse(response = response) != null
    }
}
