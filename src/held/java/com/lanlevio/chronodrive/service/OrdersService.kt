package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.user.order.LaunchOrdersBody

import kotlin.Unit

import unnamed.Body
import unnamed.Header
import unnamed.POST
import unnamed.Response

/**
 * Header names differ in case. HTTP header names are case-insensitive, so the server sees them the
 * same way.
 */
interface OrdersService {
    @POST("v1/orders/_launch-orders")
    suspend fun launchOrders(
        @Body launchOrdersBody: LaunchOrdersBody,
        @Header("X-Chronodrive-Site-Mode") deliveryModeType: String?,
        @Header("x-chronodrive-site-id") siteId: String?,
    ): Response<Unit>
}
