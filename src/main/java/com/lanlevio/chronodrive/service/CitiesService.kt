/*
 * Declares one suspending Retrofit call that searches cities by term and returns the raw Response.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.cities.Cities
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CitiesService {

    @GET("v1/cities")
    suspend fun getCities(
        @Query("searchTerm") search: String,
    ): Response<Cities>


}
