/*
 * Pairs a nullable customer id with a nullable store value, without defaults.
 */
package com.lanlevio.chronodrive.model.tracking.prediggo

data class PrediggoAdvanced(
    val customerId: String?,
    val store: String?
)
