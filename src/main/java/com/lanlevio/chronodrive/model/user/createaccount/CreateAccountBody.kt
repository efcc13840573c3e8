/*
 * Carries the fields for creating an account; delivery details are optional and default to null
 * when left out.
 */
package com.lanlevio.chronodrive.model.user.createaccount

import com.lanlevio.chronodrive.model.user.CustomerDeliveryInformation

data class CreateAccountBody(
    val email: String,
    val password: String,
    val firstName: String,
    val mobilePhone: String,
    val deliveryInformation: CustomerDeliveryInformation? = null
)
