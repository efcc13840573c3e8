/*
 * Holds a homepage order summary; only count and orderEnum are required, and other fields default
 * to null or false.
 */
package com.lanlevio.chronodrive.model.homepage

import unnamed.DeliveryMode
import unnamed.OrderEnumType

data class HomepageOrder(
    val count: Int,
    val orderEnum: OrderEnumType,
    val deliveryModeType: DeliveryMode? = null,
    val orderId: String? = null,
    val driveSiteName: String? = null,
    val shouldShowPromotionalBanner: Boolean = false,
    val deliveryTimeWindow: Pair<String, String>? = null
)
