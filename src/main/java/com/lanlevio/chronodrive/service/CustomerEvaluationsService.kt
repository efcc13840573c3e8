/*
 * Retrofit interface that fetches a site's customer evaluations.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.customer_evaluations.CustomerEvaluations

import retrofit2.http.GET
import retrofit2.Response
import retrofit2.http.Query

interface CustomerEvaluationsService {

    /**
     * The sources parameter defaults to GOOGLE, and callers must check the raw Response for
     * success.
     */
    @GET("v1/customer-evaluations")
    suspend fun getCustomerEvaluationsAsync(
        @Query("siteId") siteId: String,
        @Query("sources") sources: String = "GOOGLE"
    ): Response<CustomerEvaluations>
}
