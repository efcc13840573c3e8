/*
 * Declares the Retrofit calls for the cart endpoints, most of them in two forms. The RxJava Single
 * form fails with an error on a non-2xx status. The suspending form returns a Response, so the
 * caller reads the status and body itself.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.cart.CartContent
import com.lanlevio.chronodrive.model.api.cart.PostCartBody
import com.lanlevio.chronodrive.model.api.cart.PostCartResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CartsService {

    @GET("v1/carts/{cartId}")
    fun getCart(
        @Path("cartId") cartId: String,
    ): Single<CartContent>

    /**
     * Same request as getCart, returning a Response rather than a Single.
     */
    @GET("v1/carts/{cartId}")
    suspend fun getCartFromCartId(
        @Path("cartId") cartId: String,
    ): Response<CartContent>



    @POST("v1/carts/{cartId}/items")
    suspend fun postCartItemsAsync(
        @Path("cartId") cartId: String,
        @Body postCartBody: PostCartBody,
    ): Response<PostCartResponse>

    @POST("v1/carts/{cartId}/items")
    fun postCartItems(
        @Path("cartId") cartId: String,
        @Body postCartBody: PostCartBody,
    ): Single<PostCartResponse>



    /**
     * Retrofit leaves out a null query or header, so a null fromCartId sends the request with no
     * source cart.
     */
    @POST("v1/carts")
    fun postCart(
        @Query("fromCartId") fromCartId: String?,
        @Header("X-Chronodrive-Site-Mode") deliveryModeType: String?,
        @Header("x-chronodrive-site-id") siteId: String?
    ): Single<CartContent>

    @POST("v1/carts")
    suspend fun postCartAsync(
        @Query("fromCartId") fromCartId: String?,
        @Header("X-Chronodrive-Site-Mode") deliveryModeType: String?,
        @Header("x-chronodrive-site-id") siteId: String?
    ): Response<CartContent>



    /**
     * Same endpoint as postCartAsync, but every parameter is non-null, so the query and both
     * headers are always sent.
     */
    @POST("v1/carts")
    suspend fun migrateDiscoveryCartAsync(
        @Query("fromCartId") fromCartId: String,
        @Header("X-Chronodrive-Site-Mode") deliveryModeType: String,
        @Header("x-chronodrive-site-id") siteId: String
    ): Response<CartContent>


}
