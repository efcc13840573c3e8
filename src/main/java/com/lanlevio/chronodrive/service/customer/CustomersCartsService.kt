/*
 * Retrofit endpoints that fetch the current customer's cart. The RxJava Single sends no extra
 * headers, while the suspend call sends site mode and site id headers, each left out when null.
 */
package com.lanlevio.chronodrive.service.customer

import com.lanlevio.chronodrive.model.api.cart.GetCartResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface CustomersCartsService {
    @GET("v1/customers/me/carts")
    fun getCart(): Single<GetCartResponse>

    @GET("v1/customers/me/carts")
    suspend fun getCartAsync(
        @Header(value = "X-Chronodrive-Site-Mode") deliveryMode: String?,
        @Header(value = "x-chronodrive-site-id") siteId: String?,
    ): Response<GetCartResponse>
}
