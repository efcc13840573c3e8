/*
 * Holds the in-progress order count and last order date as string.
 */
package com.lanlevio.chronodrive.model.user

data class CustomerOrdersStatsInProgress(
    val total: Int?,
    val lastOrderDate: String?
)
