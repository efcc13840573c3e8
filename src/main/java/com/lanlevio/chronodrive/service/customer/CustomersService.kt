/*
 * Retrofit endpoints for the current customer: orders, profile, account creation, coupons,
 * sponsorships, loyalty data and removal of delivery information. Several resources have paired
 * RxJava Single and suspend Response variants on the same path, and the suspend ones let callers
 * branch on the HTTP status. Site id and mode travel as optional headers.
 */
package com.lanlevio.chronodrive.service.customer

import com.lanlevio.chronodrive.model.api.sponsorship.SponsorshipContent
import com.lanlevio.chronodrive.model.fidelity.LoyaltyStatus
import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.model.user.coupon.CustomerCoupon
import com.lanlevio.chronodrive.model.user.createaccount.CreateAccountBody
import com.lanlevio.chronodrive.model.user.loyalty.CustomerLoyalty
import com.lanlevio.chronodrive.model.user.order.CustomerOrder
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface CustomersService {
    /**
     * With the defaults, the request carries size=999 and filter=status:READY_TO_DELIVER|PENDING.
     * The RxJava twin below has no defaults, so its callers must pass both values.
     */
    @GET("v1/customers/me/orders")
    suspend fun getOrderListAsync(
        @Query("size") size: Int = 999,
        @Query("filter") status: String = "status:READY_TO_DELIVER|PENDING",
    ): Response<CustomerOrder>

    @GET("v1/customers/me/orders")
    fun getOrderList(
        @Query("size") size: Int,
        @Query("filter") status: String
    ): Single<CustomerOrder>

    @GET("v1/customers/me")
    suspend fun getUserInfoAsync(
        @Header("x-chronodrive-site-id") siteId: String?,
        @Header("X-Chronodrive-Site-Mode") mode: String?
    ): Response<Customer>

    @POST("v1/customers")
    suspend fun postCreateAccountAsync(
        @Body body: CreateAccountBody,
        @Header("X-Chronodrive-Site-Mode") deliveryModeType: String?,
        @Header("x-chronodrive-site-id") siteId: String?,
    ): Response<Customer>

    @GET("v1/customers/me/coupons")
    suspend fun getCouponsAsync(): Response<CustomerCoupon>

    @GET("v1/customers/me/coupons")
    fun getCoupons(): Single<CustomerCoupon>

    /**
     * Uses the same orders path as above but adds kioskless=true, and its default filter lists
     * DELIVERY_IN_PROGRESS instead of PENDING. siteId defaults to null, so no site header is sent
     * unless one is given.
     */
    @GET("v1/customers/me/orders")
    suspend fun getKiosklessOrders(
        @Query("size") size: Int = 999,
        @Query("kioskless") isKioskLess: Boolean? = true,
        @Query("filter") status: String = "status:READY_TO_DELIVER|DELIVERY_IN_PROGRESS",
        @Header("x-chronodrive-site-id") siteId: String? = null,
    ): Response<CustomerOrder>

    @GET("v1/customers/me/sponsorships")
    suspend fun getSponsorships(
        @Query("numberOfOrders") numberOfOrders: Int
    ): Response<SponsorshipContent>

    /**
     * getLoyalty and getLoyaltyAsync are identical suspend calls on the same path.
     */
    @GET("v1/customers/me/loyalty")
    suspend fun getLoyalty(): Response<CustomerLoyalty>

    @GET("v1/customers/me/loyalty")
    suspend fun getLoyaltyAsync(): Response<CustomerLoyalty>

    /**
     * Uses a path separate from loyalty above. The query carries withHistoryByPeriod=true unless
     * the caller passes false.
     */
    @GET("v1/customers/me/loyalty-program")
    suspend fun getLoyaltyStatus(
        @Query("withHistoryByPeriod") withHistoryByPeriod: Boolean = true
    ): Response<LoyaltyStatus>

    @DELETE("v1/customers/me/delivery-information")
    suspend fun deleteCustomerDeliveryInformation(): Response<Unit>
}
