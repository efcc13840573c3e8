package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.customer_evaluations.CustomerEvaluations

import unnamed.GetRequest
import unnamed.HttpResponse
import unnamed.QueryParameter

interface CustomerEvaluationsService {

    @GetRequest("v1/customer-evaluations")
    suspend fun getCustomerEvaluationsAsync(
        @QueryParameter("siteId") siteId: String,
        @QueryParameter("sources") sources: String = "GOOGLE"
    ): HttpResponse<CustomerEvaluations>
}
