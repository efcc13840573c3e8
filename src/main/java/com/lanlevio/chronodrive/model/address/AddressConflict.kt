/*
 * Pairs a newly entered delivery address with the customer's current address for comparison.
 */
package com.lanlevio.chronodrive.model.address

import com.lanlevio.chronodrive.model.user.CustomerDeliveryInformation

data class AddressConflict(
    val newAddress: CustomerDeliveryInformation,
    val currentCustomerAddress: CustomerDeliveryInformation
)
