/*
 * Id, name, type and mode of the customer's last visited site, all nullable.
 */
package com.lanlevio.chronodrive.model.user

data class CustomerLastVisitedSite(
    val id: String?,
    val name: String?,
    val type: String?,
    val mode: String?
)
