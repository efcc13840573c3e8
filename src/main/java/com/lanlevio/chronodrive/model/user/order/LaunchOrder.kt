/*
 * Identifies one order by its id inside a LaunchOrdersBody list.
 */
package com.lanlevio.chronodrive.model.user.order

data class LaunchOrder(
    val orderId: String
)
