/*
 * Outcome of a customer sync: the synced customer, the error thrown, or a payload-free
 * delivery-info change.
 */
package com.lanlevio.chronodrive.model.customer

import com.lanlevio.chronodrive.model.user.Customer

sealed interface CustomerSyncStatus {
    data class Success(val customer: Customer) : CustomerSyncStatus
    data class Failed(val error: Throwable) : CustomerSyncStatus
    object DeliveryInfoChanged : CustomerSyncStatus
}
