/*
 * Holds delivered-order count and last delivery date, kept as raw string.
 */
package com.lanlevio.chronodrive.model.user

data class CustomerOrdersStatsDelivered(
        val total: Int?,
        val lastDeliveryDate: String?
)
