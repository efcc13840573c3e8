/*
 * Pairs an order's required id and status with an optional delivery mode.
 */
package com.lanlevio.chronodrive.model.widget

import unnamed.DeliveryMode
import unnamed.OrderEnumType

data class WidgetOrderInfo(
  val id: String,
  val status: OrderEnumType,
  val mode: DeliveryMode?,
)
