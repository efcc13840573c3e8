/*
 * Retrofit endpoints that ask for slots at the given sites, in RxJava and coroutine forms.
 * Retrofit sends the siteIds list as one repeated siteIds query parameter per entry.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.slots.SlotsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SlotsService {
    @GET("v1/slots")
    fun getNextSlot(
        @Query("siteIds") siteIds: List<String>,
        @Query("nextAvailable") nextAvailable: Boolean,
    ): Single<SlotsResponse>

    @GET("v1/slots")
    suspend fun getNextSlotAsync(
        @Query("siteIds") siteIds: List<String>,
        @Query("nextAvailable") nextAvailable: Boolean = true,
    ): Response<SlotsResponse>
}
