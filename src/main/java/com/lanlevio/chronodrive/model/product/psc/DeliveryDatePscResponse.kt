package com.lanlevio.chronodrive.model.product.psc

/**
 * Response for delivery date calculations
 * @param deliveryDate the computed delivery date
 * @param status of the calculation
 */
class DeliveryDatePscResponse(
    val deliveryDate: String,
    val status: Int
)
