/*
 * Holds a delivery window's start and end as nullable, unparsed strings.
 */
package com.lanlevio.chronodrive.model.user.order

data class DeliveryInformation(
    val startDate: String?,
    val endDate: String?
)
