/*
 * Wraps the delivery endpoints: listing slots near a coordinate, reading, booking or cancelling
 * the customer's booking, requesting an address notification, and checking address eligibility.
 * Reading and cancelling the booking use the same customers/me/booking path in both suspend and
 * RxJava forms, so either form acts on the same booking.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.lad.address_eligibility.AddressEligibility
import com.lanlevio.chronodrive.model.api.lad.address_eligibility.AddressEligibilityCheckBody
import com.lanlevio.chronodrive.model.api.lad.bookingslot.BookingSlot
import com.lanlevio.chronodrive.model.api.lad.bookingslot.BookingSlotBody
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.DeliveriesSlots
import com.lanlevio.chronodrive.model.api.lad.notification.AddressNotificationBody

import kotlin.Unit

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Response
import retrofit2.adapter.rxjava3.Result
import io.reactivex.rxjava3.core.Single

interface DeliveriesService {

    /**
     * Latitude and longitude are passed as strings, and a null one is left out of the query.
     */
    @GET("deliveries/v1/slots")
    suspend fun getDeliveriesSlotsAsync(
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?
    ): Response<DeliveriesSlots>

    /**
     * Wrapping Response inside Single lets a 404 or other error status arrive as a normal emission
     * rather than through onError.
     */
    @GET("deliveries/v1/customers/me/booking")
    fun getBookedSlot(): Single<Response<BookingSlot>>

    @GET("deliveries/v1/customers/me/booking")
    suspend fun getBookedSlotAsync(
    ): Response<BookingSlot>

    @POST("deliveries/v1/slots/_book")
    suspend fun postBookingSlotAsync(@Body bookingSlotBody: BookingSlotBody): Response<BookingSlot>

    @DELETE("deliveries/v1/customers/me/booking")
    suspend fun deleteBookedSlotAsync(): Response<Unit>

    /**
     * Result wraps both HTTP responses and network failures, so this Single emits even when the
     * connection fails. Callers check isError before reading the response.
     */
    @DELETE("deliveries/v1/customers/me/booking")
    fun deleteBookedSlot(): Single<Result<Unit?>>

    @POST("deliveries/v1/notifications")
    suspend fun postNotifyAddressAsync(@Body addressNotificationBody: AddressNotificationBody): Response<Unit>

    @POST("deliveries/v1/address-eligibility-check")
    suspend fun addressEligibilityCheckAsync(@Body addressEligibilityCheckBody: AddressEligibilityCheckBody): Response<AddressEligibility>
}
