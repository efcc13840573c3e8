/*
 * Pairs a dock id with the list of orders sent for that dock.
 */
package com.lanlevio.chronodrive.model.user.order

data class LaunchOrdersBody(
    val dockId: String,
    val ordersList: List<LaunchOrder>,
)
