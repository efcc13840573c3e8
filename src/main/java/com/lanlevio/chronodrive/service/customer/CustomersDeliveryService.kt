/*
 * Retrofit call that replaces the customer's delivery information with a PUT. It can also send a
 * site mode header and a keepMode query flag, each omitted when null.
 */
package com.lanlevio.chronodrive.service.customer

import com.lanlevio.chronodrive.model.user.CustomerAddressBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

interface CustomersDeliveryService {
    @PUT("v1/customers/me/delivery-information")
    suspend fun updateCustomerAddressAsync(
        @Body customerAddressBody: CustomerAddressBody,
        @Header("X-Chronodrive-Site-Mode") deliveryModeType: String?,
        @Query("keepMode") isKeepMode: Boolean?,
    ): Response<Unit>
}
