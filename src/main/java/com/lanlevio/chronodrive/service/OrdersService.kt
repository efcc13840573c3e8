/*
 * Launches orders with the body and optional site mode and site id headers. A null header is left
 * off, and an error status comes back in the Response.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.user.order.LaunchOrdersBody

import kotlin.Unit

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.Response

interface OrdersService {
    @POST("v1/orders/_launch-orders")
    suspend fun launchOrders(
        @Body launchOrdersBody: LaunchOrdersBody,
        @Header("X-Chronodrive-Site-Mode") deliveryModeType: String?,
        @Header("x-chronodrive-site-id") siteId: String?,
    ): Response<Unit>
}
