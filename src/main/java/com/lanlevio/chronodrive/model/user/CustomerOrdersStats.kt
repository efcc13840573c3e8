/*
 * Holds a customer's order counts: an overall total read from JSON key totalCount, plus per-status
 * breakdowns, all nullable.
 */
package com.lanlevio.chronodrive.model.user

import com.google.gson.annotations.SerializedName

data class CustomerOrdersStats(
        @SerializedName("totalCount") val total: Int?,
        val delivered: CustomerOrdersStatsDelivered?,
        val inProgress: CustomerOrdersStatsInProgress?,
        val canceled: CustomerOrdersStatsCanceled?
)
