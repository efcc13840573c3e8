/*
 * Groups nullable settings, delivered and missing order counts, and steps.
 */
package com.lanlevio.chronodrive.model.fidelity

data class CurrentStatus(
    val settings: Settings?,
    val deliveredOrders: Int?,
    val missingOrders: Int?,
    val steps: List<Step>?
)
