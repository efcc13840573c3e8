/*
 * Carries a customer's mail and geolocation, typed DELIVERY_OPENING unless set otherwise, with an
 * optional customer id.
 */
package com.lanlevio.chronodrive.model.api.lad.notification

import com.lanlevio.chronodrive.model.user.CustomerGeolocation

data class AddressNotificationBody(
    val type: String = "DELIVERY_OPENING",
    val customerId: String? = null,
    val mail: String,
    val geolocation: CustomerGeolocation
)
