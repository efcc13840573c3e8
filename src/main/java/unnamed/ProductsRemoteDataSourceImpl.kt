/*
 * Fetches product listings from remote API services and returns them as ProductsData, choosing one
 * source per request: a category, a sponsored key, a search keyword, a shopping list or the
 * favorites. getProducts loads one page, and getRefreshedFilters repeats the same source choice
 * without paging to get updated facets. Each of their branches unwraps the response and then
 * copies in PrediggoHeaders built from the HTTP response headers. Those two methods catch any
 * Exception, log it and return null. getProductsByIds and the favorite add and remove calls have
 * no try/catch, so anything thrown by the call or by unwrap reaches their callers.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.favorite.AddFavoriteBody
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.category.ProductsData
import com.lanlevio.chronodrive.model.product.sponsored.KaminoSponsoredProductInfo
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoHeaders

/**
 * Implements ProductRepository. Each ApiServiceManager parameter is read only for the one service
 * accessor matching its name, and kaminoTrackingManager is used only by the search branch of
 * getProducts.
 */
class ProductsRemoteDataSourceImpl(
    private val categoryService: ApiServiceManager,
    private val productService: ApiServiceManager,
    private val favoriteProductService: ApiServiceManager,
    private val shoppingListService: ApiServiceManager,
    private val kaminoTrackingManager: KaminoTracking
) : ProductRepository {

    /**
     * The first matching argument wins, in this order: categoryId, sponsoredKey, searchKeyword,
     * shoppingListId, isFromFavorite. For example, with both categoryId and searchKeyword set,
     * only the category endpoint is called and the keyword is ignored. Returns null when unwrap
     * yields null, when any step throws, or when no source is given.
     */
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
        // The catch also takes the ApiException thrown by the else branch below, so a call with no
        // source logs and returns null instead of throwing.
        return try {
            when {
                // Handle category products
                categoryId != null -> {
                    // Only the exact short ids "0P" and "0N" are renamed before the request. Any
                    // other short id is sent as toShortId returned it.
                    var shortCategoryId = Category.toShortId(categoryId)
                    // Map the "all promo" and "all news" short IDs to their API names
                    shortCategoryId = when (shortCategoryId) {
                        "0P" -> "promotion"
                        "0N" -> "news"
                        else -> shortCategoryId
                    }
                    // Special filters for "all promo" and "all news"
                    val filterIdsUpdated = when {
                        // For these two special categories the caller's filters are dropped rather
                        // than merged. For example, an all-promo category with filters "brand:x"
                        // sends only "isPromo:true". isAllPromo is checked first, so it wins if
                        // both checks match.
                        Category.isAllPromo(categoryId) -> "isPromo:true"
                        Category.isAllNews(categoryId) -> "isNew:true"
                        else -> filters
                    }
                    // Unlike the search branch, the category request passes no Kamino user consent
                    // or user id.
                    val response = categoryService.categoryProductService
                        .getCategoryProductsAsync(
                            categoryId = shortCategoryId,
                            filter = filterIdsUpdated,
                            sort = sorts,
                            page = page,
                            size = size,
                            withKamino = true,
                            kaminoMode = "ADVANCED"
                        )
                    val data = response.unwrap()
                    // Headers are read from the raw response, so they are taken even when the body
                    // unwraps to null, but they are only attached when data is non-null.
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    val result = data?.copy(prediggoHeaders = prediggoHeaders)
                    // Setting facets on result changes only the copy made above, not the data
                    // object returned by unwrap.
                    if (Category.isAllPromo(categoryId) || Category.isAllNews(categoryId)) {
                        result?.facets = null  // No filters for "all promo" and "all news" category
                    }
                    result
                }

                // Handle sponsored products
                sponsoredKey != null -> {
                    // The sponsored key replaces the search term, and filters are sent unchanged.
                    // In the mapping below, every product receives the same
                    // KaminoSponsoredProductInfo built from list-level fields. When sponsoredItems
                    // or sponsoredList is missing, each product still gets an info object whose
                    // links, dsa and campaign id are null, and a null content list stays null.
                    val response = productService.productService
                        .getProductsAsync(
                            searchTerm = null,
                            filter = filters,
                            page = page,
                            size = size,
                            sort = sorts,
                            withKamino = true,
                            kaminoMode = "ADVANCED",
                            sponsoredKey = sponsoredKey
                        )
                    // Attach the sponsored list tracking info to every product
                    val data = response.unwrap()?.let { productsData ->
                        productsData.copy(
                            content = productsData.content?.map { product ->
                                product.copy(
                                    sponsoredInfo = KaminoSponsoredProductInfo(
                                        productsData.sponsoredItems?.sponsoredList?.trackingLinks,
                                        productsData.sponsoredItems?.sponsoredList?.dsa,
                                        KaminoSponsoredType.SPONSORED_LIST,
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
                    // The userConsent and userId from the built headers are passed as request
                    // arguments. This is the only branch that sends them.
                    val kaminoHeaders = kaminoTrackingManager.buildHeaders(true)
                    // The search sends the same fixed Kamino mode "ADVANCED" as the category and
                    // sponsored branches.
                    val response = productService.productService
                        .getProductsAsync(
                            searchTerm = searchKeyword,
                            filter = filters,
                            page = page,
                            size = size,
                            sort = sorts,
                            withKamino = true,
                            kaminoMode = "ADVANCED",
                            kaminoUserConsent = kaminoHeaders.userConsent,
                            kaminoUserId = kaminoHeaders.userId
                        )
                    val data = response.unwrap()
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                // Handle shopping list
                shoppingListId != null -> {
                    // This endpoint returns a shopping-list model, not ProductsData, so the body
                    // is converted with toProductsData before the headers are attached. A null
                    // body stays null.
                    val response = shoppingListService.shoppingListService
                        .getShoppingListAsync(
                            shoppingListId = shoppingListId,
                            filter = filters,
                            sort = sorts,
                            page = page,
                            size = size
                        )
                    val data = response.unwrap()?.toProductsData()
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                // Handle favorite products
                isFromFavorite -> {
                    // Favorites need no id or keyword. This branch is reached only when every
                    // nullable source argument above is null and isFromFavorite is true.
                    val response = favoriteProductService.favoriteProductsService
                        .getFavoriteProductsAsync(
                            filter = filters,
                            sort = sorts,
                            page = page,
                            size = size
                        )
                    val data = response.unwrap()
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                else -> {
                    // Reached when every source argument is null and isFromFavorite is false. The
                    // failure is logged twice, once here and once by logException in the catch,
                    // and the caller receives null.
                    Logger.log("No implementation found for this case")
                    throw ApiException(0, "No implementation found for this case")
                }
            }
        } catch (e: Exception) {
            // Any exception from the network call, unwrap, header parsing or the mapping ends
            // here, and null is returned.
            Logger.logException(e)
            null
        }
    }

    /**
     * Takes the same parameters as getProducts. page and size are accepted but unused, so the
     * result holds the facets for the whole filtered set rather than for one page.
     */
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
            // includeNavigationInFacets is false on every branch.
            when {
                // Handle category products
                categoryId != null -> {
                    // The all-promo and all-news categories get the same fixed filter replacement
                    // as in getProducts, and their facets are cleared below.
                    val shortCategoryId = Category.toShortId(categoryId)
                    // Special filters for "all promo" and "all news"
                    val filterIdsUpdated = when {
                        Category.isAllPromo(categoryId) -> "isPromo:true"
                        Category.isAllNews(categoryId) -> "isNew:true"
                        else -> filters
                    }
                    val response = categoryService.categoryProductService
                        .getCategoryProductsFilterUpdatedAsync(
                            categoryId = shortCategoryId,
                            filter = filterIdsUpdated,
                            sort = sorts,
                            includeNavigationInFacets = false
                        )
                    val data = response.unwrap()
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    val result = data?.copy(prediggoHeaders = prediggoHeaders)
                    if (Category.isAllPromo(categoryId) || Category.isAllNews(categoryId)) {
                        result?.facets = null  // No filters for "all promo" and "all news" category
                    }
                    result
                }

                // Handle sponsored products
                sponsoredKey != null -> {
                    // The arguments are positional, with the sponsored key in the second slot.
                    // Unlike getProducts, no sponsoredInfo is attached to the products here and no
                    // Kamino flag or mode is sent.
                    val response = productService.productService
                        .getProductsFilterUpdatedAsync(null, sponsoredKey, null, null, filters, sorts, false)
                    val data = response.unwrap()
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                // Handle search keywords products
                searchKeyword != null -> {
                    // No Kamino headers are sent here, unlike the search branch of getProducts.
                    val response = productService.productService
                        .getProductsFilterUpdatedAsync(
                            searchTerm = searchKeyword,
                            ids = null,
                            categories = null,
                            filter = filters,
                            sort = sorts,
                            includeNavigationInFacets = false
                        )
                    val data = response.unwrap()
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                // Handle shopping list products
                shoppingListId != null -> {
                    // As in getProducts, the shopping-list body is converted with toProductsData
                    // before the headers are attached.
                    val response = shoppingListService.shoppingListService
                        .getShoppingListFilterUpdatedAsync(
                            shoppingListId = shoppingListId,
                            filter = filters,
                            sort = sorts,
                            includeNavigationInFacets = false
                        )
                    val data = response.unwrap()?.toProductsData()
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                // Handle favorite products
                isFromFavorite -> {
                    val response = favoriteProductService.favoriteProductsService
                        .getFavoriteProductsFilterUpdatedAsync(
                            filter = filters,
                            sort = sorts,
                            includeNavigationInFacets = false
                        )
                    val data = response.unwrap()
                    val prediggoHeaders = PrediggoHeaders.makeFromHeaders(response.headers())
                    data?.copy(prediggoHeaders = prediggoHeaders)
                }

                else -> {
                    // Behaves like the fallback in getProducts: the exception is caught just below
                    // and the method returns null.
                    Logger.log("No implementation found for this case")
                    throw ApiException(0, "No implementation found for this case")
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }

    /**
     * No try/catch and no Prediggo headers are attached. Failures propagate, and a null body is
     * returned as null. The productIds list is passed as given, with no check for an empty list.
     */
    override suspend fun getProductsByIds(
        productIds: List<String>,
        page: Int,
        size: Int
    ): ProductsData? {
        val response = productService.productService
            .getProductsAsync(searchTerm = null, ids = productIds, page = page, size = size)
        return response.unwrap()
    }

    /**
     * The single id is wrapped in a one-element list for the request body. Returns true when
     * unwrap gives any non-null body and false when it gives null. Exceptions are not caught.
     */
    override suspend fun addProductToFavorite(productId: String): Boolean {
        val response = favoriteProductService.favoriteProductsService
            .addFavoriteProductAsync(AddFavoriteBody(listOf(productId)))
        return response.unwrap() != null
    }

    /**
     * Uses the same success rule as addProductToFavorite: a non-null unwrapped body means true.
     * The id is sent as a named argument rather than in a body.
     */
    override suspend fun removeProductFromFavorite(productId: String): Boolean {
        val response = favoriteProductService.favoriteProductsService
            .deleteFavoriteProductAsync(productId = productId)
        return response.unwrap() != null
    }
}
