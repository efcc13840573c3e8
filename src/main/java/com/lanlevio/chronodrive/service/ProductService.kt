/*
 * Queries the product catalogue for paged lists, facets for the current filters, and
 * recommendations. Each list and facets query has both a Single<Response> and a suspend Response
 * form, so error statuses reach the caller as values in either form. Null query and header values
 * are omitted, and a List query repeats its name: categories [a, b] becomes
 * categories=a&categories=b.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.category.ProductsData
import com.lanlevio.chronodrive.model.product.recommendations.RecommendationsRemoteModel
import com.lanlevio.chronodrive.model.product.recommendations.RecommendationsRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Response
import io.reactivex.rxjava3.core.Single

interface ProductService {
    /**
     * With defaults, withFeaturedSell=true, withPushLists=true and withKamino=false are sent.
     * kaminoMode, includeNavigationInFacets, sponsoredKey and both X-Kamino headers are omitted
     * until set.
     */
    @GET("v1/products")
    fun getProducts(
        @Query("searchTerm") searchTerm: String?, @Query("categories") categories: List<String>?,
        @Query("ids") ids: List<String>?, @Query("filter") filter: String?, @Query("page") page: Int,
        @Query("size") size: Int, @Query("sort") sort: String?,
        @Query("withFeaturedSell") withFeaturedSell: Boolean? = true,
        @Query("withPushLists") withPushLists: Boolean? = true,
        @Query("withKamino")withKamino: Boolean? = false,
        @Query("kaminoMode") kaminoMode: String? = null,
        @Query("includeNavigationInFacets") includeNavigationInFacets: Boolean? = null,
        @Query("sponsoredKey") sponsoredKey: String? = null,
        @Header("X-Kamino-User-Consent") kaminoUserConsent: Boolean? = null ,
        @Header("X-Kamino-User-Id") kaminoUserId: String? = null
    ): Single<Response<ProductsData>>

    /**
     * Unlike getProducts, categories, ids, filter and sort default to null and
     * includeNavigationInFacets is not a parameter, so a call needs only searchTerm, page and
     * size.
     */
    @GET("v1/products")
    suspend fun getProductsAsync(
        @Query("searchTerm") searchTerm: String?,
        @Query("categories") categories: List<String>? = null,
        @Query("ids") ids: List<String>? = null,
        @Query("filter") filter: String? = null,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String? = null,
        @Query("withFeaturedSell") withFeaturedSell: Boolean? = true,
        @Query("withPushLists") withPushLists: Boolean? = true,
        @Query("withKamino") withKamino: Boolean? = false,
        @Query("kaminoMode") kaminoMode: String? = null,
        @Query("sponsoredKey") sponsoredKey: String? = null,
        @Header("X-Kamino-User-Consent") kaminoUserConsent: Boolean? = null,
        @Header("X-Kamino-User-Id") kaminoUserId: String? = null
    ): Response<ProductsData>

    /**
     * The facets query takes the same filters as getProducts, without paging or Kamino options.
     */
    @GET("v1/products/facets")
    fun getProductsFilterUpdated(
        @Query("searchTerm") searchTerm: String?,
        @Query("categories") categories: List<String>?,
        @Query("ids") ids: List<String>?,
        @Query("filter") filter: String?,
        @Query("sort") sort: String?,
        @Query("includeNavigationInFacets") includeNavigationInFacets: Boolean? = null,
        @Query("sponsoredKey") sponsoredKey: String? = null
    ):Single<Response<ProductsData>>

    /**
     * sponsoredKey is the second parameter here but last in getProductsFilterUpdated, so
     * positional arguments do not carry over between the two methods. Named arguments keep them
     * aligned.
     */
    @GET("v1/products/facets")
    suspend fun getProductsFilterUpdatedAsync(
        @Query("searchTerm") searchTerm: String?,
        @Query("sponsoredKey") sponsoredKey: String? = null,
        @Query("categories") categories: List<String>?,
        @Query("ids") ids: List<String>?,
        @Query("filter") filter: String?,
        @Query("sort") sort: String?,
        @Query("includeNavigationInFacets") includeNavigationInFacets: Boolean? = null
    ):Response<ProductsData>

    /**
     * The request context travels in three optional headers beside the body, and null headers are
     * not sent.
     */
    @POST("v1/products/recommendations/_search")
    suspend fun getRecommendationsAsync(
        @Body request: RecommendationsRequest,
        @Header("x-chronodrive-site-id") siteIdHeader: String?,
        @Header("X-Chronodrive-Site-Mode") siteModeHeader: String?,
        @Header("x-chronodrive-request-context") deliveryContext: String?
    ): Response<RecommendationsRemoteModel>
}
