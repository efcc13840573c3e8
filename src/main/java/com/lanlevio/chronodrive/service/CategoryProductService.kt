/*
 * Declares the Retrofit calls for a category's product listing, its facets and its banners.
 * Listing and facets each come as an RxJava Single wrapping a Response and as a suspending call
 * returning a Response, so both forms expose the HTTP status. Any query or header left null is
 * omitted from the request.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.category.ProductsData
import com.lanlevio.chronodrive.model.category.banner.CategoryBanners
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CategoryProductService {
    /**
     * Only page and size have no default. Unless the caller overrides them, featured sells and
     * push lists are requested as true and withKamino as false. The boolean headers are sent as
     * the text "true" or "false".
     */
    @GET("v2/categories/{category-id}/products")
    fun getCategoryProducts(
        @Path("category-id") categoryId: String,
        @Query("filter") filter: String? = null,
        @Query("sort") sort: String? = null,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("withFeaturedSell") withFeaturedSell: Boolean? = true,
        @Query("withPushLists") withPushLists: Boolean? = true,
        @Query("withKamino") withKamino: Boolean? = false,
        @Query("kaminoMode") kaminoMode: String? = null,
        @Query("includeNavigationInFacets") includeNavigationInFacets: Boolean? = null,
        @Header("X-Kamino-User-Consent") kaminoUserConsent: Boolean? = null,
        @Header("X-Kamino-User-Id") kaminoUserId: String? = null,


        ): Single<Response<ProductsData>>

    /**
     * Takes the same parameters as getCategoryProducts except includeNavigationInFacets, so the
     * suspending form can never send that query.
     */
    @GET("v2/categories/{category-id}/products")
    suspend fun getCategoryProductsAsync(
        @Path("category-id") categoryId: String,
        @Query("filter") filter: String? = null,
        @Query("sort") sort: String? = null,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("withFeaturedSell") withFeaturedSell: Boolean? = true,
        @Query("withPushLists") withPushLists: Boolean? = true,
        @Query("withKamino") withKamino: Boolean? = false,
        @Query("kaminoMode") kaminoMode: String? = null,
        @Header("X-Kamino-User-Consent") kaminoUserConsent: Boolean? = null,
        @Header("X-Kamino-User-Id") kaminoUserId: String? = null
    ): Response<ProductsData>

    /**
     * Hits the facets sub-path with only filter, sort and the navigation flag, without paging.
     */
    @GET("v2/categories/{category-id}/products/facets")
    fun getCategoryProductsFilterUpdated(
        @Path("category-id") categoryId: String,
        @Query("filter") filter: String?,
        @Query("sort") sort: String?,
        @Query("includeNavigationInFacets") includeNavigationInFacets: Boolean?
    ): Single<Response<ProductsData>>

    @GET("v2/categories/{category-id}/products/facets")
    suspend fun getCategoryProductsFilterUpdatedAsync(
        @Path("category-id") categoryId: String,
        @Query("filter") filter: String?,

        @Query("sort") sort: String?,
        @Query("includeNavigationInFacets") includeNavigationInFacets: Boolean?
    ): Response<ProductsData>

    /**
     * The path placeholder is named categoryId here, unlike the "category-id" used by the product
     * calls.
     */
    @GET("v2/categories/{categoryId}/banners")
    suspend fun getCategoryBanner(
        @Path("categoryId") categoryId: String,
    ): Response<CategoryBanners>
}
