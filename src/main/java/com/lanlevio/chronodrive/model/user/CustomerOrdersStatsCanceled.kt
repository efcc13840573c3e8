/*
 * Holds the canceled-order count; nullable, like the other order stats.
 */
package com.lanlevio.chronodrive.model.user

data class CustomerOrdersStatsCanceled(
        val total: Int?
)
