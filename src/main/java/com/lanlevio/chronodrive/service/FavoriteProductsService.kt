/*
 * Reads, filters and edits the customer's favourite products, using the same ProductsData model as
 * ProductService. The list and facets calls come in Single and suspend pairs with matching
 * defaults. Adding and deleting return Completable or Response<Unit>, so only the status matters
 * for those calls.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.favorite.AddFavoriteBody
import com.lanlevio.chronodrive.model.category.ProductsData

import kotlin.Unit

import retrofit2.http.Body
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Response
import io.reactivex.rxjava3.core.Single

interface FavoriteProductsService {
    /**
     * With all defaults the query is
     * page=1&size=50&withEmerch=true&withPushLists=true&includeNavigationInFacets=true. A null
     * filter or sort is left out.
     */
    @GET("v1/favourite-products")
    fun getFavoriteProducts(
        @Query("filter") filter: String? = null,
        @Query("sort") sort: String? = null,
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 50,
        @Query("withEmerch") withEmerch: Boolean = true,
        @Query("withPushLists") withPushLists: Boolean? = true,
        @Query("includeNavigationInFacets") includeNavigationInFacets: Boolean? = true,
    ): Single<ProductsData>

    /**
     * Has the same defaults as getFavoriteProducts except that includeNavigationInFacets is not
     * sent at all. An error status is returned in the Response, not thrown.
     */
    @GET("v1/favourite-products")
    suspend fun getFavoriteProductsAsync(
        @Query("filter") filter: String? = null,
        @Query("sort") sort: String? = null,
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 50,
        @Query("withEmerch") withEmerch: Boolean = true,
        @Query("withPushLists") withPushLists: Boolean? = true,
    ): Response<ProductsData>

    /**
     * The facets variant takes no page or size parameters.
     */
    @GET("v1/favourite-products/facets")
    fun getFavoriteProductsFilterUpdated(
        @Query("filter") filter: String? = null,
        @Query("sort") sort: String? = null,
        @Query("withEmerch") withEmerch: Boolean = true,
        @Query("includeNavigationInFacets") includeNavigationInFacets: Boolean? = true
    ): Single<ProductsData>

    @GET("v1/favourite-products/facets")
    suspend fun getFavoriteProductsFilterUpdatedAsync(
        @Query("filter") filter: String? = null,
        @Query("sort") sort: String? = null,
        @Query("withEmerch") withEmerch: Boolean = true,
        @Query("includeNavigationInFacets") includeNavigationInFacets: Boolean? = true
    ): Response<ProductsData>

    /**
     * Only mode is sent, so page, size and the other list flags are absent from this request.
     */
    @GET("v1/favourite-products")
    suspend fun getFavoriteProductsHomepage(@Query("mode") mode: String): Response<ProductsData>

    /**
     * The Completable completes on a 2xx status and errors otherwise. Any response body is
     * ignored.
     */
    @POST("v1/favourite-products")
    fun addFavoriteProduct(@Body addFavoriteBody: AddFavoriteBody): Completable

    @POST("v1/favourite-products")
    suspend fun addFavoriteProductAsync(@Body addFavoriteBody: AddFavoriteBody): Response<Unit>

    /**
     * productId is URL-encoded into the path segment.
     */
    @DELETE("v1/favourite-products/{productId}")
    fun deleteFavoriteProduct(@Path("productId") productId: String): Completable

    @DELETE("v1/favourite-products/{productId}")
    suspend fun deleteFavoriteProductAsync(@Path("productId") productId: String): Response<Unit>
}
