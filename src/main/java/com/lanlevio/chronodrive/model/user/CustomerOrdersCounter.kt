/*
 * Holds a customer's nullable order counts; total isn't checked against the others.
 */
package com.lanlevio.chronodrive.model.user

data class CustomerOrdersCounter(
    val total: Int?,
    val delivered: Int?,
    val inProgress: Int?,
    val canceled: Int?
)
